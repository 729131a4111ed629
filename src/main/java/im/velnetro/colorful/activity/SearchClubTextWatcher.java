/*
 * Drives club search from the edit box. After each change it strips spaces from the text and then
 * starts a search, defers one, or clears the results and resets the view when nothing is left. It
 * shares the loading, hasMore and searchKeyword fields with the activity and the search callback.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchClubTextWatcher implements TextWatcher {

    SearchClubTextWatcher(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Only plain spaces are removed, so "ab c" becomes "abc"; other whitespace is kept.
        activity.searchKeyword = activity.searchEditText.getText().toString().replaceAll(" ", "");
        if(!TextUtils.isEmpty(activity.searchKeyword))
        {
            activity.hasMore = true;
            if(activity.loading)
            {
                // While a request is in flight, the search is posted to run one second later
                // through the activity's handler instead of being sent at once.
                activity.handler.postDelayed(new SearchClubDelayedTask(this), 1000L);
            } else
            {
                activity.loading = true;
                activity.searchClubs(activity.searchKeyword);
            }
            activity.searchView.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.searchEditText.setCursorVisible(true);
        } else
        {
            // Setting hasMore to false makes any reply still in flight skip refilling the list
            // that is cleared here.
            activity.hasMore = false;
            activity.dismissProgress();
            activity.searchView.setVisibility(View.VISIBLE);
            activity.clearButton.setVisibility(View.GONE);
            activity.clubs.clear();
            activity.clubAdapter.notifyDataSetChanged();
            activity.searchEditText.setCursorVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    final SearchClubActivity activity;
}
