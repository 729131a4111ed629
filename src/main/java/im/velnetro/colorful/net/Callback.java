/*
 * A Volley success listener for account calls that filters out failures, updates the app session
 * and passes a reduced result to onSuccess. onResponse first checks BaseResponse.isSuccess.
 * payload then unwraps the known answer types and, along the way, writes the token, user id and
 * roles into ColorfulApplication. Its result is cast to T for onSuccess, so T must match what
 * payload returns for that call (for login, the user object), not the response class.
 */
package im.velnetro.colorful.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.response.ClientInfoResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.api.response.RegisterV2LoginResponse;
import com.velnetro.api.response.UsersUseRolesUpdateResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Success listener of the account calls that hands on only the payload of the answer: the UserVo
 * of login and create_user (whose token, user id and, after login, roles become the session; the
 * role used last is the current one), the MobileChatSessionVo of
 * use_roles/update and the chat address of client info. An answer that is not a success shows
 * its msg and does not reach onSuccess.
 */
@SuppressWarnings("rawtypes")
public class Callback<T> implements Response.Listener {
    protected final Context context;
    /** Whether the progress overlay is hidden on success too (the next step may keep it). */
    private final boolean dismissOnSuccess;

    /**
     * Hides the overlay on success as well as on failure.
     */
    public Callback(Context context) {
        this(context, true);
    }

    public Callback(Context context, boolean dismissOnSuccess) {
        this.context = context;
        this.dismissOnSuccess = dismissOnSuccess;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Object response) {
        // An answer that is not a BaseResponse skips this check and is handled as a success.
        if (response instanceof BaseResponse && !((BaseResponse) response).isSuccess()) {
            dismissProgress();
            String msg = ((BaseResponse) response).getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A failure always hides the overlay; on success the overlay stays only when the caller
        // asked for that.
        if (dismissOnSuccess) {
            dismissProgress();
        }
        // The cast is unchecked, so a T that does not match payload's result shows up as a
        // ClassCastException when a subclass's onSuccess is entered.
        onSuccess((T) payload(response));
    }

    protected void onSuccess(T result) {
    }

    private static Object payload(Object response) {
        if (response instanceof RegisterV2LoginResponse) {
            RegisterV2LoginResponse login = (RegisterV2LoginResponse) response;
            ColorfulApplication.setToken(login.getToken());
            ColorfulApplication.setUserId(String.valueOf(login.getUser().getId()));
            // The role list is replaced only when the login answer lists roles; get(0) becomes the
            // current role, so the server's order decides which one that is.
            if (login.getRoles() != null && !login.getRoles().isEmpty()) {
                ColorfulApplication.setUserRoles(login.getRoles());
                ColorfulApplication.switchRole(login.getRoles().get(0), true);
            }
            return login.getUser();
        }
        if (response instanceof RegisterV2CreateUserResponse) {
            RegisterV2CreateUserResponse created = (RegisterV2CreateUserResponse) response;
            ColorfulApplication.setToken(created.getToken());
            // create_user sets only the token and user id; the stored roles and the current role
            // are left as they were.
            ColorfulApplication.setUserId(String.valueOf(created.getUser().getId()));
            return created.getUser();
        }
        if (response instanceof UsersUseRolesUpdateResponse) {
            return ((UsersUseRolesUpdateResponse) response).getSession();
        }
        if (response instanceof ClientInfoResponse) {
            return ((ClientInfoResponse) response).getLiveChatIp();
        }
        // Any other answer reaches onSuccess whole.
        return response;
    }

    private void dismissProgress() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgress();
        }
    }
}
