/*
 * Turns GroupModuleFragment's refresh spinner on when its article list is empty and off otherwise,
 * provided the list view exists.
 */
package im.velnetro.colorful.fragment;

class ShowEmptyRunnable implements Runnable {
    final GroupModuleFragment fragment;

    ShowEmptyRunnable(GroupModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.listView != null) {
            this.fragment.listView.setRefreshing(this.fragment.articleList.size() == 0);
        }

    }
}
