package im.velnetro.colorful.http.upload;

import com.lidroid.xutils.c.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the transfers (uploads and downloads) that a screen started, so that they are cancelled
 * when the screen goes: BaseActivity and BaseFragment call cancel from onDestroy.
 */
public class CallbackRegistry {
    private static final Map<Object, List<c_2>> transfers = new HashMap<Object, List<c_2>>();

    public static synchronized void register(Object owner, c_2 handler) {
        if (handler == null) {
            return;
        }
        List<c_2> list = transfers.get(owner);
        if (list == null) {
            list = new ArrayList<c_2>();
            transfers.put(owner, list);
        }
        list.add(handler);
    }

    /** Cancels every transfer of the owner; their callbacks then report no success. */
    public static void cancel(Object owner) {
        List<c_2> list;
        synchronized (CallbackRegistry.class) {
            list = transfers.remove(owner);
        }
        if (list != null) {
            for (c_2 handler : list) {
                handler.a();
            }
        }
    }
}
