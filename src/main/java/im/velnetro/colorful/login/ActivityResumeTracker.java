/*
 * Singleton that holds one Weibo share API for the app and a weak reference to the screen in
 * front. init creates and registers the API and must run before onActivityResumed or shareToWeibo,
 * because both use it. Each resume passes the screen's intent to the API, so a share answer that
 * came back reaches onResponse, which shows a toast on the remembered screen. track and attach are
 * other names for onActivityResumed.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import im.velnetro.company.juncai.R;

import java.lang.ref.WeakReference;

/**
 * Shares to Weibo. Weibo answers a share when it gives the screen back, so the screens that share
 * report each resume here, and the answer is read then and shown.
 */
public class ActivityResumeTracker implements IWeiboHandler.Response {
    private static ActivityResumeTracker instance;

    private IWeiboShareAPI api;
    /**
     * Weak, so a finished screen can be collected; get() may then return null, which onResponse
     * checks for.
     */
    private WeakReference<Activity> current = new WeakReference<Activity>(null);

    /**
     * Synchronized, so two threads cannot create two trackers.
     */
    public static synchronized ActivityResumeTracker getInstance() {
        if (instance == null) {
            instance = new ActivityResumeTracker();
        }
        return instance;
    }

    /** Called by every screen as it is created: the Weibo API is set up once, for the app. */
    public void init(Activity activity) {
        if (api == null) {
            api = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(),
                    activity.getString(R.string.weibo_app_key));
            api.registerApp();
        }
        // Every init moves the target to the new screen, even when the API already exists.
        current = new WeakReference<Activity>(activity);
    }

    /** A sharing screen is in front again: an answer from Weibo is shown. */
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<Activity>(activity);
        // When Weibo reopened the screen, its intent carries the answer, and this tracker is the
        // handler that receives it.
        api.handleWeiboResponse(activity.getIntent(), this);
    }

    public void track(Activity activity) {
        onActivityResumed(activity);
    }

    public void attach(Activity activity) {
        onActivityResumed(activity);
    }

    /** Posts the title and description, with the link after them, and the picture. */
    public void shareToWeibo(String title, String description, Bitmap image, String url) {
        TextObject text = new TextObject();
        // A missing description becomes empty, so the parts are still joined by single spaces; for
        // example, title A, a null description and url U give "A  U" with two spaces in between.
        text.text = title + " " + (description != null ? description : "") + " " + url;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        if (image != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(image);
            message.imageObject = imageObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        // Sent from whichever screen was recorded last; the weak reference may have cleared by
        // then.
        api.sendRequest(current.get(), request);
    }

    @Override
    public void onResponse(BaseResponse response) {
        Activity activity = current.get();
        if (activity == null) {
            return;
        }
        String text;
        // Error code 0 is reported as shared, 1 as cancelled, and any other value as a failure.
        switch (response.errCode) {
            case 0:
                text = "分享成功";
                break;
            case 1:
                text = "分享已取消";
                break;
            default:
                text = "分享失败";
                break;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
