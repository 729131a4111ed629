/*
 * Handles taps on a feed's status or more control. A feed still held locally only gets a toast,
 * asking for a resend after a failed send or saying it is still sending. For any other feed, the
 * row position stored in the clicked view's tag picks the adapter's selected feed. The menu then
 * opens, anchored on the holder's more button.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.CommonUtils;

class FeedStatusClickListener implements View.OnClickListener {
    final FeedListAdapter owner;
    final MyFeed feed;
    final FeedViewHolder holder;

    FeedStatusClickListener(FeedListAdapter owner, MyFeed feed, FeedViewHolder holder) {
        this.owner = owner;
        this.feed = feed;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        if (feed.isLocalFeed()) {
            // 是本地的feed,直接提示用户
            if (feed.isSendingFailure()) {
                // 发送失败
                CommonUtils.showToast(owner.context, "请重发");
            } else {
                CommonUtils.showToast(owner.context, "动态发送中");
            }
        } else {
            // The clicked view's tag must hold an Integer position, or this cast and unboxing
            // fail.
            int tag = (Integer) view.getTag();
            owner.selectedFeed = owner.getItem(tag);
            owner.showFeedMenu(holder.moreButton);
        }
    }
}
