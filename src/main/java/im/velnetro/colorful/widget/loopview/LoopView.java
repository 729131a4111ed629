/*
 * Draws a vertical column of strings scrolled by a single pixel offset: item i lies at i times the
 * row height, and the item whose position equals the offset is centred. Touches move the offset
 * directly while dragging, then hand it to an OverScroller as a fling or as a short scroll to the
 * nearest row; computeScroll copies the scroller's position back each frame and, once it stops,
 * snaps or commits the selection. selectedItem changes only when the offset rests exactly on a
 * row, and the listener hears of it only through select, so programmatic setters stay silent.
 */
package im.velnetro.colorful.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;

/**
 * Wheel picker: a vertical column of text items with the selected one in the middle between two
 * lines. The user drags or flings the column, or taps an item, and it settles on the nearest item;
 * the listener then gets that item's index if it changed. The column stops at the first and last
 * item.
 */
public class LoopView extends View {
    /**
     * The view asks for seven rows of height, with the selected row in the middle.
     */
    private static final int VISIBLE_ITEMS = 7;

    private ArrayList<String> items = new ArrayList<String>();
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private LoopListener listener;

    /**
     * Twice the text size in pixels; every offset is a multiple of it when the wheel is at rest.
     */
    private int itemHeight;
    /** Scroll distance in pixels from item 0 being centred. */
    private int offsetY;
    private int selectedItem;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Set when a fling starts, so computeScroll knows to snap once the fling stops between rows.
     */
    private boolean settling;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        initStyle();
        setTextSize(16);
    }

    /** Sets the default look: dark centre item, grey outer items and grey lines. */
    public void initStyle() {
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffc5c5c5);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        invalidate();
    }

    /** Text size in sp; each item row is twice as tall as the text. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        itemHeight = Math.round(px * 2);
        // Recomputing the offset keeps the same item centred after the row height changes.
        // Example: 16 sp at a scale of 2 gives 32 px text and 64 px rows, so item 3 sits at offset
        // 192.
        offsetY = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    /** The items to show; the selection moves to the first item. */
    public void setArrayList(ArrayList<String> items) {
        this.items = items;
        // A running fling is stopped so computeScroll cannot write an old position over the reset
        // offset.
        scroller.forceFinished(true);
        selectedItem = 0;
        offsetY = 0;
        invalidate();
    }

    /** Centres the item at position without telling the listener. */
    public void setPosition(int position) {
        // Out-of-range positions are ignored, leaving the current item in place.
        if (position < 0 || position >= items.size()) {
            return;
        }
        scroller.forceFinished(true);
        // Clearing settling and setting selectedItem before the offset means the next
        // computeScroll finds the offset on the selected row and does nothing.
        settling = false;
        selectedItem = position;
        offsetY = position * itemHeight;
        invalidate();
    }

    /** Index of the centred item. */
    public int getSelectedItem() {
        return selectedItem;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /** Called when the user settles on another item; tells the listener. */
    protected void onItemSelected(int oldItem, int newItem) {
        if (listener != null) {
            listener.onItemSelect(newItem);
        }
    }

    private int maxOffset() {
        // For an empty list, (0 - 1) times the row height is negative, so the limit becomes 0.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            float textWidth = 0;
            for (String item : items) {
                textWidth = Math.max(textWidth, centerPaint.measureText(item));
            }
            // The widest text plus one row height as side margin plus padding; an AT_MOST limit
            // caps it.
            int wanted = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
            width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(wanted, MeasureSpec.getSize(widthMeasureSpec)) : wanted;
        }
        // With 64 px rows this asks for 448 px plus padding, which resolveSize may shrink.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty() || itemHeight == 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Rows that fit in half the height, plus one spare, on each side of the centre. Example:
        // 448 px high with 64 px rows gives 4.5.
        float halfRows = (getHeight() / 2f) / itemHeight + 1;
        // Only rows near the centre are drawn. Example: offset 192 (row 3) gives floor(3 - 4.5) =
        // -2, raised to 0, and ceil(7.5) = 8, lowered to the last index.
        int first = Math.max(0, (int) Math.floor(offsetY / (float) itemHeight - halfRows));
        int last = Math.min(items.size() - 1, (int) Math.ceil(offsetY / (float) itemHeight + halfRows));
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the text's vertical middle on y instead of its
        // baseline.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = first; i <= last; i++) {
            // Row i lands on centerY exactly when the offset equals i times the row height.
            float y = centerY + i * itemHeight - offsetY;
            float distance = Math.abs(y - centerY);
            // A row counts as selected while within half a row of the centre.
            Paint paint = distance < itemHeight / 2f ? centerPaint : outerPaint;
            // Items fade out towards the edges.
            int alpha = (int) (255 * Math.max(0f, 1f - distance / (getHeight() / 2f + itemHeight)));
            paint.setAlpha(alpha);
            canvas.drawText(items.get(i), centerX, y + baselineShift, paint);
        }
        // The paints are reused, so the last row's opacity would otherwise carry over to the next
        // draw.
        centerPaint.setAlpha(255);
        outerPaint.setAlpha(255);
        // The two lines frame the centre row across the full width.
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take touches, so they pass to the views behind it.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                downY = lastY = event.getY();
                dragging = false;
                // Stops a surrounding scroll container from taking the gesture once it moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY follows the finger even before dragging starts, so the slop distance
                // itself is never scrolled.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up makes lastY − y positive, so the offset grows and later
                    // items rise; the result is clamped to 0..maxOffset.
                    offsetY = Math.max(0, Math.min(maxOffset(), offsetY + (int) (lastY - event.getY())));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Velocity in pixels per second, capped at the system's maximum fling speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because the offset moves against the finger; the
                        // fling's end is bounded by the first and last rows.
                        scroller.fling(0, offsetY, 0, -velocity, 0, 0, 0, maxOffset());
                        settling = true;
                        postInvalidateOnAnimation();
                    } else {
                        settle(offsetY);
                    }
                } else {
                    // A tap moves the tapped row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // The tap's distance from the centre is added to the offset, so tapping one
                    // row below the centre settles on the next item.
                    settle(offsetY + (int) (event.getY() - centerY));
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(offsetY);
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Scrolls to the item nearest to the given offset. */
    private void settle(int targetOffset) {
        // Rounds to the nearest row and clamps to the list. Example: offset 100 with 64 px rows
        // gives 1.5625, rounded to 2, target 128, a 28 px scroll over 200 ms.
        int item = Math.round(targetOffset / (float) itemHeight);
        item = Math.max(0, Math.min(items.size() - 1, item));
        int target = item * itemHeight;
        // Cleared so that when this short scroll ends, computeScroll takes the selection branch
        // instead of settling again.
        settling = false;
        if (target != offsetY) {
            scroller.startScroll(0, offsetY, 0, target - offsetY, 200);
            postInvalidateOnAnimation();
        } else {
            // Already on the row, so the choice is committed at once.
            select(item);
        }
    }

    private void select(int item) {
        int oldItem = selectedItem;
        selectedItem = item;
        // The listener is told only when the row differs from the previous one.
        if (oldItem != item) {
            onItemSelected(oldItem, item);
        }
    }

    @Override
    public void computeScroll() {
        // Runs while the scroller moves, including its final step; the offset is copied back and
        // another frame is requested.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
            if (!scroller.isFinished()) {
                return;
            }
        }
        // computeScroll runs on every draw, so these checks keep it from acting while idle or
        // while the finger still holds the wheel.
        if (scroller.isFinished() && !dragging && items.size() > 0 && itemHeight > 0) {
            if (settling) {
                // A fling ended between items: snap to the nearest one.
                settle(offsetY);
            } else if (offsetY % itemHeight == 0 && offsetY / itemHeight != selectedItem) {
                // A finished short scroll lands on a row exactly, and that row becomes the
                // selection.
                select(offsetY / itemHeight);
            }
        }
    }
}
