/*
 * On a network failure for the video list, runs the shared error handling and returns the
 * load-more footer to Idle after 500 ms. It also ends the pull-to-refresh animation and shows a
 * load-failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class VideoListErrorListener extends NetworkErrorListener {
    final LiveVideoListActivity activity;

    VideoListErrorListener(LiveVideoListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        super.onErrorResponse(error);
        // Returning to Idle lets LiveVideoLoadMoreListener request the page again on the next
        // scroll to the end.
        activity.loadMoreFooter.setStateDelayed(LoadState.Idle, 500L);
        activity.videoListView.onRefreshComplete();
        Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
    }
}
