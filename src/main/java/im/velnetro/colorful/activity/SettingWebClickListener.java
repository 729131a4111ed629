/*
 * Click handler that reloads the settings web page, or only shows a toast when the network is
 * unavailable.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.CommonUtils;

/**
 * Desc:	网页页面点击事件监听器
 */
class SettingWebClickListener implements View.OnClickListener {

    final SettingWebActivity activity;
    SettingWebClickListener(SettingWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isNetworkAvailable()) {
            CommonUtils.showToast(activity.getApplicationContext(), "请检查网络连接");
            return;
        }

        // This flag lets the web listener hide the error view after the reload finishes.
        activity.reloading = true;
        activity.showProgress();
        activity.webView.loadUrl(activity.url);
    }
}
