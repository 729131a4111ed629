package com.velnetro.emojilibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input box for text with emoji. Emoji are plain Unicode characters drawn by the system font;
 * the panels insert them with EmojiconsFragment.input.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
