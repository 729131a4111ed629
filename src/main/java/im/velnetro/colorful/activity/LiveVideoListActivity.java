/*
 * Lists videos in a pull-to-refresh list with a load-more footer. onCreate wires up the list,
 * adapter and listeners, then loads page one behind a progress dialog. The refresh and last-item
 * listeners call back into loadVideos, and the request callbacks get the activity together with
 * the loadMore flag. Every adapter change posts an empty-state update, and onResume posts one
 * more. A tap opens the player by room number, and a long press on one of the current role's own
 * videos opens a one-item delete dialog.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.request.livevideo.LiveVideoParam;
import im.velnetro.colorful.request.livevideo.VideoListResponse;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.colorful.widget.dialog.DialogController;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The world's videos, live ones and recordings, ten a page: pull to refresh, scroll to the end
 * for more. A tap opens the room; a long press on one's own video offers to delete it.
 */
public class LiveVideoListActivity extends BaseActivity2 implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private static final int PAGE_SIZE = 10;

    PullToRefreshListView videoListView;
    LoadingFooter loadMoreFooter;
    VideoListAdapter videoAdapter;
    /**
     * Final, so the reference handed to the adapter in onCreate is never swapped; the list has to
     * be changed in place.
     */
    final List<Video> videos = new ArrayList<Video>();
    /**
     * Sent only when loadMore is true; a fresh load always asks for page 1, whatever this holds.
     */
    int pageIndex = 1;
    int lastPageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_video_list);
        setNavigationTitle("视频");
        videoListView = (PullToRefreshListView) findViewById(R.id.video_list);
        // The pull-to-refresh list shows this view whenever the adapter has no rows.
        videoListView.setEmptyView(EmptyViewFactory.createEmptyView(mLayoutInflater, "暂无视频"));
        loadMoreFooter = new LoadingFooter(this);
        ListView listView = videoListView.getRefreshableView();
        // The footer sits on the inner ListView, so it takes a position of its own below the rows;
        // the click handlers filter it out with instanceof.
        listView.addFooterView(loadMoreFooter.getFooterView());
        videoAdapter = new VideoListAdapter(this);
        videoAdapter.setVideos(videos);
        videoAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Posted rather than run at once, so the update comes after the list has handled
                // the change.
                videoListView.post(new LiveVideoEmptyStateUpdater(LiveVideoListActivity.this));
            }
        });
        videoListView.setAdapter(videoAdapter);
        videoListView.setOnRefreshListener(new LiveVideoRefreshListener(this));
        videoListView.setOnLastItemVisibleListener(new LiveVideoLoadMoreListener(this));
        videoListView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // First load: page 1, with the progress dialog shown.
        loadVideos(true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so the empty state is checked again once the screen is back and laid out.
        videoListView.post(new LiveVideoEmptyStateRefresher(this));
    }

    /** Loads the first page, or with loadMore the next one. */
    void loadVideos(boolean showProgress, boolean loadMore) {
        LiveVideoParam param = new LiveVideoParam(ColorfulApplication.getToken(), LiveVideoParam.LIST);
        // The list is scoped to the interest of the current role.
        param.setParam("iid", String.valueOf(ColorfulApplication.getCurrentRole().getInterestId()));
        // With loadMore false the page is "1" even if pageIndex is 3; with loadMore true and
        // pageIndex 3 it is "3".
        param.setParam("page", String.valueOf(loadMore ? pageIndex : 1));
        param.setParam("pageSize", String.valueOf(PAGE_SIZE));
        executeRequest(new BaseCall<VideoListResponse>(param, new VideoListCallback(this, this, loadMore),
                new VideoListErrorListener(this, this)), showProgress);
    }

    void hideProgress() {
        dismissProgress();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition resolves the position through the list's header and footer, so the
        // index and the Video line up.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Video) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("room_number", ((Video) item).getRoomNo());
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        UserRole role = ColorfulApplication.getCurrentRole();
        // A video can be deleted only when its rid equals the current role's id; returning false
        // leaves the long press unconsumed.
        if (!(item instanceof Video) || ((Video) item).getRid() != role.getId()) {
            return false;
        }
        // The dialog is shown first and the delete item is added after; the listener gets both the
        // video and the dialog.
        DialogController dialog = new DialogController().show(this);
        dialog.addItem("删除", new VideoDeleteClickListener(this, (Video) item, dialog));
        return true;
    }
}
