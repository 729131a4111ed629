/*
 * Abstract base for a pull-to-refresh list of activities. onViewCreated connects the list view,
 * the adapter, a loading footer, the refresh listener and the load-more listener. It also reads
 * the community, rider and user ids from the arguments. Subclasses implement loadActivities. A
 * pull calls it with init true; reaching the last item sets the footer to Loading and calls it
 * with init false.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

public abstract class ActivityListFragment2 extends BaseFragment implements AdapterView.OnItemClickListener {


    long communityId;
    /**
     * Read by ActivityListAdapter to decide whether the rider leads a given activity.
     */
    long riderId;
    long userId;
    /**
     * Both shown listeners pass false for showProgress. init is true only for pull-to-refresh.
     */
    protected abstract void loadActivities(boolean showProgress, final boolean init);

    ActivityListAdapter adapter;
    PullToRefreshListView listView;
    LoadingFooter footerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater cached in BaseFragment.onAttach rather than the parameter.
        return this.inflater.inflate(R.layout.fragment_activities, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // Starts with a null list, so the list shows no rows until a subclass supplies data.
        adapter = new ActivityListAdapter(this, this, null);
        listView.setAdapter(adapter);
        // The arguments bundle must be present. getLong yields 0 for any missing key.
        communityId = getArguments().getLong("iid");
        riderId = getArguments().getLong("rid");
        userId = getArguments().getLong("uid");
        listView.setOnRefreshListener(new ActivityRefreshListener(this));
        footerView = new LoadingFooter(getActivity());
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        listView.setOnLastItemVisibleListener(new ActivityLoadMoreListener(this));
        listView.setOnItemClickListener(this);
    }

    /**
     * Left empty here; subclasses override it to react to row taps.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
