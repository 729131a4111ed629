/*
 * A subclass that only forwards its context to NetworkErrorListener and adds no behaviour of its
 * own.
 */
package im.velnetro.colorful.net;

import android.content.Context;

/**
 * Error listener paired with Callback; behaves as NetworkErrorListener.
 */
public class ErrorListener extends NetworkErrorListener {

    public ErrorListener(Context context) {
        super(context);
    }
}
