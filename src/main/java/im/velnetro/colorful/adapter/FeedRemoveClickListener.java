/*
 * Passes its bound feed to the adapter's dismissFeed when clicked, which is the same action as a
 * dismiss click.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;

class FeedRemoveClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final MyFeed feed;

    FeedRemoveClickListener(FeedListAdapter owner, MyFeed feed) {
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        owner.dismissFeed(feed);
    }
}
