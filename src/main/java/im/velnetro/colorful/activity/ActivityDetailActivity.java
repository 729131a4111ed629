/*
 * Shows an activity's web page and lets the user share it as a card. onCreate decodes the "obj"
 * extra into an ActivityInfo, installs ActivityWebViewClient and the bridge handlers, then loads a
 * page whose query carries the activity id, interest id, user id and role id. The right navigation
 * icon builds a type-4 CommonCard from the activity and hands it to CardShareDialog, unless
 * shareEnabled is false. Back steps through the web history before closing the screen.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.View;

import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.webview.MyBridegeWebView;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web page of a plain activity (type 1; extra "obj" = ActivityInfo JSON). The right icon shares
 * it as a card of type 4 while its own page is shown.
 */
public class ActivityDetailActivity extends BaseActivity {
    MyBridegeWebView webView;
    View loadingView;
    ActivityInfo activityInfo;
    String initialUrl;
    String currentUrl;
    /**
     * Starts true, and nothing in this class sets it false, so sharing is off only when another
     * class in the package clears it.
     */
    boolean shareEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        setNavigationRightIcon(R.drawable.title_more_selector);
        activityInfo = JsonUtil.fromJson(getIntent().getStringExtra("obj"), ActivityInfo.class);
        setNavigationTitle(activityInfo.getTitle());
        loadingView = findViewById(R.id.progress);
        webView = (MyBridegeWebView) findViewById(R.id.webView);
        webView.setListener(new ActivityWebViewClient(this));
        webView.registerPreviewImages(this);
        webView.registerOpenMap(this);
        webView.registerPageNotExist(this);
        // Needs a current role in ColorfulApplication; the ids are appended as plain query
        // parameters.
        webView.loadUrl("http://www.app.example/site/app/college/index.html?aid=" + activityInfo.getId()
                + "&iid=" + ColorfulApplication.getCurrentRole().getInterestId() + "&uid=" + ColorfulApplication.getUid()
                + "&rid=" + ColorfulApplication.getCurrentRole().getId());
    }

    final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** True when url is the activity's own page (same address before the query). */
    final boolean isInternalUrl(String url) {
        // Compares only the part before the first "?": with initialUrl "…/index.html?aid=1",
        // "…/index.html?aid=2" matches and "…/other.html" does not. While initialUrl is still
        // null, every URL counts as internal.
        return initialUrl == null || initialUrl.split("\\?")[0].equals(url.split("\\?")[0]);
    }

    /** Weibo answers a share when this screen is in front again. */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityResumeTracker.getInstance().track(this);
    }

    @Override
    public void onNavigationRightClick() {
        if (!shareEnabled) {
            return;
        }
        CommonCard card = new CommonCard();
        card.setCardType(4);
        card.setCardTitle(activityInfo.getTitle());
        card.setCardDescr(activityInfo.getShareDesc());
        card.setCardImage(activityInfo.getPoster());
        JSONObject click = new JSONObject();
        try {
            click.put("id", activityInfo.getId());
            // A missing start time is sent as 0.
            click.put("startTime", activityInfo.getStartTime() == null ? 0L : activityInfo.getStartTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        card.setCardClick(click.toString());
        CardShareDialog.getInstance().show(this, card);
    }

    @Override
    public void onNavigationLeftClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed here and set to null; onBackPressed checks for null.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
