/*
 * Loads the next article page when the list's last row comes into view. It does nothing while a
 * load is running, after the footer reaches TheEnd, or while fewer than 10 articles are shown.
 * Setting Loading first blocks repeat triggers until a callback resets the footer.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadState;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    LoadMoreListener(LatestInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.footerView.getState() == LoadState.Loading
                || fragment.footerView.getState() == LoadState.TheEnd) {
            return;
        }

        if (fragment.articles.size() < 10) {
            return;
        }

        fragment.footerView.setState(LoadState.Loading);

        fragment.refresh();
    }

    final LatestInfoFragment fragment;
}
