/*
 * Wraps DiscoveryFragment in a FrameLayout built in code, so results of activities the child
 * starts come back through this fragment. onCreateView makes the container, onViewCreated adds the
 * child once, and onActivityResult refreshes the child's footprint state.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Parent of DiscoveryFragment on the main screen's discovery tab. DiscoveryFragment starts the
 * nearby-friends screen through getParentFragment().startActivityForResult (100), so it lives as
 * this fragment's child and the result comes back here.
 */
public class DiscoveryHostFragment extends BaseFragment {
    private DiscoveryFragment discoveryFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        // The id lets the child's fragment transaction find the container.
        frame.setId(R.id.discovery_host_container);
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later the top padding equals the status bar height, keeping the
            // content below it.
            frame.setPadding(0, CommonUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        contentView = frame;
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs each time the view is made; the null check keeps one child for the
        // life of this fragment.
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
            getChildFragmentManager().beginTransaction().add(R.id.discovery_host_container, discoveryFragment).commit();
        }
    }

    /** Back from nearby friends, the footprint marker may have changed. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the refresh; the child is skipped when it has no view.
        if (requestCode == 100 && discoveryFragment.getView() != null) {
            discoveryFragment.refreshFootprintState();
        }
    }
}
