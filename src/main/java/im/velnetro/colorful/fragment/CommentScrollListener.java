/*
 * Listens to the comment list's scroll state and hides the soft keyboard through CommonUtils.
 */
package im.velnetro.colorful.fragment;

import android.widget.AbsListView;

import im.velnetro.colorful.util.CommonUtils;

/**
 * Scrolling the comments by hand puts the keyboard away.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final CommentFragment fragment;

    CommentScrollListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only a finger drag counts; a fling or a return to idle leaves the keyboard alone.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            CommonUtils.hideKeyboard(fragment.getActivity());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
