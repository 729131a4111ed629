/*
 * Handles a tap in ContactsChooseActivity by toggling the contact's choice, within the screen's
 * limit.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.CommonUtils;

/**
 * A contact in ContactsChooseActivity: a tap chooses it or takes it back (fixed ones stay), up to
 * the screen's maxCount.
 */
class ContactChooseItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsChooseActivity activity;

    ContactChooseItemClickListener(ContactsChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Contact contact = (Contact) parent.getAdapter().getItem(position);
        // A state of 0 marks a fixed contact, so the tap is ignored.
        if (contact.getIsChecked() == 0) {
            return;
        }
        // 1 is chosen and becomes 2 (not chosen); any other state is chosen only if room is left.
        if (contact.getIsChecked() == 1) {
            contact.setIsChecked(2);
            activity.selectedList.remove(contact);
        } else if (activity.selectedList.size() >= activity.maxCount) {
            CommonUtils.showToast(activity, "最多只能选择" + activity.maxCount + "人");
            return;
        } else {
            contact.setIsChecked(1);
            activity.selectedList.add(contact);
        }
        // The list and the chosen-contacts display are redrawn after every change.
        activity.adapter.notifyDataSetChanged();
        activity.refreshSelected(activity.selectedList);
    }
}
