/*
 * Turns a ListView into a paged list by registering itself as its own scroll listener. onScroll
 * records whether the last row is visible, and onScrollStateChanged calls reload only when
 * scrolling comes to rest with that row showing. Calling setOnScrollListener from outside would
 * replace this listener and stop the load-more calls.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its listener to load more when the last row (the footer included) comes
 * into view. It calls again each time the list is scrolled while the last row is visible, so the
 * listener decides whether a load is already running.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private Reloadable onLastItemVisibleListener;
    /**
     * Updated on every scroll callback and read only when the scroll state turns idle.
     */
    private boolean lastItemVisible;

    public LoadMoreListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    public void setOnLastItemVisibleListener(Reloadable listener) {
        this.onLastItemVisibleListener = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The totalItemCount check keeps an empty list from counting as scrolled to the end.
        // Example: first 10, 5 visible, 15 in total gives 15 >= 15, so true.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the change to idle triggers, so a load is asked for once per finished scroll rather
        // than on every frame.
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
            onLastItemVisibleListener.reload();
        }
    }
}
