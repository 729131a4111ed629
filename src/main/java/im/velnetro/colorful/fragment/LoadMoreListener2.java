package im.velnetro.colorful.fragment;

import im.velnetro.colorful.widget.LoadState;

class LoadMoreListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

    final LatestInfoFragment2 fragment;

    LoadMoreListener2(LatestInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Prevents overlapping requests and loading past the end. Result and error handlers set
        // Idle again.
        if (fragment.footerView.getState() != LoadState.Loading && fragment.footerView.getState() != LoadState.TheEnd) {
            fragment.footerView.setState(LoadState.Loading);
            fragment.loadPage();
        }
    }
}
