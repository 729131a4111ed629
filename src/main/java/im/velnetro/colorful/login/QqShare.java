/*
 * Builds the parameter bundles for QQ's share calls and sends them through a Tencent instance made
 * from the app's QQ id. Both methods send share type 1 with the target URL, title and summary.
 * They differ only in how the picture is passed: a single string for a chat, a list for QZone.
 * When the caller gives no listener, ResultToast reports success, failure or cancel on the sharing
 * screen.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import im.velnetro.company.juncai.R;

import java.util.ArrayList;

/**
 * Shares a link to a QQ chat or to QZone, with its title, summary and picture address. Without a
 * listener of the caller's, the result is shown as a toast.
 */
public class QqShare {

    public static void shareToQq(Activity activity, String url, String title, String imageUrl,
            String summary, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary", summary);
        // A null or empty image URL is left out of the bundle, not sent.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        tencent(activity).shareToQQ(activity, params, listener != null ? listener : new ResultToast(activity));
    }

    public static void shareToQzone(Activity activity, String url, String title, String imageUrl,
            String summary, IUiListener listener) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary", summary);
        // QZone takes picture addresses as a list; with no image it gets an empty list.
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", images);
        tencent(activity).shareToQzone(activity, params, listener != null ? listener : new ResultToast(activity));
    }

    static Tencent tencent(Activity activity) {
        // Used for every share and for the QQ sign-in; the instance comes from
        // Tencent.createInstance with the application context.
        return Tencent.createInstance(activity.getString(R.string.qq_app_id), activity.getApplicationContext());
    }

    /**
     * Keeps a strong reference to the sharing screen for as long as the SDK holds this listener.
     */
    private static class ResultToast implements IUiListener {
        private final Activity activity;

        ResultToast(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    }
}
