/*
 * Click listener bound to one tab: the index is fixed when the listener is made, and every click,
 * repeated or not, calls MainActivity.selectTab with it.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Bottom tab button of MainActivity: a touch shows the tab at its index.
 */
class TabClickListener implements View.OnClickListener {
    final MainActivity activity;
    final int index;

    TabClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(index);
    }
}
