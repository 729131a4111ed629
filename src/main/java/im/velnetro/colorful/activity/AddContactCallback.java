/*
 * Handles the server's reply to a friend request sent from the phone-contacts screen. On success
 * it marks the contact as a friend and, if that contact's row is on screen, turns its add button
 * into a disabled label. It then shows a toast, logs an analytics event and broadcasts an update.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;

import com.velnetro.api.domain.UserContacts;
import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.company.juncai.R;

class AddContactCallback extends ApiResponseListener<FriendsApplyResponse> {
    final AddPhoneContactsActivity activity;
    final UserContacts contacts;

    AddContactCallback(AddPhoneContactsActivity addPhoneContactsActivity, Context context, UserContacts userContacts) {
        super(context);
        this.activity = addPhoneContactsActivity;
        this.contacts = userContacts;
    }

    @Override
    public void onResponse(FriendsApplyResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The button is found by a tag equal to the contact's rid, so it is only found while
            // this contact's row is attached to the list.
            TextView tvFollow = (TextView) this.activity.listView.findViewWithTag(this.contacts.getRid());
            // The friend flag is set on the contact object whether or not the button is found.
            this.contacts.setIsFriend(true);
            if (tvFollow != null) {
                tvFollow.setText("已添加");
                tvFollow.setTextColor(this.activity.getResources().getColor(R.color.navigation_text_no_click));
                tvFollow.setEnabled(false);
                // A color of 0 is fully transparent, so this clears the button background.
                tvFollow.setBackgroundColor(0);
            }
            CommonUtils.showToast(this.activity.getApplicationContext(), "添加好友成功");
            com.umeng.analytics.MobclickAgent.onEventValue(this.activity, "Follow", null, 1);
            FeedBroadcaster.sendMeUpdate();
        }
    }
}
