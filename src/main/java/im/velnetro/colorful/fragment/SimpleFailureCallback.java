/*
 * Network error listener for ArticeInfoFragment with no overrides, so errors get only the base
 * NetworkErrorListener handling.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;

class SimpleFailureCallback extends NetworkErrorListener {
    final ArticeInfoFragment articleFragment;

    SimpleFailureCallback(ArticeInfoFragment articleFragment, Context context) {
        super(context);
        this.articleFragment = articleFragment;
    }
}
