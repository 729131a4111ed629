/*
 * Receives ACTION_UPDATE through the registration MeFragment2nd makes in onCreate. It hands every
 * intent, whatever its extras, to the fragment's refresh().
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Me tab's "…MeFragment2nd.UPDATE" broadcast: the tab shows the current role again.
 */
class MeUpdateReceiver extends BroadcastReceiver {
    private final MeFragment2nd fragment;

    MeUpdateReceiver(MeFragment2nd fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refresh();
    }
}
