/*
 * Maps each owner object to the HttpHandlers registered for it. register adds under the class
 * lock, while cancel takes the owner's whole list out under the lock and cancels each handler
 * outside it.
 */
package im.velnetro.colorful.http.upload;

import com.lidroid.xutils.http.HttpHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the transfers (uploads and downloads) that a screen started, so that they are cancelled
 * when the screen goes: BaseActivity and BaseFragment call cancel from onDestroy.
 */
public class CallbackRegistry {
    /**
     * Keyed by the owner's equals; an owner and its handlers stay here until cancel is called for
     * it.
     */
    private static final Map<Object, List<HttpHandler>> transfers = new HashMap<Object, List<HttpHandler>>();

    public static synchronized void register(Object owner, HttpHandler handler) {
        // Null handlers are dropped, so a list never holds null.
        if (handler == null) {
            return;
        }
        List<HttpHandler> list = transfers.get(owner);
        if (list == null) {
            list = new ArrayList<HttpHandler>();
            transfers.put(owner, list);
        }
        list.add(handler);
    }

    /** Cancels every transfer of the owner; their callbacks then report no success. */
    public static void cancel(Object owner) {
        List<HttpHandler> list;
        synchronized (CallbackRegistry.class) {
            // Removed first, so a handler registered after this point starts a new list and the
            // cancel calls run without the lock.
            list = transfers.remove(owner);
        }
        if (list != null) {
            for (HttpHandler handler : list) {
                handler.cancel();
            }
        }
    }
}
