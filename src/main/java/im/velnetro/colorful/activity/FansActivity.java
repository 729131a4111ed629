/*
 * Lists the followers of a role in a pull-to-refresh list that loads by page. The role comes from
 * "extra_role_id"; a role other than the current one sets isOtherUserPage. The first page loads
 * 500 ms after creation through FansInitialLoadTask, and pull-to-refresh reloads from time 0.
 * Reaching the last item requests the next page, keyed by the add time of the last follower held.
 * Responses go to FansResponseListener and FansErrorListener, which are handed this activity along
 * with its package-visible list, adapter, footer and isFirstLoad.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.request.FollowerListParams;
import com.velnetro.api.request.FollowerListRequest;

import im.velnetro.colorful.adapter.FansAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public class FansActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private long roleId;
    FansAdapter adapter;
    ArrayList<RolesFollower> roleFollowers;
    PullToRefreshListView listView;
    LoadingFooter footerView;
    boolean isFirstLoad = true;
    private boolean isOtherUserPage;

    public boolean isOtherUserPage() {
        return isOtherUserPage;
    }

    /**
     * searchTime 0 asks for the first page. Otherwise it is the add time of the last follower
     * loaded, with 20 entries per page.
     */
    private void loadFollowers(long roleId, long searchTime) {
        FollowerListParams request = new FollowerListParams(ColorfulApplication.getToken());
        request.setAddTime(searchTime);
        request.setRoleId(roleId);
        request.setCount(20);
        executeRequest(new FollowerListRequest(request, new FansResponseListener(this, this), new FansErrorListener(this, this)), false);
    }

    /**
     * Adds the empty view only once. Later calls find it already set and do nothing.
     */
    final void showEmptyView() {
        if (listView.getRefreshableView().getEmptyView() == null) {
            View emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_find, "暂无粉丝");
            ((ViewGroup)listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        setNavigationTitle("粉丝");
        roleFollowers = new ArrayList<>();
        adapter = new FansAdapter(this, roleFollowers);
        listView = (PullToRefreshListView) findViewById(R.id.fans_listView);
        footerView = new LoadingFooter(this);
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setAdapter(adapter);
        isFirstLoad = true;
        listView.setOnItemClickListener(new FansItemClickListener(this));

        // A missing extra gives -1, which counts as another user's page unless the current role id
        // is -1.
        roleId = getIntent().getLongExtra("extra_role_id", -1);
        if (roleId != ColorfulApplication.getCurrentRole().getId()) {
            isOtherUserPage = true;
        }

        handler.postDelayed(new FansInitialLoadTask(this), 500);


    }

    @Override
    public void onLastItemVisible() {
        // Stops duplicate requests while a load is running or after the end is reached. The list
        // must not be empty here, since get(size - 1) throws on an empty list.
        if (footerView.getState() == LoadState.Loading || footerView.getState() == LoadState.TheEnd) {
            return;
        }
        footerView.setState(LoadState.Loading);
        loadFollowers(roleId, roleFollowers.get(roleFollowers.size() - 1).getAddTime());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sets isFirstLoad before requesting from time 0, the same as the initial load.
        isFirstLoad = true;
        loadFollowers(roleId, 0);
    }

    /**
     * As a field initializer it already exists when onCreate posts to it, even though it is
     * declared further down.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFansPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFansPage");
    }
}
