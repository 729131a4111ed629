/*
 * Tapping "All" highlights that row, clears every category in the filter adapter (position -1),
 * closes the popup and asks the article list for tag 0.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.fragment.ArticleListFragment;

/**
 * "All" in the event filter: clears the chosen category and lists every event (tag 0).
 */
class NoFilterClickListener implements View.OnClickListener {
    final InfoPageActivity activity;
    final View noFilter;

    NoFilterClickListener(InfoPageActivity activity, View noFilter) {
        this.activity = activity;
        this.noFilter = noFilter;
    }

    @Override
    public void onClick(View v) {
        noFilter.setSelected(true);
        activity.eventFilterAdapter.setSelectedPosition(-1);
        activity.eventFilterPopup.dismiss();
        ((ArticleListFragment) activity.contentFragment).onPositionSelected(0);
    }
}
