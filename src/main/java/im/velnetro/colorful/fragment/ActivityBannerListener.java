/*
 * Resets the fragment's page counter to 1 before loadPage, so the response is handled as a fresh
 * first page that clears the list and the cache.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.widget.BannerHeaderView;

/** A tap on the list's picture reloads the list from its first page. */
class ActivityBannerListener implements BannerHeaderView.BannerListener {
    final ActivityListFragment fragment;

    ActivityBannerListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick() {
        fragment.page = 1;
        fragment.loadPage();
    }
}
