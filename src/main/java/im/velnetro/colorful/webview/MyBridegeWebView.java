/*
 * A BridgeWebView that always registers the getAppInfo and getUserInfo handlers and lets the
 * hosting screen opt into previewImages, payfor, openMap and pageNotExist. Its own setupWebView
 * runs after the BridgeWebView constructor has configured the view, so the handler map already
 * exists. Each register call replaces any handler already under that name.
 */
package im.velnetro.colorful.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 *
 * 自定义的WebView
 */
public class MyBridegeWebView extends BridgeWebView {

    public MyBridegeWebView(Context context) {
        super(context);
        setupWebView();
    }

    public MyBridegeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public MyBridegeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }

    private void setupWebView() {
        registerAppInfo();
        registerUserInfo();
    }

    private void registerAppInfo() {
        registerHandler("getAppInfo", new AppInfoHandler(this));
    }

    private void registerUserInfo() {
        registerHandler("getUserInfo", new UserInfoHandler(this));
    }

    public void registerPreviewImages(Activity activity){
        registerHandler("previewImages", new PreviewImagesHandler(this, activity));
    }

    /**
     * PayForHandler keeps nowGid and acts only on requests whose gid matches it.
     */
    public void registerPayFor(Activity activity, long nowGid){
        registerHandler("payfor", new PayForHandler(this, nowGid, activity));
    }

    public void registerOpenMap(Context activity){
        registerHandler("openMap", new OpenMapHandler(this, activity));
    }

    public void registerPageNotExist(Activity activity){
        registerHandler("pageNotExist",new PageNotExistHandler(this, activity));
    }
}
