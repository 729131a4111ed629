package com.velnetro.emojilibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for text with emoji (nicknames, chips). Emoji are plain Unicode characters drawn by
 * the system font.
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
