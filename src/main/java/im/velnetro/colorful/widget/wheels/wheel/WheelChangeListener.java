/*
 * Receives the wheel plus the previous and new item index.
 */
package im.velnetro.colorful.widget.wheels.wheel;

/**
 * Told by WheelView when its current item changes.
 */
public interface WheelChangeListener {
    void onValueChanged(WheelView wheel, int oldValue, int newValue);
}
