/*
 * The base Volley error listener. It always closes the sender's overlay, and it shows a generic
 * failure toast only while the device reports a connection, so errors while offline pass without a
 * message.
 */
package im.velnetro.colorful.net;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkError;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;

/**
 * Error listener of a call: hides the progress overlay and, when the device is online (so the
 * server failed), says "操作失败". Volley calls the VolleyError form, which passes the error on as
 * a NetworkError to the form that does the work, so an override of either form is reached.
 */
public class NetworkErrorListener implements Response.ErrorListener {
    protected final Context context;

    public NetworkErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A NetworkError is passed on as it is; any other VolleyError, such as a timeout or server
        // error, is wrapped, so subclasses that override only the NetworkError form still see it.
        onErrorResponse(error instanceof NetworkError ? (NetworkError) error : new NetworkError(error));
    }

    public void onErrorResponse(NetworkError error) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgress();
        }
        // Connectivity is checked at the moment of the error through NetworkDetectorReceiver, not
        // when the request was sent.
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            // Some callers build their listener before they have a context (a fragment's field).
            Toast.makeText(context != null ? context : ColorfulApplication.getAppContext(), "操作失败", Toast.LENGTH_SHORT).show();
        }
    }
}
