/*
 * Defines the callback a screen implements to learn how a payment ended; onPayResult only forwards
 * its flag to onPayFinished.
 */
package im.velnetro.colorful.listener;

/**
 * Receives the end of a payment: the pay service's result code (0 paid, -2 cancelled, -1 failed).
 */
public interface PayResultListener {

    void onPayFinished(int flag);

    /** The name the WeChat pay entry activities call. */
    default void onPayResult(int flag) {
        onPayFinished(flag);
    }
}
