/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshListView):
   wraps a real ListView, passes adapter, click and scroll listeners and the empty view to it, and
   calls the last-item listener when scrolling settles with the last row showing (the user's scroll
   listener still gets every event). updateEmptyView/setEmptyViewVisible are setRefreshing(boolean)
   too (the topic screens' names for it);
   setEmptyState shows or hides the empty view (the maker's addition to the library). */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private AbsListView.OnScrollListener onScrollListener;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private boolean lastItemVisible;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private View emptyView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setOnScrollListener(new ScrollWatcher());
        // Like the library, the list starts with a non-selectable header (its loading row), so
        // item positions count from 1.
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // As the library: the first row may be the loading header (no height), so 0 or 1.
        return listView.getFirstVisiblePosition() <= 1
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        onLastItemVisibleListener = listener;
    }

    /**
     * Moves the view (out of any parent it has) over the list, and lets the ListView show it while
     * its adapter is empty.
     */
    public void setEmptyView(View newEmptyView) {
        if (emptyView != null) {
            wrapper.removeView(emptyView);
        }
        emptyView = newEmptyView;
        if (newEmptyView != null) {
            if (newEmptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
            }
            wrapper.addView(newEmptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(newEmptyView);
    }

    /** Starts a refresh, which calls the refresh listener. */
    public void setRefreshing(boolean doScroll) {
        // doScroll is ignored and the listener is called at once. In the library, true first
        // scrolls the header into view and calls the listener once that scroll ends.
        setRefreshing();
    }

    /**
     * updateEmptyView and setEmptyViewVisible are setRefreshing(doScroll) too, under the names the
     * topic screens give it: they call it once their list is built and again after a post.
     */
    public void updateEmptyView(boolean doScroll) {
        setRefreshing();
    }

    public void setEmptyViewVisible(boolean doScroll) {
        setRefreshing();
    }

    /** Shows the empty view (and hides the list) when show is true, the other way round when false. */
    private void showEmptyView(boolean show) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(show ? VISIBLE : GONE);
        getRefreshableView().setVisibility(show ? GONE : VISIBLE);
    }

    public void setEmptyState(boolean show) {
        showEmptyView(show);
    }

    /** Watches the ListView's scrolling for the last row, then passes each event on. */
    private class ScrollWatcher implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
            // A programmatic scroll (no touch or fling under way) that brings the last row into view
            // counts as reaching it, as a settled fling does below.
            if (visible && !lastItemVisible && scrollState == SCROLL_STATE_IDLE && firstVisibleItem > 0
                    && onLastItemVisibleListener != null) {
                lastItemVisible = true;
                onLastItemVisibleListener.onLastItemVisible();
            }
            lastItemVisible = visible;
            if (onScrollListener != null) {
                onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            scrollState = state;
            if (state == SCROLL_STATE_IDLE && lastItemVisible && onLastItemVisibleListener != null) {
                onLastItemVisibleListener.onLastItemVisible();
            }
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(view, state);
            }
        }
    }
}
