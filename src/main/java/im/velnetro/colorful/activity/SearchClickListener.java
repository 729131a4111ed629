/*
 * Works directly on the activity's insertSearchView and searchInput fields on each tap.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/** Tapping the search box hides its hint and shows the cursor. */
class SearchClickListener implements View.OnClickListener {

    final InsertFriendActivity activity;

    SearchClickListener(InsertFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE rather than INVISIBLE, so the hint view also gives up its space.
        activity.insertSearchView.setVisibility(View.GONE);
        activity.searchInput.setCursorVisible(true);
    }
}
