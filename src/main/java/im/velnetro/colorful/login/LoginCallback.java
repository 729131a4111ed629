/*
 * Callback for the WeChat sign-in result; onAuthCode only forwards the code, so implementers need
 * to write only onWeixinAuthCode.
 */
package im.velnetro.colorful.login;

/**
 * Receives the result of a WeChat sign-in: the auth code WeChat hands to WXEntryActivity.
 */
public interface LoginCallback {

    /** The auth code; null or empty when the sign-in gave none. */
    void onWeixinAuthCode(String code);

    /** The name the WeChat entry activities call. */
    default void onAuthCode(String code) {
        onWeixinAuthCode(code);
    }
}
