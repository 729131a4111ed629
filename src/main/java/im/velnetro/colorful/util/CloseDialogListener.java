/*
 * Callback interface with two no-argument notifications for a dialog, reset and closed.
 */
package im.velnetro.colorful.util;

public interface CloseDialogListener {
    void onDialogReset();

    void onDialogClosed();
}
