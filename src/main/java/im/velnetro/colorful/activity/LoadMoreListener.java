/*
 * Reloadable hook that BaseListActivity sets on its list view to fetch the next page when the last
 * row becomes visible.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.Reloadable;

class LoadMoreListener implements Reloadable {
    final BaseListActivity activity;

    LoadMoreListener(BaseListActivity baseListActivity) {
        this.activity = baseListActivity;
    }

    @Override
    public void reload() {
        // start loading the next page only when no load is running
        if (this.activity.loadMoreFooter.getState() == LoadState.Idle) {
            // Set to Loading before loadData, so a repeat call while this load runs is ignored.
            this.activity.loadMoreFooter.setState(LoadState.Loading);
            this.activity.loadData();
        }
    }
}
