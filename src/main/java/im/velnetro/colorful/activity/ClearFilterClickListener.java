/*
 * A click on the together filter's clear button resets the filter adapter's choices, disables the
 * button, dismisses the popup and asks the article list for an unfiltered listing.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.fragment.ArticleListFragment;

/**
 * "Clear" in the together filter: drops every choice and lists without a filter.
 */
class ClearFilterClickListener implements View.OnClickListener {
    final InfoPageActivity activity;

    ClearFilterClickListener(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togetherFilterAdapter.resetSelection(true);
        v.setEnabled(false);
        activity.togetherFilterPopup.dismiss();
        ((ArticleListFragment) activity.contentFragment).onTextReceived(null);
    }
}
