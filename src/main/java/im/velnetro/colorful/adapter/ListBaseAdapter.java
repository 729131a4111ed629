/*
 * Generic BaseAdapter base that keeps a list of items and an inflater taken from the context;
 * subclasses supply getView. The list may start null: getCount treats null as empty, and addItem
 * or addItems create or adopt a list, but getItem needs a non-null list. None of the mutators
 * calls notifyDataSetChanged, so callers must refresh the view themselves.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter<E> extends BaseAdapter {
    protected LayoutInflater inflater;
    private List<E> items;
    protected Context context;

    public ListBaseAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<E> getItems() {
        return items;
    }

    /**
     * Creates a list on the first add, so an adapter built with null can still grow.
     */
    public void addItem(E item){
        if(items == null){
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void setItems(List<E> items) {
        this.items = items;
    }

    public void removeItem(E item){
        if(items != null){
            items.remove(item);
        }
    }

    /**
     * With no list yet, adopts the given list object itself, so later adds also change the
     * caller's list.
     */
    public void addItems(List<E> items){
        if(this.items == null){
            this.items = items;
        }else{
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public E getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
