/*
 * Passes the clicked feed to the adapter's dismissFeed, using the feed it was built with rather
 * than a row position.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;

class FeedDismissClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final MyFeed feed;

    FeedDismissClickListener(FeedListAdapter owner, MyFeed feed) {
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        owner.dismissFeed(feed);
    }
}
