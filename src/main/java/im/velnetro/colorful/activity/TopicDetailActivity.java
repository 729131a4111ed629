/*
 * Shows one topic as a web page inside a bridged WebView and reports what changed when the user
 * leaves. onCreate builds the page URL from the intent's topic id and title plus the current
 * role's interest and ids, starts a progress bar driven by the ph handler, configures and loads
 * the WebView, then registers the JavaScript handlers the page calls. Real page progress takes
 * over the bar once it passes 60. Back and the left navigation button first walk back through web
 * history and only then finish with praiseState, joinState and changed packed into the result.
 * finish schedules the WebView's teardown half a second later.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.webview.DefaultBridgeHandler;
import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

import org.json.JSONObject;

public class TopicDetailActivity extends BaseActivity2{

	private long topicId;
	private String topicTitle;
	/**
	 * Placeholder URL that onCreate always overwrites before anything is loaded.
	 */
	private String url = "http://www.app-host.example/site/app/topic/detail.html?tid=1&iid=1";
	MyBridegeWebView mWebView;
	ProgressBar mProgressBar;
	TopicDetailProgressHandler ph;
	/** -1:未选择, 1:赞 */
	int praiseState = -1;
	/**判断参赛状态*/
	int joinState = -1;
	/**
	 * Always returned as the "change" extra, unlike praiseState and joinState, which are left out
	 * while they are still -1.
	 */
	boolean changed = false;

	/**
	 * Clears the bar, cancels any queued message 1 on ph and hides the bar, so the handler cannot
	 * make it visible again.
	 */
	final void resetProgress(){
		mProgressBar.setProgress(0);
		if (ph.hasMessages(1))
			ph.removeMessages(1);
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_topic_detail);
		setNavigationRightIcon(R.drawable.title_more_selector);
		Intent args = getIntent();

		topicId = args.getLongExtra("topic_id", -1);
		topicTitle = args.getStringExtra("topic_title");
		setNavigationTitle(topicTitle);
		// A missing topic_id gives tid=-1. The interest name is URL-encoded because it is free
		// text inside a query string, while the numeric ids are appended as they are.
		url = "http://www.app-host.example/site/app/topic/detail.html?tid="+topicId+"&iid="+ColorfulApplication.getCurrentRole().getInterestId()+"&iname="+CommonUtils.encodeUrlParam(ColorfulApplication.getCurrentRole().getInterestName())+"&uid="+ColorfulApplication.getUid()+"&rid="+ColorfulApplication.getCurrentRole().getId();
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		ph = new TopicDetailProgressHandler(this);
		// Message 1 is queued 100 ms later. It is removed once real progress passes 60, by
		// resetProgress or in onDestroy.
		ph.sendEmptyMessageDelayed(1, 100);
		mProgressBar.setVisibility(View.VISIBLE);

		mWebView = (MyBridegeWebView) findViewById(R.id.webView);
		WebSettings ws = mWebView.getSettings();
		ws.setPluginState(WebSettings.PluginState.ON);
		ws.setJavaScriptEnabled(true);
		ws.setDomStorageEnabled(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);

		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setSupportMultipleWindows(true);
		ws.setAllowFileAccess(true);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setListener(new TopicWebViewClient(this));
		mWebView.setDefaultHandler(new DefaultBridgeHandler());
		// Passing false clears only the in-memory cache and keeps the disk files, so the page is
		// fetched fresh without wiping stored resources.
		mWebView.clearCache(false);

		try {
			mWebView.loadUrl(url);
		} catch (Exception e) {
		}
		// Runs after loadUrl, but still on the same call before any page callback can arrive, so
		// the handlers exist when the page first calls them.
		registerJsHandlers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending message so ph does not touch the progress bar after the activity is
		// gone.
		if(ph.hasMessages(1))
			ph.removeMessages(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityResumeTracker.getInstance().track(this);
		ChatSessionManager.getInstance().attach(this);
	}

	@Override
	public void onNavigationLeftClick() {
		exitWithResult();
	}
	
	/**
	 * Shared by back press and the left navigation button. For example, with web history the page
	 * just goes back. With none, praiseState 1 and joinState -1 give isPraise=true, no isJoin,
	 * plus change.
	 */
	private void exitWithResult(){
		if(mWebView != null && mWebView.canGoBack()){
			mWebView.goBack();
		} else{
			Intent rstIntent = new Intent();
			if(praiseState != -1){
				rstIntent.putExtra("isPraise", praiseState == 1);
			}
			//参赛主题change字段
			if(joinState != -1){
				rstIntent.putExtra("isJoin", joinState == 1);
			}
			rstIntent.putExtra("change", changed);
			setResult(Activity.RESULT_OK, rstIntent);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		exitWithResult();
	}

	@Override
	public void onNavigationRightClick() {
		super.onNavigationRightClick();
			// Builds a share card of type 1000 with the topic title, an empty description and
			// image, and a click payload of {"id": topicId}.
			CommonCard card = new CommonCard();
			card.setCardType(1000);
			card.setCardTitle(topicTitle);
			card.setCardDescr("");
			card.setCardImage("");
			JSONObject jo = new JSONObject();
			try{
				jo.put("id", topicId);
			} catch(Exception e){
			}
	        card.setCardClick(jo.toString());
	        CardShareDialog.getInstance().show(this,card);
	}

	class MyWebChromeClient extends WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// Only moves the bar forward and only above 60. For example, a report of 45 is
			// ignored, while 80 over a bar at 30 sets 80 and cancels message 1.
			if(mProgressBar.getProgress() < newProgress && newProgress>60){
				mProgressBar.setProgress(newProgress);
				if(ph.hasMessages(1))
					ph.removeMessages(1);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		}
		
	}

	/**
	 * Binds each handler name the page can call to its native handler. Preview-image and open-map
	 * support come from the WebView itself.
	 */
	private void registerJsHandlers(){
		mWebView.registerPreviewImages(this);
		mWebView.registerOpenMap(this);
		registerCreateP2PTalkHandler();
		registerFavoriteHandler();
		registerJoinStateHandler();
		registerToggleAttentHandler();
	}
	
	public void registerToggleAttentHandler(){
		mWebView.registerHandler("toggleTopicAttent", new TopicLoadedJsHandler(this));
	}
	public void registerJoinStateHandler(){
		mWebView.registerHandler("joinState", new StateJsHandler(this));
	}

	public void registerFavoriteHandler(){
		mWebView.registerHandler("toggleFavorite", new SetJsHandler(this));
	}
	public void registerCreateP2PTalkHandler(){
		mWebView.registerHandler("createP2PTalk", new OpenChatJsHandler(this));
	}

	@Override
	public void finish() {
		// The Handler is bound to the calling thread's looper, so the destroy task runs on that
		// thread 500 ms after finishing starts.
		new Handler().postDelayed(new WebViewDestroyTask(this), 500);
		super.finish();
	}

}
