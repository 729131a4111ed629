/*
 * Posted by onRestoreArgs after 500 ms. It shows the refresh spinner on LatestInfoFragment's list
 * only while no articles are loaded, and does nothing when the list is null.
 */
package im.velnetro.colorful.fragment;

class EmptyStateRunnable implements Runnable {

    EmptyStateRunnable(LatestInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listView != null) {
            fragment.listView.setRefreshing(fragment.articles.size() == 0);
        }
    }

    final LatestInfoFragment fragment;
}
