/*
 * Text watcher for the feedback input that recolours the navigation bar's right-hand text after
 * each edit; only afterTextChanged does any work.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.company.juncai.R;

/** Shows the "确定" button as active while the feedback has text. */
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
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
        // Trimming means text of only spaces, such as "   ", has length 0 and keeps the inactive
        // colour; only the colour is changed here, not the click handling.
        activity.setNavigationRightTextColor(activity.getResources().getColor(
                s.toString().trim().length() > 0 ? R.color.white : R.color.navigation_text_no_click));
    }
}
