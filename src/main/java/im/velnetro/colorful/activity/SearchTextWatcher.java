/*
 * Only afterTextChanged does work. The keyword is trimmed, so a box holding only spaces counts as
 * empty and shows the whole list.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The member search box: each change searches; an empty box shows the whole list.
 */
class SearchTextWatcher implements TextWatcher {
    final GroupChatMemberListActivity activity;

    SearchTextWatcher(GroupChatMemberListActivity activity) {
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
        // The clear button shows only while there is a keyword.
        activity.clearButton.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        if (keyword.isEmpty()) {
            // Setting memberAdapter back undoes the switch to searchAdapter that a search made.
            activity.listView.setAdapter(activity.memberAdapter);
        } else {
            activity.searchMembers(keyword);
        }
    }
}
