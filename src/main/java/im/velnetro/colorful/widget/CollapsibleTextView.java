/*
 * Collapse state lives in two flags: collapsible is found while measuring, expanded is flipped by
 * clicks, and setText resets both. The view is its own click listener, so an outside listener set
 * later replaces the toggle.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView for long posts: text longer than COLLAPSED_LINES lines is shown cut to that many lines
 * with an ellipsis, and a tap shows it in full; another tap cuts it again. Short text is shown as
 * it is and taps do nothing. Setting new text collapses it again.
 */
public class CollapsibleTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 6;

    private boolean expanded;
    private boolean collapsible;

    public CollapsibleTextView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        expanded = false;
        collapsible = false;
        // Measure with every line first; onMeasure decides whether to cut.
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Checked once per text: after collapsible is set this block is skipped, so measuring the
        // cut text again, now at 6 lines, cannot undo the decision.
        if (!expanded && !collapsible && getLineCount() > COLLAPSED_LINES) {
            collapsible = true;
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
            // Measured again so that this pass reports the size of the cut text.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        if (!collapsible) {
            return;
        }
        // Only the line limit and the ellipsis change; the text stays, so the collapsible decision
        // still holds.
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
