/*
 * Switches InsertFriendActivity between two states on every edit, toggling the clear button,
 * search entry, next row and result list together. Emptying the box also clears the stored results
 * and refreshes their adapter, so old hits do not flash up when the list is shown again. Any
 * non-empty change starts a new search.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Typing in InsertFriendActivity's search box switches to search mode (entries hidden, results
 * shown) and searches the trimmed text; clearing it goes back to the entries.
 */
class InsertFriendSearchTextWatcher implements TextWatcher {

    final InsertFriendActivity activity;

    InsertFriendSearchTextWatcher(InsertFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Because of the trim, text made only of spaces counts as empty and returns to the
        // entries.
        if (TextUtils.isEmpty(keyword)) {
            activity.clearView.setVisibility(View.GONE);
            activity.insertSearchView.setVisibility(View.VISIBLE);
            activity.searchInput.setCursorVisible(false);
            activity.nextView.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
            activity.userRoles.clear();
            activity.friendsAdapter.notifyDataSetChanged();
        } else {
            activity.clearView.setVisibility(View.VISIBLE);
            activity.insertSearchView.setVisibility(View.GONE);
            // The search starts before the result list becomes visible, with the keyword already
            // trimmed.
            activity.searchFriends(keyword);
            activity.nextView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
