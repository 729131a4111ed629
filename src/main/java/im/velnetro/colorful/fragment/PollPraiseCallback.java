/*
 * Handles the praise request for one event. The fragment's requesting flag is cleared on every
 * answer. On success the same ActivityInfo object held in the list is updated in place, so the
 * adapter and the cache pick up the change.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityPraiseResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** A praise of an event went through: the row shows it and the cache is saved again. */
class PollPraiseCallback extends ApiResponseListener<ActivityPraiseResponse> {
    final PollModuleFragment owner;
    final ActivityInfo activity;

    PollPraiseCallback(PollModuleFragment owner, Context context, ActivityInfo activity) {
        super(context);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onResponse(ActivityPraiseResponse response) {
        super.onResponse(response);
        // Cleared before the success check, so a failed praise also allows a new request.
        owner.requesting = false;
        if (response.isSuccess()) {
            activity.setIsPraise(Boolean.TRUE);
            // The count goes through safeInteger and is then incremented; for example, 4 becomes
            // 5.
            activity.setPraiseNum(CommonUtils.safeInteger(activity.getPraiseNum()) + 1);
            // The adapter may be null if the list was never built; the cache is still saved.
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
            owner.saveCache();
        }
    }
}
