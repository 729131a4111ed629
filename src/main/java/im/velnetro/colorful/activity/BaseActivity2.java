/*
 * Adds a second right-hand navigation icon. Subclasses set its image or visibility and override
 * onNavigationRightIcon2Click. onClick calls that method for the icon's view and passes every
 * other click to BaseActivity.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.company.juncai.R;

/**
 * Base for the screens whose navigation bar has a second right-hand icon beside the first.
 */
public class BaseActivity2 extends BaseActivity {

    /**
     * Setting an image also makes the icon visible, so a separate visibility call is not needed.
     */
    public void setNavigationRightIcon2(int resId) {
        ImageView icon = (ImageView) findViewById(R.id.navigationRightIcon2);
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
    }

    public void setNavigationRightIcon2Visible(boolean visible) {
        findViewById(R.id.navigationRightIcon2).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing by default, so taps on the icon are ignored unless a subclass overrides this.
     */
    public void onNavigationRightIcon2Click() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigationRightIcon2) {
            onNavigationRightIcon2Click();
        } else {
            super.onClick(v);
        }
    }
}
