/*
 * Pull-to-refresh handler for the live video list. Each refresh calls the activity's loadVideos
 * with both arguments false, whereas the load-more listener passes true as the second.
 */
package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LiveVideoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LiveVideoListActivity activity;

    LiveVideoRefreshListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadVideos(false, false);
    }

}
