/*
 * Switches the contacts screen from its title bar to its search bar on click, hiding one and
 * showing the other, and turns on the search field's cursor.
 */
package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Desc:    搜索图标点击事件监听器
 */
class AddPhoneContactsSearchClickListener implements View.OnClickListener {

    final AddPhoneContactsActivity activity;

    AddPhoneContactsSearchClickListener(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.titleBar.setVisibility(View.GONE);
        activity.searchBar.setVisibility(View.VISIBLE);
        activity.searchEdit.setCursorVisible(true);
    }
}
