/*
 * Infers the keyboard state from layout bottoms alone. The first layout reports INIT and records
 * the height, and every later layout compares its bottom with the tallest one seen. Each SHOW or
 * HIDE fires once per change, guarded by hasKeyboard.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a screen whose window resizes for the soft keyboard (adjustResize). It tells its
 * listener that the keyboard was shown when its height shrinks after the first layout, and hidden
 * when the height grows back.
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private boolean hasInit;
    private boolean hasKeyboard;
    private int initHeight;
    private KeyboardStateListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasInit) {
            hasInit = true;
            // b is the bottom edge relative to the parent, which equals the height when the top is
            // 0.
            initHeight = b;
            if (listener != null) {
                listener.onStateChanged(KEYBOARD_STATE_INIT);
            }
            return;
        }
        // The tallest height seen is the height without the keyboard.
        initHeight = Math.max(initHeight, b);
        // Any shrink counts as the keyboard: a root laid out with bottom 1800 px and then 1100
        // reports SHOW once, and back at 1800 it reports HIDE. A listener set after the first
        // layout never gets INIT.
        if (b < initHeight) {
            if (!hasKeyboard) {
                hasKeyboard = true;
                if (listener != null) {
                    listener.onStateChanged(KEYBOARD_STATE_SHOW);
                }
            }
        } else if (hasKeyboard) {
            hasKeyboard = false;
            if (listener != null) {
                listener.onStateChanged(KEYBOARD_STATE_HIDE);
            }
        }
    }
}
