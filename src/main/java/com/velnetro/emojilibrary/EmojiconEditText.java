/*
 * Hooks EmojiconHandler into editing so that each emoji in the box keeps an image span after every
 * change.
 */
package com.velnetro.emojilibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input box for text with emoji: the emoji of its text (typed, pasted or put in by the panels
 * with EmojiconsFragment.input) show as the library's drawables, as large as the text.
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

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Rescans the whole Editable, not just the changed range; addEmojis drops its old spans
        // first, so repeated runs never stack them.
        EmojiconHandler.addEmojis(getContext(), getText(), (int) getTextSize());
    }
}
