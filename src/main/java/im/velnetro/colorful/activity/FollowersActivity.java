/*
 * Lists the roles one role follows, paging by follow time through FollowingListRequest. onCreate
 * triggers a refresh; onRefresh sets isFirstLoad and asks with addTime 0, while onLastItemVisible
 * asks again using the last row's add time. FollowingsResponseListener and FollowingsErrorListener
 * write back into the package-visible follows, adapter, listView, footerView and isFirstLoad, so
 * those fields are state shared with them.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.request.FollowingListParams;
import com.velnetro.api.request.FollowingListRequest;

import java.util.ArrayList;

import im.velnetro.colorful.adapter.FollowersAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

/**
 * The roles a role follows (extra extra_role_id), 20 a page by follow time, with pull-to-refresh.
 * On my own list each row can be unfollowed and followed again; a change returns RESULT_OK.
 */
public class FollowersActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {

    /**
     * Backing list of FollowersAdapter; the response listener changes it in place, so the adapter
     * keeps the same reference.
     */
    final ArrayList<LocalRolesFollow> follows = new ArrayList<LocalRolesFollow>();
    FollowersAdapter adapter;
    PullToRefreshListView listView;
    LoadingFooter footerView;
    /**
     * Stays true from a refresh until the next successful page, telling the response listener to
     * clear follows before adding rows.
     */
    boolean isFirstLoad = true;
    private long roleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        setNavigationTitle("关注");
        roleId = getIntent().getLongExtra("extra_role_id", ColorfulApplication.getCurrentRole().getId());
        listView = (PullToRefreshListView) findViewById(R.id.fans_listView);
        footerView = new LoadingFooter(this);
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        adapter = new FollowersAdapter(this, follows);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        // setRefreshing is the only initial load; it reaches onRefresh through the pull-to-refresh
        // listener.
        listView.setRefreshing();
    }

    /** Another role's list shows no follow buttons. */
    public boolean isRelationHidden() {
        // Compared with the current role at call time, so a role switch while this screen is open
        // changes the answer.
        return roleId != ColorfulApplication.getCurrentRole().getId();
    }

    /** Told by the adapter's callbacks once a follow was created or cancelled. */
    public void onFollowChanged(long roleId, boolean followed) {
        setResult(RESULT_OK);
    }

    private void loadFollows(long addTime) {
        FollowingListParams params = new FollowingListParams(ColorfulApplication.getToken());
        params.setRoleId(roleId);
        // addTime is 0 for a refresh and the last loaded row's add time for load-more.
        params.setAddTime(addTime);
        // This 20 must match the check in FollowingsResponseListener, which treats fewer than 20
        // rows as the last page.
        params.setCount(20);
        executeRequest(new FollowingListRequest(params, new FollowingsResponseListener(this),
                new FollowingsErrorListener(this)), false);
    }

    final void showEmptyView() {
        // The empty view is created and attached only once; later empty results reuse it.
        if (listView.getRefreshableView().getEmptyView() == null) {
            View empty = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_find, "还没有关注任何人");
            ((ViewGroup) listView.getParent()).addView(empty);
            listView.setEmptyView(empty);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isFirstLoad = true;
        loadFollows(0);
    }

    @Override
    public void onLastItemVisible() {
        // Load-more is skipped on an empty list (refresh covers that), while a load is running, or
        // after the last page.
        if (follows.isEmpty() || footerView.getState() == LoadState.Loading || footerView.getState() == LoadState.TheEnd) {
            return;
        }
        footerView.setState(LoadState.Loading);
        loadFollows(follows.get(follows.size() - 1).getRolesFollow().getAddTime());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goes through the adapter because the added footer is part of it; the footer's item is
        // not a LocalRolesFollow and is ignored.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof LocalRolesFollow) {
            CommonUtils.openRolePage(this, ((LocalRolesFollow) item).getRolesFollow().getRole().getId());
        }
    }
}
