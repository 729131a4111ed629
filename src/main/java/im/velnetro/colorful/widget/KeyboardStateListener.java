package im.velnetro.colorful.widget;

/**
 * Told by KeyboardLayout when the soft keyboard appears or goes away.
 */
public interface KeyboardStateListener {
    /**
     * @param stateCode KeyboardLayout.KEYBOARD_STATE_SHOW (-3), KEYBOARD_STATE_HIDE (-2) or
     *                  KEYBOARD_STATE_INIT (-1)
     */
    void onStateChanged(int stateCode);
}
