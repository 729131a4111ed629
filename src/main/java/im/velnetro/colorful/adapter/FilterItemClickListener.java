/*
 * Handles taps in a filter group's option grid. It toggles the tapped option, then stores the
 * grid's resulting selected position as the item's pending selectIndex. Finally it asks the parent
 * FilterAdapter to re-enable or disable the confirm view.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterViewHolder holder;
    final FilterAdapter adapter;

    FilterItemClickListener(FilterViewHolder holder, FilterAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        holder.gridAdapter.toggleSelection(position);
        holder.item.setSelectIndex(holder.gridAdapter.getSelectedPosition());
        holder.parentAdapter.updateConfirmState();
    }
}
