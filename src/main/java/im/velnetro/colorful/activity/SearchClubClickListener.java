/*
 * When the search area is tapped, hides the search view, shows the clear button and makes the edit
 * cursor visible. This is the same state the text watcher sets for non-empty input.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class SearchClubClickListener implements android.view.View.OnClickListener {

    SearchClubClickListener(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.searchView.setVisibility(View.GONE);
        activity.clearButton.setVisibility(View.VISIBLE);
        activity.searchEditText.setCursorVisible(true);
    }

    final SearchClubActivity activity;
}
