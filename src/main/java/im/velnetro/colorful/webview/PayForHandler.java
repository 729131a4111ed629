/*
 * Handles the page's payfor request by opening OrderInfoActivity for a result. It does so only
 * when the request names the current role and the group this view was registered with. The page
 * never gets a reply, because the callback is not used.
 */
package im.velnetro.colorful.webview;

import android.app.Activity;
import android.content.Intent;

import im.velnetro.colorful.activity.OrderInfoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayForHandler implements BridgeHandler {
    final MyBridegeWebView webView;
    final long groupId;
    final Activity activity;

    PayForHandler(MyBridegeWebView myBridegeWebView, long nowGid, Activity activity) {
        this.webView = myBridegeWebView;
        this.groupId = nowGid;
        this.activity = activity;
    }

    @Override
    public void handle(String data, ResponseCallback function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Missing keys read as 0 or an empty string, so a request without rid or gid matches
            // only if the id it is compared with is also 0.
            long rid = jsonObject.optLong("rid");//role_id
            long gid = jsonObject.optLong("gid");//group_id
            String cid = jsonObject.optString("cid");
            int sayHi = jsonObject.optInt("sayhi");
            // With current role 5 and groupId 9, {"rid":5,"gid":9} opens the order screen; any
            // other pair is ignored silently.
            if (CommonUtils.safeLong(ColorfulApplication.getCurrentRole().getId()).longValue() == rid &&
                    gid == groupId) {
                Intent intent = new Intent(activity, OrderInfoActivity.class);
                intent.putExtra("uids", rid);
                intent.putExtra("gid", gid);
                intent.putExtra("cid", cid);
                intent.putExtra("sayhi", sayHi);
                activity.startActivityForResult(intent, 34824);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
