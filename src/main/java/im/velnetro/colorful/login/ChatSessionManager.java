/*
 * Singleton that owns the WeChat API object and follows the screen in front through a weak
 * reference. Screens call init as they are created and register as they resume. register also
 * makes a screen that implements PayResultListener the pay listener and settles a pending sign-in,
 * and removeListener lets go of that pay listener when its screen leaves. requestLogin and
 * shareWebPage send through the API, so init must have run first. WeChat's answers arrive in the
 * wxapi entry activities, which read the public static fields here.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.listener.PayResultListener;
import im.velnetro.colorful.util.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * The app's link to WeChat: sign-in requests, shares to a chat or to the moments, and the
 * listeners the wxapi entry activities call when WeChat answers.
 */
public class ChatSessionManager {
    /** The state a sign-in request carries; WXEntryActivity knows a sign-in answer by it. */
    public static final String LOGIN_STATE = "velnetro_login";

    private static ChatSessionManager instance;

    /** Told when WeChat reports a share as done. */
    public static RefreshListener refreshListener;
    /** A message WXEntryActivity shows once after the next share: title and target_prize. */
    public static String mPendingTitle;
    public static String mPendingTarget;
    public static String mPendingPrizeTitle;
    /** The screen waiting for a WeChat payment. */
    public static PayResultListener payListener;

    private IWXAPI api;
    /**
     * The application context the API was created for; init compares it by identity.
     */
    private android.content.Context apiContext;
    /**
     * Weak, so the manager does not keep a closed screen alive.
     */
    private WeakReference<Activity> current = new WeakReference<Activity>(null);
    /** A sign-in was sent to WeChat and its screen has not come back yet. */
    private boolean loginPending;

    /** Told when a share has gone through. */
    public interface RefreshListener {
        void refresh();
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized ChatSessionManager getInstance() {
        if (instance == null) {
            instance = new ChatSessionManager();
        }
        return instance;
    }

    /** Called by every screen as it is created: the WeChat API is set up once, for the app. */
    public void init(Activity activity) {
        // a new application (as each test makes) sets it up again
        if (api == null || apiContext != activity.getApplicationContext()) {
            // The same app id is used both to create the API and to register it.
            String appId = CommonUtils.getAppId(activity);
            apiContext = activity.getApplicationContext();
            api = WXAPIFactory.createWXAPI(apiContext, appId, false);
            api.registerApp(appId);
        }
        // Runs on every init, so the most recently created screen becomes the target.
        current = new WeakReference<Activity>(activity);
    }

    /** The screen in front, which share and sign-in results concern. */
    public void attach(Activity activity) {
        current = new WeakReference<Activity>(activity);
    }

    public void onActivityResumed(Activity activity) {
        attach(activity);
    }

    /**
     * A screen comes to the front: a screen waiting for a payment becomes the pay listener, and a
     * sign-in that WeChat gave back without an answer no longer keeps the progress up.
     */
    public static void register(Activity activity) {
        // Goes through the singleton, because this method is static while the state it changes
        // belongs to the instance.
        ChatSessionManager manager = getInstance();
        manager.attach(activity);
        // A screen that is not a PayResultListener leaves the previous pay listener in place.
        if (activity instanceof PayResultListener) {
            payListener = (PayResultListener) activity;
        }
        // The flag is cleared before the progress is dismissed, so only the first resume after a
        // sign-in acts on it.
        if (manager.loginPending) {
            manager.loginPending = false;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).dismissProgress();
            }
        }
    }

    /** The screen goes away: it no longer gets payment results. */
    public static void removeListener(Activity activity) {
        // Compared by identity, so a screen that leaves after another one took over does not clear
        // the newer listener.
        if (payListener == activity) {
            payListener = null;
        }
    }

    /** Asks WeChat to sign in; the answer comes to WXEntryActivity and from there to WeixinLoginHelper. */
    public void requestLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for an auth code that can be used to read the user's
        // profile.
        req.scope = "snsapi_userinfo";
        req.state = LOGIN_STATE;
        // sendReq returns false when the request was not handed to WeChat; no answer will follow,
        // so the front screen's progress is dismissed here rather than on its next resume.
        loginPending = api.sendReq(req);
        if (!loginPending && current.get() instanceof BaseActivity) {
            ((BaseActivity) current.get()).dismissProgress();
        }
    }

    /**
     * Shares a link with its title, description and thumbnail: scene 0 to the moments, otherwise
     * to a chat.
     */
    public void shareWebPage(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Putting "webpage" in front of the current time in milliseconds gives each share its own
        // transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Every scene other than 0 goes to a chat session; for example, both 1 and -5 do.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
