/*
 * Applies a video list response to LiveVideoListActivity. A refresh replaces the list, sets the
 * page index to 2 and rebinds the adapter. Load-more appends only videos not already present and
 * advances the page index. In both cases the number of videos just received decides whether the
 * footer shows the end. Progress and pull-to-refresh are finished before the response is examined.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.livevideo.VideoListResponse;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class VideoListCallback extends ApiResponseListener<VideoListResponse> {
    final LiveVideoListActivity activity;
    final boolean loadMore;

    VideoListCallback(LiveVideoListActivity activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(VideoListResponse response) {
        super.onResponse(response);
        activity.hideProgress();
        activity.videoListView.onRefreshComplete();
        if (null != response && "true".endsWith(response.getSuccess())) {
            if (loadMore) {
                List<Video> videoList = response.getOnline_videos();
                for (Video video : videoList) {
                    // contains uses Video's equals; duplicates are dropped here but still counted
                    // in lastPageSize below.
                    if (!activity.videos.contains(video)) {
                        activity.videos.add(video);
                    }
                }
                activity.pageIndex++;
                activity.lastPageSize = videoList.size();
            } else {
                activity.videos.clear();
                activity.videos.addAll(response.getOnline_videos());
                // After a refresh the list was just cleared, so its size equals the size of the
                // page received.
                activity.lastPageSize = activity.videos.size();
                activity.pageIndex = 2;
                activity.videoAdapter.setVideos(activity.videos);
                activity.videoListView.getRefreshableView().setSelection(1);


            }
            // Fewer than ten videos in the last page means no more pages: 7 results set TheEnd,
            // while 10 leave the footer Idle for another load.
            if (activity.lastPageSize < 10) {
                activity.loadMoreFooter.setState(LoadState.TheEnd);
            } else {
                activity.loadMoreFooter.setState(LoadState.Idle);
            }
            activity.videoAdapter.notifyDataSetChanged();
        } else {
            activity.loadMoreFooter.setState(LoadState.Idle);
            Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
