/*
 * Handles the contacts response for AddPhoneContactsActivity: it hides the progress overlay, turns
 * each returned contact into a LocalUserContacts, fills the activity's contacts and
 * filteredContacts lists, and refreshes the adapter. Results are appended to whatever the lists
 * already hold.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.UserContacts;
import com.velnetro.api.response.UsersContactsListResponse;

import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;

class LoadContactsCallback extends ApiResponseListener<UsersContactsListResponse> {
    final AddPhoneContactsActivity activity;

    LoadContactsCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(UsersContactsListResponse response) {
        super.onResponse(response);
        this.activity.dismissProgress();
        // A failed response or one without a contact list is only logged, and the lists stay as
        // they were.
        if (!response.isSuccess() || response.getContacts() == null) {
            LogUtil.debug("mm", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            return;
        }
        for (UserContacts contact : response.getContacts()) {
            // Converts by writing the API object to JSON and reading it back, so fields are
            // matched by their JSON names.
            LocalUserContacts localUserContacts = JsonUtil.converter.fromJson(JsonUtil.converter.toJson(contact), LocalUserContacts.class);
            // friends go to the end, everyone else to the front
            if (localUserContacts.getIsFriend()) {
                this.activity.contacts.add(localUserContacts);
            } else {
                // Inserting at index 0 also reverses the order of non-friends: a response [N1, F1,
                // N2] on empty lists gives [N2, N1, F1].
                this.activity.contacts.add(0, localUserContacts);
            }
        }
        this.activity.filteredContacts.addAll(this.activity.contacts);
        if (this.activity.filteredContacts.size() != 0) {
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
