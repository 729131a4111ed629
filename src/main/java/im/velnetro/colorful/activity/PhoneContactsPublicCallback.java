/*
 * Answers the request that made the current role public. On success it updates the cached role and
 * replays the stored click listener, so the add action that was waiting goes ahead without another
 * tap.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.response.RolePublicResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** The current role is public now: the add button that asked for it runs again. */
class PhoneContactsPublicCallback extends ApiResponseListener<RolePublicResponse> {

    final AddPhoneContactsActivity activity;
    final View.OnClickListener click;

    PhoneContactsPublicCallback(AddPhoneContactsActivity activity, View.OnClickListener click) {
        super(activity);
        this.activity = activity;
        this.click = click;
    }

    @Override
    public void onResponse(RolePublicResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The flag is set before the replay, so the replayed click sees the role as already
            // public.
            ColorfulApplication.getCurrentRole().setRolePublic(Boolean.TRUE);
            // The replay passes null as the view, so the stored listener must not read its View
            // argument.
            click.onClick(null);
        } else {
            CommonUtils.showToast(activity.getApplicationContext(), "设置失败");
        }
    }
}
