/*
 * Listens for the address-book upload response. After the base class has handled the response, a
 * failure is only written to the debug log with its message. The activity's loadContacts runs in
 * both cases.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersContactsUploadResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.LogUtil;

/** The address book reached the server: its registered numbers are listed next. */
class ContactsUploadCallback extends ApiResponseListener<UsersContactsUploadResponse> {

    final AddPhoneContactsActivity activity;

    ContactsUploadCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(UsersContactsUploadResponse response) {
        super.onResponse(response);
        // A failed upload shows the user nothing; only getMsg goes to the log.
        if (!response.isSuccess()) {
            LogUtil.debug("AddPhoneContactsActivity", "upload msg = " + response.getMsg());
        }
        // Numbers uploaded earlier are matched even when this upload failed.
        activity.loadContacts();
    }
}
