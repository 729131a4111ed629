/*
 * Error listener for DataListFragment requests. After the base error handling it shows a short
 * failure toast, but only while the network is reported available, so offline failures get no
 * toast here.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;

class NetworkErrorCallback extends NetworkErrorListener {

    NetworkErrorCallback(DataListFragment fragment, Context context) {
        super(context);

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            Toast.makeText(fragment.getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
        }
    }

    final DataListFragment fragment;
}
