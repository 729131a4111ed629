/*
 * Plays a feed's video when clicked, passing the url, cover image and duration from its video
 * content to CommonUtils.playVideo with true. The feed must carry video content.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.CommonUtils;

class FeedVideoClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final MyFeed feed;

    FeedVideoClickListener(FeedListAdapter owner, MyFeed feed) {
        this.owner = owner;
        this.feed = feed;
    }

    // 视频点击
    @Override
    public void onClick(View view) {
        CommonUtils.playVideo(owner.context, feed.getFeedContentVideo().getVideoUrl(), feed.getFeedContentVideo().getVideoImage(),
                feed.getFeedContentVideo().getDuration(), true);
    }
}
