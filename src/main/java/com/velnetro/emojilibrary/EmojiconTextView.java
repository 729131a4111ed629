/*
 * Intercepts setText(CharSequence, BufferType), copies the text into a SpannableStringBuilder,
 * lets EmojiconHandler.addEmojis span its emoji at the current text size, and only then hands it
 * to TextView.
 */
package com.velnetro.emojilibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view for text with emoji (nicknames, chips, replies): the emoji of its text show as the
 * library's drawables, as large as the text.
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

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null is passed straight on, as there is nothing to scan.
        if (text != null) {
            // The copy is what gets spanned, so the caller's String or Spannable is left as it
            // was.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, (int) getTextSize());
            text = builder;
        }
        super.setText(text, type);
    }
}
