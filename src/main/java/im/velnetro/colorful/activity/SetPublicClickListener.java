/*
 * Reaches the activity through parent.adapter.activity and passes parent along to makeRolePublic.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/** "设为公开" in the add dialog: makes the role public, then the add runs again. */
class SetPublicClickListener implements View.OnClickListener {

    final PhoneContactClickListener parent;
    final TextButtonsDialog dialog;

    SetPublicClickListener(PhoneContactClickListener parent, TextButtonsDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the role change starts.
        dialog.dismiss();
        parent.adapter.activity.makeRolePublic(parent);
    }
}
