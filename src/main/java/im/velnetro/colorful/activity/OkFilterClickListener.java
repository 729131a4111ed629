/*
 * Reads the combined filter string from the together filter adapter, closes the popup, then hands
 * the string to the article list.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.fragment.ArticleListFragment;

/**
 * "OK" in the together filter: commits the choices and lists by them ("a|b|c|d").
 */
class OkFilterClickListener implements View.OnClickListener {
    final InfoPageActivity activity;

    OkFilterClickListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String value = activity.togetherFilterAdapter.buildFilterValue();
        activity.togetherFilterPopup.dismiss();
        ((ArticleListFragment) activity.contentFragment).onTextReceived(value);
    }
}
