/*
 * Hosts one ArticleListFragment as a child inside a FrameLayout built in code. wrap() stores the
 * child before attachment, and onViewCreated adds it to the child fragment manager only on a fresh
 * start, because after a restore the manager brings the child back itself. The container id is
 * generated once and saved in the instance state, so a restored child lands in a view with the
 * same id. Attach notices from the child are passed up to the activity, which must implement
 * FragmentHost.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Parent of PollModuleFragment and PublishModuleFragment on a module page (InfoPageActivity). They
 * open an event or a together post through getParentFragment().startActivityForResult (275, 819),
 * so they live as this fragment's child and the result comes back here: an event's page tells
 * whether it was praised.
 */
public class ModuleHostFragment extends BaseFragment implements FragmentHost {
    /**
     * Set by wrap() for a fresh start. onChildAttached replaces it with the instance the child
     * manager actually attaches, which after a restore is a different object.
     */
    private ArticleListFragment child;
    private int containerId;

    public static ModuleHostFragment wrap(ArticleListFragment child) {
        ModuleHostFragment host = new ModuleHostFragment();
        host.child = child;
        return host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        // On restore the saved id is reused; a new id would not match the container the restored
        // child is placed into.
        containerId = savedInstanceState != null ? savedInstanceState.getInt("containerId") : View.generateViewId();
        frame.setId(containerId);
        contentView = frame;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            // Skipped on restore, otherwise the child would be added a second time next to the one
            // the manager restores.
            getChildFragmentManager().beginTransaction().add(containerId, child).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    /** The page's own host decides when the child loads. */
    @Override
    public void onChildAttached(BaseFragment childFragment) {
        // Children of other types are passed up without replacing child.
        if (childFragment instanceof ArticleListFragment) {
            child = (ArticleListFragment) childFragment;
        }
        ((FragmentHost) getActivity()).onChildAttached(childFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 275 with an isPraise extra is handled. A result without the extra
        // changes nothing rather than being read as false.
        if (requestCode == 275 && data != null && data.hasExtra("isPraise")) {
            ((PollModuleFragment) child).setPraised(data.getBooleanExtra("isPraise", false));
        }
    }
}
