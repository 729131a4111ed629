package im.velnetro.colorful.widget.loopview;

/**
 * Told by LoopView which item the user settled on.
 */
public interface LoopListener {
    /** @param item index of the selected item in the view's list */
    void onItemSelect(int item);
}
