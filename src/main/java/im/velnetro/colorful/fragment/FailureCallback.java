/*
 * Network error listener for ArticeInfoFragment requests. onErrorResponse only runs the base
 * NetworkErrorListener handling and adds nothing of its own.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.android.volley.NetworkError;

import im.velnetro.colorful.net.NetworkErrorListener;

class FailureCallback extends NetworkErrorListener {

    final ArticeInfoFragment articleFragment;

    FailureCallback(ArticeInfoFragment articeInfoFragment, Context context) {
        super(context);
        articleFragment = articeInfoFragment;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        super.onErrorResponse(error);
    }
}
