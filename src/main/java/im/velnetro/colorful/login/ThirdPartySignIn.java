/*
 * Shared steps for QQ and Weibo sign-in after the server has created or found the account.
 * onSignedIn stores the token, user id and login name, then looks for a role of this user on the
 * device with roleOf. With a role, it tells the server to use it and, once the server accepts,
 * switches to it, clears the first-login flag and opens MainActivity. Without one, it opens
 * CreateRoleActivity for a first role. Both paths finish the calling screen with RESULT_OK.
 * randomPassword supplies the password that the register requests send.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.Intent;

import com.velnetro.api.domain.MobileChatSessionVo;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;

import java.security.SecureRandom;
import java.util.List;

/**
 * The steps after the server knows a QQ or Weibo account: the session is kept, then the user goes
 * on with a role kept on this device, or creates the first one.
 */
final class ThirdPartySignIn {

    /**
     * Private, so the class cannot be instantiated; all of its members are static.
     */
    private ThirdPartySignIn() {
    }

    /** A password the account never types: the account id and a random number, encrypted. */
    static String randomPassword(String account) {
        // nextDouble lies in [0,1), so the factor lies in [1,10) and the cast gives a six-digit
        // number from 100000 to 999999; for example, 0.5 gives 5.5 × 100000 = 550000, and account
        // abc becomes abc&VELNETRO&550000 before encryption.
        String pwd = account + "&VELNETRO&" + (int) ((new SecureRandom().nextDouble() * 9 + 1) * 100000);
        try {
            return AesCipher.encrypt(pwd, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed encryption yields null instead of an exception.
            return null;
        }
    }

    static void onSignedIn(final BaseActivity activity, long uid, String token, String account) {
        ColorfulApplication.setToken(token);
        ColorfulApplication.setUserId(String.valueOf(uid));
        PrefsUtil.putString("login_username", account);

        // Final, so the callback below can use it.
        final UserRole role = roleOf(uid);
        if (role != null) {
            // The request carries the token that was stored just above.
            UsersUseRolesUpdateRequest request = new UsersUseRolesUpdateRequest(token);
            request.setRid(role.getId());
            activity.executeRequest(new UsersUseRolesUpdateCall(request,
                    new Callback<MobileChatSessionVo>(activity) {
                        @Override
                        protected void onSuccess(MobileChatSessionVo session) {
                            // The app switches roles only after the server has accepted this role.
                            ColorfulApplication.switchRole(role, true);
                            PrefsUtil.putBoolean("first_login", false);
                            activity.setResult(Activity.RESULT_OK);
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.finish();
                        }
                    }, new ErrorListener(activity)));
            // Returning here keeps the no-role path from running; with a role, the screen finishes
            // in the callback.
            return;
        }
        // No request follows on this path, so the progress shown by the caller is dismissed here.
        activity.dismissProgress();
        Intent intent = new Intent(activity, CreateRoleActivity.class);
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_username", account);
        intent.putExtra("extra_first_role", true);
        // The interest extras are added only when a default interest exists, so CreateRoleActivity
        // can receive the intent without them.
        if (CommonUtils.hasDefaultInterest(activity)) {
            intent.putExtra("extra_interest_id", CommonUtils.getDefaultInterestId(activity));
            intent.putExtra("extra_interest_name", CommonUtils.getDefaultInterestName(activity));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** A role of this user among the roles kept on the device, or null. */
    static UserRole roleOf(long uid) {
        // A null list means no roles are kept, so the result is null.
        List<UserRole> roles = ColorfulApplication.getUserRoles();
        if (roles != null) {
            for (UserRole role : roles) {
                // Roles without a uid are skipped, and the first role that matches is returned.
                if (role.getUid() != null && role.getUid().longValue() == uid) {
                    return role;
                }
            }
        }
        return null;
    }
}
