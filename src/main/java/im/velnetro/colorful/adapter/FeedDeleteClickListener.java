/*
 * Deletes one feed once the user confirms in a dialog. The dialog closes, the feed leaves the
 * adapter's list and the list redraws. Its local database row for the current role and the
 * adapter's role type is then deleted, and FeedBroadcaster sends an update.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class FeedDeleteClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final TextButtonsDialog dialog;
    final MyFeed feed;

    FeedDeleteClickListener(FeedListAdapter owner, TextButtonsDialog dialog, MyFeed feed) {
        this.owner = owner;
        this.dialog = dialog;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        // 删除
        owner.remove(feed);
        owner.notifyDataSetChanged();
        // Needs a non-null feed id and a current role with an id, since both are unboxed to long.
        DbFeedManager.deleteFeedByFeedId(feed.getFeedId().longValue(), ColorfulApplication.getCurrentRole().getId().longValue(), owner.roleType);
        FeedBroadcaster.sendMeUpdate();
    }
}
