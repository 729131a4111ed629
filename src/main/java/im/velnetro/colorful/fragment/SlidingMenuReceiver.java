/*
 * Relays SlidingMenuLeftFragment's two local broadcasts to its refresh method.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.JsonUtil;

/**
 * CHANGE_ROLE carries the new role as JSON under "obj" and is shown as the current role; UPDATE
 * reloads the current role of the session.
 */
class SlidingMenuReceiver extends BroadcastReceiver {
    private final SlidingMenuLeftFragment fragment;

    SlidingMenuReceiver(SlidingMenuLeftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SlidingMenuLeftFragment.ACTION_CHANGE_ROLE.equals(intent.getAction())) {
            // The role shown is the one carried by the intent, not the stored current role.
            fragment.refresh(JsonUtil.fromJson(intent.getStringExtra("obj"), UserRole.class));
        } else {
            fragment.refresh(ColorfulApplication.getCurrentRole());
        }
    }
}
