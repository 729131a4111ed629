/*
 * Wraps an array of texts and reads items by index; the array is kept as passed, and a bad index
 * throws.
 */
package im.velnetro.colorful.widget.wheels.adapter;

/**
 * The items of a WheelView, given as text.
 */
public class WheelAdapter {
    private final CharSequence[] items;

    public WheelAdapter(CharSequence[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        return items[index];
    }
}
