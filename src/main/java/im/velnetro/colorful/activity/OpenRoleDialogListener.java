/*
 * Click handler for a TextButtonsDialog button. It holds the dialog and the role it was built for,
 * dismisses the dialog first, then passes that role to InsertFriendActivity.togglePublicRole.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/** "Make public" in InsertFriendActivity's dialog: closes it and toggles the role public. */
class OpenRoleDialogListener implements View.OnClickListener {

    final InsertFriendActivity activity;
    final TextButtonsDialog dialog;
    final UserRole role;

    OpenRoleDialogListener(InsertFriendActivity activity, TextButtonsDialog dialog, UserRole role) {
        this.activity = activity;
        this.dialog = dialog;
        this.role = role;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.togglePublicRole(role);
    }
}
