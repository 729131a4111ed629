/*
 * Opens a feed's news content through the adapter and ignores clicks that CommonUtils.isFastClick
 * reports as too quick.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.CommonUtils;

class FeedNewsClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final MyFeed feed;

    FeedNewsClickListener(FeedListAdapter owner, MyFeed feed) {
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {

        if (!CommonUtils.isFastClick()) {

            // showAd is true only for feed type 7; a null type or any other value leaves it false.
            boolean showAd = false;
            if (feed.getFeedType() != null) {
                if (feed.getFeedType().intValue() == 7) {
                    showAd = true;
                }
            }
            owner.openNews(feed.getFeedContentNews(), showAd);
        }
    }
}
