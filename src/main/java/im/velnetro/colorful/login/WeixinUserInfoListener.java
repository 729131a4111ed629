/*
 * Turns the Weixin user-info response into a WeixinUser and opens CreateRoleActivity with it as
 * the account's first role, then closes the login screen. The uid and openid come from the
 * constructor, which WeixinLoginHelper.fetchWeixinUserInfo fills in.
 */
package im.velnetro.colorful.login;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinUserInfoListener implements Response.Listener<String>{

    final WeixinLoginHelper loginHelper;
    final String openid;
    final long uid;

    WeixinUserInfoListener(WeixinLoginHelper loginHelper,String openid,long uid){
        this.loginHelper =loginHelper;
        this.openid=openid;
        this.uid=uid;
    }

    @Override
    public void onResponse(String s) {
        // Logs the full raw response at error level under the tag TAG.
        Log.e("TAG", s);
        JSONObject jsonObject= null;
        try {
            jsonObject = new JSONObject(s);
            WeixinUser user=new WeixinUser();
            user.name=jsonObject.optString("nickname");
            // The id is the openid captured earlier, not a field of this response; the same
            // headimgurl serves as both the small and the large avatar.
            user.id=openid;
            user.profileImageUrl=jsonObject.optString("headimgurl");
            user.avatarLarge=jsonObject.optString("headimgurl");
            // Only sex 1 maps to m; any other value maps to f, including a missing key, for which
            // optInt gives 0.
            if(jsonObject.optInt("sex")==1){
                user.gender="m";
            }else {
                user.gender="f";
            }
            Intent intent = new Intent(loginHelper.activity, CreateRoleActivity.class);
            intent.putExtra("extra_uid", uid);
            intent.putExtra("extra_username",user.id);
            intent.putExtra("extra_first_role", true);
            intent.putExtra("weibo_user",user);
            // The default interest id and name are added only when CommonUtils reports that a
            // default interest exists.
            if(CommonUtils.hasDefaultInterest(loginHelper.activity)){
                intent.putExtra("extra_interest_id",CommonUtils.getDefaultInterestId(loginHelper.activity));
                intent.putExtra("extra_interest_name",CommonUtils.getDefaultInterestName(loginHelper.activity));
            }
            loginHelper.activity.startActivity(intent);
            loginHelper.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure leaves the login screen open and shows a long toast instead.
            loginHelper.activity.dismissProgress();
            Toast.makeText(loginHelper.activity.getApplicationContext(), "获取用户信息失败", Toast.LENGTH_LONG).show();
        }

    }
}
