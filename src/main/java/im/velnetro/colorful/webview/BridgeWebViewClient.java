package im.velnetro.colorful.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnetro.metallica.utils.StringUtils;

import im.velnetro.colorful.activity.ActivityMemberListActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.LiveVideoListActivity;
import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.colorful.activity.NearbyFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.VideoPlayActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * The bridge whose fields this client reads and changes; it also supplies the context used to
     * start every activity below.
     */
    final BridgeWebView bridge;

    public BridgeWebViewClient(BridgeWebView webView) {
        super();
        this.bridge = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // 注入js
        if (bridge.bridgeJsName != null) {
            // The script is injected before the queued messages are sent, so those messages arrive
            // after the bridge script is on the page.
            BridgeUtil.injectBridgeJs(view, bridge.bridgeJsName);
        }

        if (bridge.pendingMessages != null) {
            for (BridgeMessage m : bridge.pendingMessages) {
                bridge.sendToJs(m);
            }
            // Clearing the queue after sending means a later onPageFinished does not resend the
            // same messages.
            bridge.pendingMessages = null;
        }
        // The listener is notified only after injection and flushing are done.
        if(bridge.listener != null) {
            bridge.listener.onPageFinished(view,url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(bridge.listener != null) {
            bridge.listener.onPageStarted(view,url,favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(bridge.listener != null) {
            bridge.listener.onReceivedError(view,errorCode,description,failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        try {
            // Any '%' not followed by two hex digits becomes '%25', so URLDecoder does not reject
            // it; e.g. "50%off" becomes "50%25off" and decodes back to "50%off". Decoding also
            // turns '+' into a space.
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch is not expected
            // to run.
            e.printStackTrace();
        }
        if (url.startsWith("vc://return/")) {
            bridge.handleReturn(url);
            return true;
        } else if (url.startsWith("vc://")) {
            bridge.fetchMessageQueue();
            return true;
            // 发送图片时的监听
        } else if (url.startsWith("img:")) {
            String imgurl = url.substring(4);
            if (bridge.imgListener != null) {
                bridge.imgListener.onImageUrl(imgurl);
            }
            return true;

        }else if(url.startsWith("http://_app.example/aid/")){
            // These are prefix checks tried in order, so any decoded URL beginning with "aid/7"
            // lands here.
            if(url.startsWith("http://_app.example/aid/7")){
                // The value after the first '=' is used, so ".../aid/7?room=123" gives "123"; any
                // text after a second '=' is dropped.
                String[] split = url.split("=");
                if(split!=null&&split.length>1){
                    String roomNO = split[1];
                    if(!TextUtils.isEmpty(roomNO)){
                        Intent intent = new Intent();
                        intent.setClass(bridge.context, VideoPlayActivity.class);
                        intent.putExtra("room_number",roomNO);
                        bridge.context.startActivity(intent);
                        return true;
                    }
                }
            }else if(url.startsWith("http://_app.example/aid/14")){
                String[] split = url.split("=");
                if(split!=null&&split.length>1){
                    String roleid = split[1];
                    if(!TextUtils.isEmpty(roleid)){
                        Intent intent = new Intent(bridge.context,PersonalPageActivity.class);
                        // A non-numeric id leaves -1, and the page is still opened with it.
                        long id = -1L;
                        try{
                            id = Long.parseLong(roleid);
                        }catch (NumberFormatException e){
                        }
                        intent.putExtra("extra_role_id",id);
                        bridge.context.startActivity(intent);
                        return true;
                    }
                }
            }else if(url.startsWith("http://_app.example/aid/15")){
                String[] split = url.split("=");
                if(split!=null&&split.length>1){
                    String apiCid = split[1];
                    if(!TextUtils.isEmpty(apiCid)){
                        Intent intent = new Intent(bridge.context,ClubInfoActivity.class);
                        long apciid = -1L;
                        try{
                            apciid = Long.parseLong(apiCid);
                        }catch (NumberFormatException e){
                        }
                        intent.putExtra("apiCid", apciid);
                        // The channel id is computed from the parsed club id, so a failed parse
                        // passes -1 to getChannelId.
                        intent.putExtra("channel_id", ChatActivity.getChannelId(apciid));
                        intent.putExtra("id",ColorfulApplication.getCurrentRole().getId());
                        bridge.context.startActivity(intent);
                        return true;
                    }
                }
            }else if(url.equals("http://_app.example/aid/16/")){
                Intent intent = new Intent(bridge.context,NearbyFriendsActivity.class);
                bridge.context.startActivity(intent);
                return true;
            }else if(url.equals("http://_app.example/aid/17/")){
                bridge.context.startActivity(new Intent(bridge.context,NearbyClubsActivity.class));
                return  true;
            }else if(url.equals("http://_app.example/aid/18/")){
                bridge.context.startActivity(new Intent(bridge.context, HOFActivity.class));
                return true;
            }else if(url.startsWith("http://_app.example/aid/19")){
                // For example, "?actId=5&period=2" produces actId 5 and period 2.
                String[] split = url.split("\\?");
                if(split.length>1){
                    String actIdAndPeriod = split[1];
                    if(!TextUtils.isEmpty(actIdAndPeriod)){
                        Map<String,String> params = new HashMap<>();
                        String[] split1 = actIdAndPeriod.split("&");
                        for(int i=0;i<split1.length;i++){
                            String data = split1[i];
                            // The limit of 2 keeps any '=' inside a value, so "k=a=b" stores "a=b"
                            // under k.
                            String[] split2 = data.split("=",2);
                            if(split2.length == 2){
                                params.put(split2[0],split2[1]);
                            }
                        }
                        long actId = -1L;
                        try{
                            // A missing key makes params.get return null, and parseLong(null)
                            // throws NumberFormatException, so actId stays -1 and period stays 0.
                            actId = Long.parseLong(params.get("actId"));
                        }catch (NumberFormatException e){
                        }
                        long period = 0L;
                        try{
                            period = Long.parseLong(params.get("period"));
                        }catch (NumberFormatException e){
                        }
                        Intent intent = new Intent(bridge.context, ActivityMemberListActivity.class);
                        intent.putExtra("activity_id",actId);
                        intent.putExtra("period",period);
                        bridge.context.startActivity(intent);

                        // With no query string, or an empty one, this route falls through to the
                        // listener block below.
                        return true;
                    }
                }
            }else if(url.startsWith("http://_app.example/aid/24")){
                String iidString = null;
                String moduleIdString = null;
                String moduleNameString = null;
                String moduleTypeString = null;
                long iid =0L;
                int moduleId = 0;
                int moduleType = 0;
                HashMap<String, String> params = new HashMap<String,String>();
                String[] split = url.split("\\?");
                // Parameters are read only when the URL contains exactly one '?'.
                if(split.length == 2){
                    String[] strings = split[1].split("&");
                    // A query with two or more pairs is parsed in the loop; a single pair is
                    // handled in the else branch.
                    if( strings != null && strings.length > 1 ){
                        for(String param : strings){
                            // With no split limit, a pair whose value contains '=' gives more than
                            // two parts and is skipped.
                            String[] strings2 = param.split("=");
                            if( strings2 != null && strings2.length == 2 ){
                                params.put(strings2[0], strings2[1]);
                            }
                        }
                    }else {
                        String[] strings2 = split[1].split("=");
                        if( strings2.length == 2 ){
                            params.put(strings2[0], strings2[1]);
                        }
                    }
                }
                //iid
                iidString = params.get("iid");
                try
                {
                    // Missing, empty or unparsable values leave iid, moduleId and moduleType at 0.
                    if( !StringUtils.isEmpty( iidString )){
                        iid = Long.valueOf(iidString);
                    }
                } catch (Exception e)
                {
                }

                //moduleId
                moduleIdString = params.get("moduleId");
                try
                {
                    if( !StringUtils.isEmpty( moduleIdString )){
                        moduleId = Integer.valueOf(moduleIdString);
                    }
                } catch (Exception e)
                {
                }

                //moduleType
                moduleTypeString = params.get("moduleType");
                try
                {
                    if( !StringUtils.isEmpty( moduleTypeString )){
                        moduleType = Integer.valueOf(moduleTypeString);
                    }
                } catch (Exception e)
                {
                }

                // 视频类型打开直播列表
                if(moduleType == 3) {
                    Intent intent = new Intent(bridge.context, LiveVideoListActivity.class);
                    bridge.context.startActivity(intent);
                    return true;
                } else {
                    //moduleName (already decoded with the whole url)
                    moduleNameString = params.get("moduleName");
                    //转生成intent
                    Intent intent = new Intent(bridge.context, InfoPageActivity.class);
                    // All four extras are always sent, holding 0 or null when a parameter was
                    // absent.
                    intent.putExtra(InfoPageActivity.EXTRA_IID, iid);
                    intent.putExtra(InfoPageActivity.EXTRA_MODULE_ID, moduleId);
                    intent.putExtra(InfoPageActivity.EXTRA_MODULE_TYPE, moduleType);
                    intent.putExtra(InfoPageActivity.EXTRA_MODULE_NAME, moduleNameString);
                    bridge.context.startActivity(intent);
                    return true;
                }
            }
            // 未处理的内部链接交给listener，始终拦截
            if(bridge.listener != null){
                bridge.listener.onShouldOverrideUrl(view,url,true);
            }
            // The listener's return value is ignored; internal links are never loaded in the
            // WebView.
            return true;
        }else if(url.startsWith("tel:")){
            try {
                // "tel:123" gives "123". A bare "tel:" splits to a single element, so index 1
                // throws, and the toast is shown instead of a call.
                CommonUtils.makeCall(bridge.context, url.split(":")[1]);
            } catch (Exception e) {
                CommonUtils.showToast(bridge.context, "手机号码不正确");
            }
            return true;
        }else if(bridge.listener != null && bridge.listener.onShouldOverrideUrl(view,url,true)){
            return true;
        }
        // This default handling applies only to URLs no branch above consumed.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
