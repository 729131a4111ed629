/*
 * Turns PublishModuleFragment's refresh spinner on when its activity list is null or empty, and
 * off otherwise.
 */
package im.velnetro.colorful.fragment;

class UpdateRefreshStateRunnable implements Runnable {
    final PublishModuleFragment fragment;

    UpdateRefreshStateRunnable(PublishModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.setRefreshing(fragment.activityList == null || fragment.activityList.size() == 0);
    }
}
