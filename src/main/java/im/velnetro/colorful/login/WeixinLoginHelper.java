/*
 * Drives Weixin login for one BaseActivity. onWeixinAuthCode exchanges the auth code for a token,
 * WeixinTokenListener passes the openid and token to registerWeixinUser, and the register,
 * user-info, client-info and role listeners call back into this helper. Those listeners use the
 * shared activity field to close the progress indicator and start the next screen. The constructor
 * publishes the newest helper in a static slot, which getInstance returns until release clears it.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.toolbox.StringRequest;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.ClientInfoParams;
import com.velnetro.api.request.ClientInfoRequest;
import com.velnetro.api.request.RegisterParams;
import com.velnetro.api.request.RegisterRequest;
import com.velnetro.api.request.UsersUseRolesUpdateCall;
import com.velnetro.api.request.UsersUseRolesUpdateRequest;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.RequestManager;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DeviceInfoProvider;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;

import java.security.SecureRandom;

public class WeixinLoginHelper implements LoginCallback{
    /**
     * Holds the most recently constructed helper, keeping that helper and its activity reachable
     * until release is called.
     */
    private static LoginCallback instance;

    BaseActivity activity;

    AsyncTask tokenTask;
    AsyncTask userInfoTask;
    public WeixinLoginHelper(BaseActivity activity){
        this.activity=activity;
        instance=this;
    }

    public static LoginCallback getInstance(){
        return instance;
    }

    /**
     * Switches the server-side role to the given one using the current app token; on success,
     * SelectRoleSuccessListener receives the chosen role.
     */
    void selectRole(UserRole role){
        UsersUseRolesUpdateRequest request=new UsersUseRolesUpdateRequest(ColorfulApplication.getToken());
        request.setRid(role.getId());
        UsersUseRolesUpdateCall call=new UsersUseRolesUpdateCall(request, new SelectRoleSuccessListener(this,activity,false,role),new LoginErrorListener(this,activity));
        activity.executeRequest(call);
    }

    /**
     * Clears the first_login flag, reports RESULT_OK to the caller, opens MainActivity and closes
     * the login screen.
     */
    final void finishLogin(){
        PrefsUtil.putBoolean("first_login",false);
        activity.setResult(Activity.RESULT_OK);
        Intent intent=new Intent(activity,MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    public void sendGetRequest(String url){
        StringRequest request=new StringRequest(url, new WeixinTokenListener(this), new WeixinErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }
    public void registerWeixinUser(String openid,String access_token){
        RegisterParams params = new RegisterParams("");
        params.setClientType(CommonUtils.getClientType(3));
        params.setAccount(openid);
        // The plain password is the openid, a fixed separator and a six-digit random number.
        // nextDouble in [0,1) is scaled to [1,10) and multiplied by 100000, giving 100000 to
        // 999999; for example, 0.5 gives 550000.
        String pwd=openid+"&EXAMPLE&"+(int)((new SecureRandom().nextDouble()*9+1)*100000);
        try {
            pwd= AesCipher.encrypt(pwd,"YOUR_AES_KEY_16B");
            params.setPassword(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setDeviceInfo(new DeviceInfoProvider(activity).getDeviceInfo().toString());
        RegisterRequest request = new RegisterRequest(params,
                new RegisterSuccessListener(this, activity,false,openid,access_token),
                new RegisterErrorListener(this, activity));
        activity.executeRequest(request);
    }

    /**
     * Asks Weixin for the user's profile; WeixinUserInfoListener receives the openid and uid so it
     * can carry them into role creation.
     */
    public void fetchWeixinUserInfo(String openid,String access_token,long uid){
        String url=String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s",access_token,openid);
        WeixinUserInfoRequest request=new WeixinUserInfoRequest(this,url,new WeixinUserInfoListener(this,openid,uid),new WeixinUserInfoErrorListener(this));
        RequestManager.getRequestQueue().add(request);
    }

    public void loadClientInfo(){
        ClientInfoRequest request=new ClientInfoRequest(new ClientInfoParams(ColorfulApplication.getToken()), new ClientInfoSuccessListener(this,activity,false),new ClientInfoErrorListener(this,activity));
        activity.executeRequest(request,false);
    }

    @Override
    public void onWeixinAuthCode(String code) {
        // An empty or null code ends the attempt by only closing the progress indicator; otherwise
        // the app id and secret from string resources go into the token-exchange URL.
        if(!TextUtils.isEmpty(code)){
            String url=String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",activity.getString(R.string.weixin_key),activity.getString(R.string.weixin_secret),code);
            sendGetRequest(url);
        }else {
            activity.dismissProgress();
        }
    }

    /**
     * Clears the static slot, so getInstance returns null afterwards.
     */
    public void release(){
        instance=null;
    }
}
