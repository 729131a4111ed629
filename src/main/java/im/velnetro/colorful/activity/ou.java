/*
 * Cancel button of the share dialog. A tap dismisses the dialog; the constructor's activity
 * argument is not used.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * "否" of GroupChatListActivity's share confirmation: closes the dialog.
 */
class ou implements View.OnClickListener {
    final TextButtonsDialog dialog;

    ou(GroupChatListActivity activity, TextButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
