/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase): a
   vertical layout holding a small indicator row above the wrapped view. Dragging down while the
   wrapped view is at its top (or calling setRefreshing()) starts a refresh and calls the refresh
   listener; onRefreshComplete() ends it. Mode.DISABLED turns pulling off. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    /**
     * The library's Mode also has PULL_FROM_END, BOTH and MANUAL_REFRESH_ONLY. Here only these two
     * exist, so pulling from the end can't be turned on.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    /** Holds the wrapped view and, once set, an empty view drawn over it. */
    protected final FrameLayout wrapper;
    private final TextView indicator;
    private final int touchSlop;
    private final int pullThreshold;

    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float initialY;
    private float pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

        indicator = new TextView(context);
        indicator.setGravity(android.view.Gravity.CENTER);
        indicator.setPadding(0, pullThreshold / 4, 0, pullThreshold / 4);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        wrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its very top, so a downward drag may start a pull. */
    protected abstract boolean isReadyForPullStart();

    @Override
    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    @Override
    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled: shows the indicator and calls the listener. */
    public final void setRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        indicator.setText("Loading...");
        indicator.setVisibility(VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    @Override
    public final void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        indicator.setVisibility(GONE);
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing && isReadyForPullStart();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the downward distance counts here. By default the library also needs the
                // drag to be more vertical than horizontal before it takes over the gesture.
                if (!dragging && event.getY() - initialY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!canPull()) {
                    return false;
                }
                initialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && event.getY() - initialY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    pullDistance = event.getY() - initialY;
                    // The wrapped view stays where it is and only the row's text changes. The
                    // library scrolls its header and the content along with the finger.
                    indicator.setText(pullDistance >= pullThreshold ? "Release to refresh" : "Pull to refresh");
                    indicator.setVisibility(VISIBLE);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean release = event.getActionMasked() == MotionEvent.ACTION_UP
                            && pullDistance >= pullThreshold;
                    pullDistance = 0;
                    if (release) {
                        setRefreshing();
                    } else {
                        indicator.setVisibility(GONE);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
