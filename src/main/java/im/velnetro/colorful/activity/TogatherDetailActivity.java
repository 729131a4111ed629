/*
 * Shows one event's detail page in a bridged WebView and lets the user share it as a card or jump
 * into a chat from the page. onCreate parses the event passed in the "obj" extra, builds the page
 * address from it and the current role, configures the WebView and loads it. Page-side calls
 * arrive through the "createGroupTalk" and "createP2PTalk" handlers, which are wired to handler
 * objects that can call back into openChat. A ProgressHandler drives the progress bar through
 * message 1, which hideProgress and onDestroy remove, and back navigation first walks WebView
 * history before finishing.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.webview.DefaultBridgeHandler;
import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

import java.util.Random;

import org.json.JSONObject;

public class TogatherDetailActivity extends BaseActivity {
    MyBridegeWebView webView;
    private String activityUrl;
    ActivityInfo activityInfo;
    ProgressBar progressBar;
    /**
     * Drives the progress bar through delayed message 1; hideProgress and onDestroy both remove
     * any pending one.
     */
    ProgressHandler progressHandler;
    String pageTitle;
    String currentUrl;
    /**
     * While true, back navigation finishes the screen even if the WebView has history.
     */
    boolean pageLoaded;
    /**
     * Returns a random index in 0..size-1; the clamps keep it in that range, and presetTexts has
     * 21 entries, so size is never zero here.
     */
    private int randomIndex(int size) {
        Random r = new Random();
        int i = r.nextInt(size);
        if (i < 0) {
            i = 0;
        }
        if (i >= size) {
            i = size - 1;
        }
        return i;
    }

    /**
     * Opens ChatActivity with from=2, the conversation type and the conversation as JSON. When
     * sendTextAuto is 1, one preset greeting is picked at random and passed as "send_text_auto".
     */
    final void openChat(MessageConversation conversation, int sendTextAuto) {
        Intent it = new Intent(this, ChatActivity.class);
        it.putExtra("from", 2);
        it.putExtra("type", conversation.getType());
        it.putExtra("obj", JsonUtil.toJson(conversation));
        if (sendTextAuto == 1) {
            it.putExtra("send_text_auto", presetTexts[randomIndex(presetTexts.length)]);
        }
        startActivity(it);
    }

    private static final String[] presetTexts = {
            "大家好，我也报名参加这个活动，一起聊天吧",
            "大家好，希望通过这次活动能和大家成为好朋友",
            "各位好，很高兴能参加这次活动",
            "大家好，聊聊天吧",
            "我悄悄的来，不带起一圈涟漪",
            "有人在么，出来侃侃吧",
            "新人报道，求各路大神关照",
            "哎呦不错哦",
            "各位好",
            "我是新来的，请多多指教",
            "潜水的亲们出来透透气",
            "Hi，小伙伴们都在么？",
            "Nice to meet you",
            "天空一声巨响，老子闪亮登场",
            "朕驾到，还不快来接驾",
            "哈喽,我是刚刚进群的新人",
            "有人在吗？出来说话",
            "大家好，很高兴认识大家",
            "我来报道啦，冒个泡",
            "哈喽啊，饭已OK，出来米西米西吧",
            "大家好，我来也"};

    /**
     * Compares only the part before "?", so "a/b?x=1" and "a/b?y=2" count as the same page; with
     * no currentUrl yet it is always false.
     */
    boolean isCurrentPage(String url) {
        if (currentUrl != null) {
            String nowUrl = url.split("\\?")[0];
            String currentUrlPath = currentUrl.split("\\?")[0];
            return currentUrlPath.equals(nowUrl);
        } else {
            return false;
        }
    }

    /**
     * Resets the bar to zero and drops the pending tick before hiding it, so a queued message
     * cannot advance the hidden bar.
     */
    final void hideProgress() {
        progressBar.setProgress(0);
        if (progressHandler.hasMessages(1)) {
            progressHandler.removeMessages(1);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void initWebView() {
        webView.registerPreviewImages(this);
        webView.registerOpenMap(this);
        webView.registerPageNotExist(this);
        registerP2PTalkHandler();
        registerGroupTalkHandler();
    }

    /**
     * Steps back in WebView history only when there is history and pageLoaded is false, restoring
     * the event title the inner page may have changed; otherwise the screen closes.
     */
    private void goBackOrFinish(){
        if(webView != null && webView.canGoBack() && !pageLoaded){
            webView.goBack();
            setNavigationTitle(activityInfo.getTitle());
        }else{
            finish();
        }
    }

    public void registerGroupTalkHandler() {
        webView.registerHandler("createGroupTalk", new TogetherDetailChatJsHandler(this));
    }

    public void registerP2PTalkHandler() {
        webView.registerHandler("createP2PTalk", new TogetherUserChatJsHandler(this));
    }

    @Override
    public void finish() {
        // The destroy task is posted 500 ms after finish on a new main-looper Handler.
        new Handler().postDelayed(new TogetherDetailDestroyTask(this), 500);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        setNavigationRightIcon(R.drawable.title_more_selector);
        // The "obj" extra must hold event JSON; the title, id, poster and start time used below
        // all come from this object.
        activityInfo = JsonUtil.fromJson(getIntent().getStringExtra("obj"), ActivityInfo.class);
        setNavigationTitle(activityInfo.getTitle());
        LogUtil.debug("TogetherDetailActivity", activityInfo.getPoster());
        // The page address carries the event id, the current role's interest id, its URL-encoded
        // interest name, the uid and the role id as query parameters.
        activityUrl = "https://www.host.example/app/page?pid=act&aid=" + activityInfo.getId() + "&iid="
                + ColorfulApplication.getCurrentRole().getInterestId() + "&iname="
                + CommonUtils.encodeUrlParam(ColorfulApplication.getCurrentRole().getInterestName()) + "&uid="
                + ColorfulApplication.getUid() + "&rid=" + ColorfulApplication.getCurrentRole().getId();
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressHandler = new ProgressHandler(this);
        // The first progress tick fires 100 ms after creation while the bar is made visible.
        progressHandler.sendEmptyMessageDelayed(1, 100);
        progressBar.setVisibility(View.VISIBLE);
        webView = (MyBridegeWebView) findViewById(R.id.webView);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new MyWebChromeClient(this));
        webView.setListener(new TogetherDetailWebViewListener(this));
        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.loadUrl(activityUrl);

        // The bridge handlers are registered after loadUrl has been issued.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressHandler.hasMessages(1)) {
            progressHandler.removeMessages(1);
        }
    }

    @Override
    public void onNavigationLeftClick() {
        goBackOrFinish();
    }

    @Override
    public void onNavigationRightClick() {
        // Builds a type-10 share card whose description is the formatted start time and whose
        // click payload is JSON holding id, startTime and leaderRid. A failed put is swallowed, so
        // the payload may be missing fields.
        super.onNavigationRightClick();
        CommonCard commonCard = new CommonCard();
        commonCard.setCardType(10);
        commonCard.setCardTitle(activityInfo.getTitle());
        commonCard.setCardDescr("开始时间: " + DateUtils.format(activityInfo.getStartTime()));
        commonCard.setCardImage(activityInfo.getPoster());
        JSONObject desc = new JSONObject();
        try {
            desc.put("id", activityInfo.getId());
            desc.put("startTime", activityInfo.getStartTime());
            desc.put("leaderRid", activityInfo.getLeaderRid());
        } catch (Exception e) {
        }
        commonCard.setCardClick(desc.toString());
        CardShareDialog.getInstance().show(this, commonCard);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both managers are re-attached on each resume so they point at this screen while it is in
        // front.
        ChatSessionManager.getInstance().attach(this);
        ActivityResumeTracker.getInstance().attach(this);
    }


}
