package im.velnetro.colorful.util;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Simple message dialogs.
 */
public class DialogUtils {

    /** Shows a title and message with one OK button that closes the dialog. */
    public static void showMessageDialog(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

}
