/*
 * Base for the app's screens: it wraps each screen's layout in a shared outer frame holding a
 * content area and a progress overlay, styles the status bar per Android version, and tracks every
 * created instance in one static list. onCreate must run before the progress, layout and inflater
 * members are used. setBaseContentView and shouldStatusBarTransparent only take effect if called
 * before super.onCreate, and the KitKat tint settings only if set before setContentView(int).
 * Requests sent through the two-argument executeRequest are tagged with the activity, the same
 * object onDestroy hands to RequestManager.cancelRequest and CallbackRegistry.cancel.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.v7lin.android.env.app.EnvSkinActivity;
import com.velnetro.api.request.ApiRequest;

import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.net.RequestManager;
import im.velnetro.colorful.http.upload.CallbackRegistry;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.dialog.WebViewDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends RootActivity implements View.OnClickListener, View.OnLongClickListener {
    public static final String REPEAT_LOGIN_ACTION = "im.velnetro.colorful.BaseActivity.REPEAT_LOGIN";
    /**
     * Shared by all BaseActivity instances: each adds itself in onCreate and removes itself in
     * onDestroy, so entries run in creation order with the newest last, and the remove methods
     * walk it from that end.
     */
    protected static List<Activity> activeActivityList = new ArrayList<>();
    protected FrameLayout mContentView;
    /**
     * When false, dispatchTouchEvent drops every touch for the whole screen.
     */
    private boolean mClickable = true;
    /**
     * Zero means no custom color, in which case setKitkatStatusBarTint falls back to R.color.blue.
     */
    private int mKitkatStatusBarTintColor;
    public LayoutInflater mLayoutInflater;
    /**
     * Set through setBaseContentView; zero makes onCreate use R.layout.activity_base as the outer
     * frame.
     */
    private int mLayoutResID;
    private LocalBroadcastManager mLocalBroadcastMgr;
    private BroadcastReceiver mRepeatLoginReceiver = new RepeatLoginReceiver(this);
    protected FrameLayout mRootView;
    private boolean mShouldKitkatStatusBarTint = true;
    /**
     * Read in onCreate and again in setKitkatStatusBarTint, so it has to be set through
     * shouldStatusBarTransparent before super.onCreate.
     */
    private boolean mShouldStatusBarTransparent;
    /**
     * Overlay found in the outer frame by R.id.progressContainer in onCreate; it is null until
     * then.
     */
    protected View mProgressContainer;
    private Animation mProgressDismissAnim;
    private Animation.AnimationListener progressDismissAnimListener = new ProgressDismissAnimationListener(this);
    private Animation mProgressShowAnim;

    private void attachToContentView(int layoutResID) {
        // Inflates into the outer frame's content FrameLayout, so the caller's layout sits beside
        // the progress overlay instead of replacing it.
        this.mLayoutInflater.inflate(layoutResID, (FrameLayout) findViewById(R.id.content));
    }

    private void setKitkatStatusBarTint() {
        // Runs on API 19 only, where Window has no status bar color setter; the tint manager draws
        // a colored view behind the bar instead.
        if (Build.VERSION.SDK_INT == 19 && this.mShouldKitkatStatusBarTint) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            if (this.mShouldStatusBarTransparent) {
                // A fully transparent color, used when the screen asked to draw under the status
                // bar.
                tintManager.setStatusBarTintColor(Color.parseColor("#00000000"));
            } else {
                int num;
                if (this.mKitkatStatusBarTintColor == 0) {
                    num = getResources().getColor(R.color.blue);
                } else {
                    num = this.mKitkatStatusBarTintColor;
                }
                tintManager.setStatusBarTintColor(num);
            }
        }
    }

    private void setLollipopStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
            getWindow().getDecorView().setSystemUiVisibility(1280);
        }
    }

    public void dismissProgress() {
        // The container stays on screen during the fade-out; ProgressDismissAnimationListener sets
        // it to GONE when the animation ends.
        if (this.mProgressContainer.getVisibility() != 8) {
            this.mProgressContainer.startAnimation(this.mProgressDismissAnim);
        }
    }

    public void dismissProgress(boolean animation) {
        if (this.mProgressContainer.getVisibility() != 8) {
            if (animation) {
                // With animation the overlay disappears only at the end of the fade-out; without
                // it, it is gone at once.
                dismissProgress();
            } else {
                this.mProgressContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While setClickable(false) is in effect every touch, including those on the progress
        // overlay, is dropped and reported as unhandled.
        if (this.mClickable) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    public void executeRequest(ApiRequest r) {
        // Shows the progress overlay by default.
        executeRequest(r, true);
    }

    /**
     * Unlike the other overloads, the request is tagged with the given object instead of this
     * activity, and onDestroy passes only the activity to RequestManager.cancelRequest.
     */
    public void executeRequest(ApiRequest r, Object tag, boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        RequestManager.addRequestWithTag(r, tag);
    }

    public void executeRequest(ApiRequest r, boolean showProgress) {
        if (showProgress) {
            showProgress();
        }
        RequestManager.addRequestWithTag(r, this);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Returns the inflater fetched in onCreate, so it is null before onCreate runs.
        return this.mLayoutInflater;
    }

    public View getProgressContainer() {
        return this.mProgressContainer;
    }

    public void hideStatusBarAndNavigationBar() {
        View decorView = getWindow().getDecorView();
        // API 19 and up get a wider flag set than API 16 to 18; below 16 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(5894);
        } else if (Build.VERSION.SDK_INT >= 16) {
            decorView.setSystemUiVisibility(1796);
        }
    }

    public boolean isContainsMainActivity() {
        // Walks from the newest entry and returns true at the first MainActivity that is neither
        // null nor finishing; an empty list gives false.
        if (activeActivityList != null && activeActivityList.size() > 0) {
            int i = activeActivityList.size() - 1;
            while (i >= 0) {
                Activity activity = activeActivityList.get(i);
                if (activity == null || activity.isFinishing() || !(activity instanceof MainActivity)) {
                    i--;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("activity_name", getClass().getName());
        Glide.with((Activity) this);
        Glide.with(this);
        ChatSessionManager.getInstance().init(this);
        ActivityResumeTracker.getInstance().init(this);
        // The status bar is styled before any content is set; on API 21 and up a non-transparent
        // screen gets R.color.blue.
        if (this.mShouldStatusBarTransparent) {
            setLollipopStatusBarTransparent();
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        }
        activeActivityList.add(this);
        this.mLayoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        this.mLocalBroadcastMgr = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(REPEAT_LOGIN_ACTION);
        // Every live BaseActivity registers its own receiver, so one broadcast reaches all of
        // them; RepeatLoginReceiver narrows it to the top screen.
        this.mLocalBroadcastMgr.registerReceiver(this.mRepeatLoginReceiver, filter);
        // This is the View overload of setContentView, which replaces the window content with the
        // outer frame; the int overload overridden below then puts a subclass layout inside that
        // frame's content area. A custom frame from setBaseContentView needs the root, content and
        // progressContainer ids looked up next.
        if (this.mLayoutResID != 0) {
            setContentView(View.inflate(this, this.mLayoutResID, null));
        } else {
            setContentView(View.inflate(this, R.layout.activity_base, null));
        }
        this.mRootView = (FrameLayout) findViewById(R.id.root);
        this.mContentView = (FrameLayout) findViewById(R.id.content);
        this.mProgressContainer = findViewById(R.id.progressContainer);
        // swallow clicks so views under the progress overlay stay untouched
        this.mProgressContainer.setOnClickListener(new ProgressClickListener(this));
        // For a transparent bar the root stops reserving room for system windows and the content's
        // top margin is cleared, so content starts under the status bar.
        if (this.mShouldStatusBarTransparent) {
            setFitsSystemWindows(false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.mContentView.getLayoutParams();
            lp.topMargin = 0;
            this.mContentView.setLayoutParams(lp);
        }
        this.mProgressShowAnim = AnimationUtils.loadAnimation(this, R.anim.progress_fade_in);
        this.mProgressDismissAnim = AnimationUtils.loadAnimation(this, R.anim.progress_fade_out);
        // Only the fade-out gets a listener, because hiding must wait for the animation to end
        // while showing happens at once.
        this.mProgressDismissAnim.setAnimationListener(this.progressDismissAnimListener);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate before the base teardown.
        this.mLocalBroadcastMgr.unregisterReceiver(this.mRepeatLoginReceiver);
        activeActivityList.remove(this);
        super.onDestroy();
        // Cancels requests tagged with this activity, the default tag of executeRequest, and
        // handlers registered through uploadDownloadWithAutoCancel.
        RequestManager.cancelRequest(this);
        CallbackRegistry.cancel(this);
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored flag rather than a broadcast, so a screen resumed after the event still handles
        // it.
        if (PrefsUtil.getBoolean("is_login_on_other_device", false)) {
            CommonUtils.handleLoginOnOtherDevice();
        }
        // Analytics session tracking, paired with the call in onPause.
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
    }

    public void removeAllActivity() {
        if (activeActivityList != null && activeActivityList.size() > 0) {
            // Finishes from the newest down, then empties the list in one step; each finished
            // activity's later onDestroy finds itself already gone from the list.
            for (int i = activeActivityList.size() - 1; i >= 0; i--) {
                Activity activity = activeActivityList.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            activeActivityList.clear();
        }
    }

    public void removeAllActivityExceptTopBottomOne() {
        if (activeActivityList != null && activeActivityList.size() > 0) {
            // The loop stops before index 0, so the oldest entry stays in both the list and the
            // stack. MainActivity entries above it are not finished but are still taken out of the
            // list, so isContainsMainActivity no longer sees them. Example: [A, Main, B, C] ends
            // as [A], with B and C finishing and Main still running.
            int i = activeActivityList.size() - 1;
            while (i > 0) {
                Activity activity = activeActivityList.get(i);
                if (activity != null && !activity.isFinishing() && !(activity instanceof MainActivity)) {
                    activity.finish();
                }
                activeActivityList.remove(activity);
                i--;
            }
        }
    }

    public void removeAllActivityExceptTopOne() {
        if (activeActivityList != null && activeActivityList.size() > 0) {
            // Starts one below the newest entry, so the newest is kept: [A, B, C] finishes B and A
            // and leaves [C]. Removing the entry at i never shifts the lower indices still to be
            // visited.
            int i = activeActivityList.size() - 2;
            while (i >= 0) {
                Activity activity = activeActivityList.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                activeActivityList.remove(activity);
                i--;
            }
        }
    }

    public void setBaseContentView(int layoutResID) {
        // Only read in onCreate, so calling it after super.onCreate has no effect.
        this.mLayoutResID = layoutResID;
    }

    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    @Override
    public void setContentView(int layoutResID) {
        attachToContentView(layoutResID);
        setKitkatStatusBarTint();
    }

    public void setFitsSystemWindows(boolean fitSystemWindows) {
        if (Build.VERSION.SDK_INT >= 14) {
            // Applies to the outer frame's root view, not to the subclass layout.
            findViewById(R.id.root).setFitsSystemWindows(fitSystemWindows);
        }
    }

    protected void setKitkatStatusBarTintColor(int tintColor) {
        this.mKitkatStatusBarTintColor = tintColor;
    }

    protected void shouldKitkatStatusBarTint(boolean shouldKitkatStatusBarTint) {
        this.mShouldKitkatStatusBarTint = shouldKitkatStatusBarTint;
    }

    protected void shouldStatusBarTransparent(boolean shouldStatusBarTransparent) {
        this.mShouldStatusBarTransparent = shouldStatusBarTransparent;
    }

    public void showProgress() {
        // Visibility is set right after the fade-in starts, so the overlay is shown at once and
        // animates in from there.
        if (this.mProgressContainer.getVisibility() != 0) {
            this.mProgressContainer.startAnimation(this.mProgressShowAnim);
            this.mProgressContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress(boolean animation) {
        if (this.mProgressContainer.getVisibility() != 0) {
            // Without animation the overlay simply becomes visible, with no fade.
            if (animation) {
                showProgress();
            } else {
                this.mProgressContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showWebViewDialog(String url) {
        WebViewDialog w = new WebViewDialog(this);
        w.loadUrl(url);
        w.show();
        // The listener frees the dialog through WebViewDialog.release once it is dismissed.
        w.setOnDismissListener(new WebViewDialogDismissListener(this, w));
    }

    public void startActivityWithNormalAnimation(Activity activity, Class clazz) {
        // A fresh Intent with no extras.
        startActivityWithNormalAnimation(activity, clazz, new Intent());
    }

    public void startActivityWithNormalAnimation(Activity activity, Class clazz, Intent intent) {
        // The given activity only serves as the Context for the component name; this activity is
        // the one that calls startActivity.
        intent.setClass(activity, clazz);
        startActivity(intent);
    }

    protected void startContactService() {
        ColorfulMessageService.start(this);
    }

    public void uploadDownloadWithAutoCancel(com.lidroid.xutils.http.HttpHandler handler) {
        // Ties the handler to this activity so onDestroy's CallbackRegistry.cancel(this) covers
        // it.
        CallbackRegistry.register(this, handler);
    }
}
