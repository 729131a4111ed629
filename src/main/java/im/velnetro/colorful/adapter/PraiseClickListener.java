/*
 * Click handler for an activity row's praise button. It holds the adapter and the row's
 * ActivityInfo and passes the click to the adapter's fragment, which chooses between praising and
 * withdrawing.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.ActivityInfo;

/**
 * Praise button of an activity row: praises the activity, or takes the praise back.
 */
class PraiseClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;
    final ActivityInfo info;

    PraiseClickListener(ActivityListAdapter adapter, ActivityInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.togglePraise(info);
    }
}
