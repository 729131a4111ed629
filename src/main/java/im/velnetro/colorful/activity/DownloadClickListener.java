/*
 * Confirm-button listener for a download prompt in AccountManageActivity. It starts a download of
 * appInfo.getDownload() through the shared DownloadHelper instance and then dismisses the dialog.
 * appInfo is read at click time, so it must already be set then.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.util.DownloadHelper;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class DownloadClickListener implements View.OnClickListener{
    final AccountManageActivity activity;
    final TextButtonsDialog dialog;

    DownloadClickListener(AccountManageActivity activity, TextButtonsDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DownloadHelper.getInstance().download(activity.appInfo.getDownload());
        dialog.dismiss();
    }
}
