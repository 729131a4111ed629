/*
 * Shows one event's detail page in a bridged WebView, built from the ActivityInfo passed as JSON
 * in the "obj" extra. onCreate builds the page address from the event and the current role, loads
 * it, then registers JS bridge handlers for chat, favourite and join state. The package-visible
 * fields are shared with helper objects that are constructed with this activity. Delayed message 1
 * on progressHandler runs while loading until the chrome client sees more than 60%. On leaving,
 * handleBack returns any praise or join changes to the caller as the activity result.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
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
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.GuideHelper;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.webview.DefaultBridgeHandler;
import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends BaseActivity {
    MyBridegeWebView webView;
    String pageUrl;
    ActivityInfo activityInfo;
    String currentUrl;
    private String shareUrl;
    /**
     * praiseState -1 and joinState 0 mean unchanged, and only changed values are put in the
     * result. Only praiseState 1 reports isPraise as true, and any non-zero joinState is passed
     * through as isJoin.
     */
    int praiseState = -1, joinState = 0;
    EventProgressHandler progressHandler;
    ProgressBar progressBar;
    /**
     * While false, back first steps through WebView history. While true, back always closes the
     * activity.
     */
    boolean pageLoaded;

    // 预设参与活动打招呼的欢迎词
    private final static String[] greetings = new String[]{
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
     * nextInt(length) already gives 0..length-1, so the clamp keeps that range. For example, the
     * 21 greetings give an index from 0 to 20. length must be positive, since nextInt throws
     * otherwise.
     */
    private int randomIndex(int length) {
        return Math.min(length - 1, Math.max(0, new Random().nextInt(length)));
    }

    /**
     * Opens ChatActivity with the conversation serialized to JSON. Only flag 1 also adds a random
     * greeting under "send_text_auto".
     */
    void openChat(MessageConversation conversation, int flag) {
        Intent intent = new Intent(EventDetailActivity.this, ChatActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("type", conversation.getType());
        intent.putExtra("obj", JsonUtil.toJson(conversation));

        if (flag == 1) {
            intent.putExtra("send_text_auto", greetings[randomIndex(greetings.length)]);
        }

        startActivity(intent);

    }

    /**
     * Looks up the stored conversation for the current role and this channel. If one is found, it
     * opens chat at once. Otherwise it builds a type-2 conversation from the event's poster and
     * title, with the unread count taken from stored messages. It then requests channel info and
     * hands the draft and flag to EventChannelCallback instead of opening chat here. The
     * JSONException can only come from building the request body.
     */
    void openChatByChannel(final String cid, final int flag) throws JSONException {
        MessageConversation conversation = DbConversationManager.getConversationByChannelId(ColorfulApplication.getCurrentRole().getId(), cid);
        if (conversation == null) { // 数据库里没有，就新建会话
            conversation = new MessageConversation();
            conversation.setRoleId(ColorfulApplication.getCurrentRole().getId());
            conversation.setType(2);
            conversation.setChannelId(cid);
            conversation.setIsNotify(true);
            conversation.setUnreadNumber(DbMessageManager.getUnReadMessageCount(ColorfulApplication.getCurrentRole().getId(), cid));
            conversation.setReceiveRoleId(ColorfulApplication.getCurrentRole().getId());
            conversation.setLatestMsgTime(System.currentTimeMillis());
            conversation.setAvatar(activityInfo.getPoster());
            conversation.setName(activityInfo.getTitle());
            JSONObject obj = new JSONObject();
            obj.put("cid", cid);
            ColorfulMessageService.requestChannelInfo(obj, new EventChannelCallback(this, conversation, flag));
        } else {
            openChat(conversation, flag);
        }
    }

    /**
     * Compares both addresses without their query strings. Returns false when pageUrl is null, and
     * url itself must not be null.
     */
    boolean isSameBaseUrl(String url) {
        return (pageUrl != null && pageUrl.split("\\?")[0].equals(url.split("\\?")[0]));
    }

    /**
     * Zeroes and hides the bar, and removes message 1 so it is not delivered after the bar is
     * hidden.
     */
    final void hideProgress() {
        progressBar.setProgress(0);
        if (progressHandler.hasMessages(1)) {
            progressHandler.removeMessages(1);
        }
        progressBar.setVisibility(View.GONE);
    }

    private void initWebBridge() {
        webView.registerPreviewImages(this);
        webView.registerOpenMap((Context) this);
        webView.registerPageNotExist(this);
        // The event id is converted with CommonUtils.safeLong before payment is registered, so
        // activityInfo must already be set.
        webView.registerPayFor(this, CommonUtils.safeLong(activityInfo.getId()).longValue());

        registerP2PTalkHandler();
        registerGroupTalkHandler();
        registerFavoriteHandler();
        registerJoinStateHandler();
    }

    /**
     * The result is always RESULT_OK. Its extras are present only for states that changed from
     * their initial values.
     */
    private void handleBack() {
        if (webView != null && webView.canGoBack() && !pageLoaded) {
            webView.goBack();
            setNavigationTitle(activityInfo.getTitle());
        } else {
            Intent intent = new Intent();
            if (praiseState != -1) {
                intent.putExtra("isPraise", praiseState == 1);
            }
            if (joinState != 0) {
                intent.putExtra("isJoin", joinState);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        setNavigationRightIcon(R.drawable.title_more_selector);
        GuideHelper.showGuide("guide_location_activity_share", this);
        // Everything below, and every later handler, reads activityInfo, so the "obj" extra is
        // required.
        activityInfo = JsonUtil.fromJson(getIntent().getStringExtra("obj"), ActivityInfo.class);
        setNavigationTitle(activityInfo.getTitle());
        LogUtil.debug("EventDetailActivity", activityInfo.getPoster());

        // Carries the event id, the role's interest id, the URL-encoded interest name, the user id
        // and the role id. onActivityResult reloads this same address.
        shareUrl = "http://www.eventsite.example/app/page?pid=ngfact&aid=" + activityInfo.getId() + "&iid=" + ColorfulApplication.getCurrentRole().getInterestId() + "&iname=" + CommonUtils.encodeUrlParam(ColorfulApplication.getCurrentRole().getInterestName()) + "&uid=" + ColorfulApplication.getUid() + "&rid=" + ColorfulApplication.getCurrentRole().getId();

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Message 1 is first due 100 ms after creation. It is removed once progress passes 60, in
        // hideProgress, or in onDestroy.
        progressHandler = new EventProgressHandler(this);
        progressHandler.sendEmptyMessageDelayed(1, 100L);
        progressBar.setVisibility(View.VISIBLE);
        webView = (MyBridegeWebView) findViewById(R.id.webView);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // 允许js弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setWebChromeClient(new EventDetailActivity$MyWebChromeClient(this));

        webView.setListener(new EventWebViewListener(this));

        webView.setDefaultHandler(new DefaultBridgeHandler());
        webView.loadUrl(shareUrl);
        initWebBridge();

    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void finish() {
        // EventFinishTask runs 500 ms later on a Handler created here, after super.finish has
        // already been called below.
        new Handler().postDelayed(new EventFinishTask(this), 500L);

        super.finish();
    }

    // 活动参与状态绑定
    public void registerJoinStateHandler() {
        webView.registerHandler("joinState", new EventJoinStateHandler(this));
    }

    // 收藏事件
    public void registerFavoriteHandler() {
        webView.registerHandler("toggleFavorite", new EventFavoriteHandler(this));
    }

    // JS使用群聊模块
    public void registerGroupTalkHandler() {
        webView.registerHandler("createGroupTalk", new EventGroupTalkHandler(this));
    }

    // JS使用私聊模块
    public void registerP2PTalkHandler() {
        webView.registerHandler("createP2PTalk", new EventP2PTalkHandler(this));
    }

    @Override
    public void onNavigationLeftClick() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁时，删除延迟消息
        if (progressHandler.hasMessages(1)) {
            progressHandler.removeMessages(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatSessionManager.getInstance().attach(this);
        ActivityResumeTracker.getInstance().track(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onNavigationRightClick() {
        super.onNavigationRightClick();
        CommonCard card = new CommonCard();
        card.setCardType(9);
        card.setCardTitle(activityInfo.getTitle());
        card.setCardDescr(activityInfo.getShareDesc());
        card.setCardImage(activityInfo.getPoster());
        JSONObject json = new JSONObject();
        try {
            json.put("id", activityInfo.getId());
            json.put("uiid", activityInfo.getUiid());
            json.put("shareDesc", activityInfo.getShareDesc());
            // subTag 2 always shares startTime 0. Otherwise the start time is shared, or 0 when
            // absent. Any failure while filling the JSON is swallowed, so the card is still shown
            // with the fields put so far.
            if (activityInfo.getSubTag() != null && activityInfo.getSubTag() == 2) {
                json.put("startTime", 0);
            } else {
                json.put("startTime", activityInfo.getStartTime() == null ? 0l : activityInfo.getStartTime());
            }
        } catch (Exception e) {

        }
        card.setCardClick(json.toString());
        CardShareDialog.getInstance().show(this, card);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回成功后重新加载页面
        if (resultCode == Activity.RESULT_OK && requestCode == 34824 && webView != null) {
            webView.loadUrl(shareUrl);
        }
    }
}
