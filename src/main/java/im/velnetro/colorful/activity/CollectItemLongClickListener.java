package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.manager.LocalCollectManager;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

/**
 * Offers to delete the pressed favourite (it leaves the list and the cache at once, then the
 * server is told) or to cancel it (CollectActivity.cancelCollect).
 */
class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectActivity activity;

    CollectItemLongClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Captured as a final object, so the buttons act on this favourite even if positions shift
        // before a button is pressed.
        final CollectBean collect = activity.collects.get(position);
        final TextButtonsDialog dialog = new TextButtonsDialog().show(activity);
        dialog.setTitle("删除这条收藏？");
        dialog.addButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item leaves the in-memory list and the local cache before removeCollect is
                // called. The row therefore disappears at once whatever the server replies.
                dialog.dismiss();
                activity.collects.remove(collect);
                activity.adapter.notifyDataSetChanged();
                LocalCollectManager.deleteCollect(collect.getId());
                activity.removeCollect(collect.getId());
                // Deleting the last favourite shows the empty view.
                if (activity.collects.isEmpty()) {
                    activity.showEmptyView();
                }
            }
        });
        dialog.addButton("取消收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.cancelCollect(collect);
            }
        });
        // Returning true consumes the long press, so the item click listener does not also fire.
        return true;
    }
}
