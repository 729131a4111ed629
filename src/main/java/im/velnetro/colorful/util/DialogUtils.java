package im.velnetro.colorful.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Simple message dialogs.
 */
public class DialogUtils {

    /**
     * Shows a title and message with one OK button that closes the dialog. Its callers are screens
     * that close once the message is read, so the activity finishes when the dialog is dismissed.
     */
    public static void showMessageDialog(final Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.finish();
                    }
                })
                .show();
    }

}
