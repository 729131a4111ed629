/*
 * Converts a WheelAdapter into strings for LoopView and keeps a list of change listeners. Every
 * change the base class commits, and every setCurrentItem that moves the selection, goes through
 * onItemSelected, which first tells the base listener and then each change listener in the order
 * added.
 */
package im.velnetro.colorful.widget.wheels.wheel;

import android.content.Context;
import android.util.AttributeSet;

import im.velnetro.colorful.widget.loopview.LoopView;
import im.velnetro.colorful.widget.wheels.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker fed by a WheelAdapter: a LoopView whose change listeners get the old and new item
 * index, both when the user settles on another item and when setCurrentItem changes it.
 */
public class WheelView extends LoopView {
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's items, with the first one current. */
    public void setViewAdapter(WheelAdapter adapter) {
        ArrayList<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Each item is turned into a string once; later changes to the adapter do not reach
            // the wheel.
            texts.add(adapter.getItemText(i).toString());
        }
        // The reset to the first item does not tell the listeners.
        setArrayList(texts);
    }

    public void addChangingListener(WheelChangeListener listener) {
        // Duplicates are kept, so a listener added twice is called twice.
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return getSelectedItem();
    }

    /** Centres the item and tells the change listeners if it differs from the current one. */
    public void setCurrentItem(int index) {
        int oldItem = getSelectedItem();
        // setPosition ignores an index outside the list, so the selection stays and no listener
        // hears of it.
        setPosition(index);
        if (getSelectedItem() != oldItem) {
            onItemSelected(oldItem, getSelectedItem());
        }
    }

    @Override
    protected void onItemSelected(int oldItem, int newItem) {
        super.onItemSelected(oldItem, newItem);
        for (WheelChangeListener listener : changingListeners) {
            listener.onValueChanged(this, oldItem, newItem);
        }
    }
}
