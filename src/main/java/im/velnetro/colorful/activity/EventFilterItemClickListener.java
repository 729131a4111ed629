/*
 * Item click listener for the event filter popup. It unselects the no-filter view, marks the
 * tapped row in eventFilterAdapter, closes eventFilterPopup and passes the category to the list
 * fragment.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.fragment.ArticleListFragment;

/**
 * A category in the event filter: lists the events of that category (tag = position + 1).
 */
class EventFilterItemClickListener implements AdapterView.OnItemClickListener {
    final InfoPageActivity activity;
    final View noFilter;

    EventFilterItemClickListener(InfoPageActivity activity, View noFilter) {
        this.activity = activity;
        this.noFilter = noFilter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        noFilter.setSelected(false);
        activity.eventFilterAdapter.setSelectedPosition(position);
        activity.eventFilterPopup.dismiss();
        ((ArticleListFragment) activity.contentFragment).onPositionSelected(position + 1);
    }
}
