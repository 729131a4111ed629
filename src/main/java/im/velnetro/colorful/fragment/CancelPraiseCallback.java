/*
 * Handles the server reply to an un-praise request started by
 * PollModuleFragment.cancelPraiseActivity. It always releases the fragment's requesting flag, so a
 * later praise or un-praise can be sent. On success it updates the item in place, redraws the list
 * and rewrites the local cache.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityCancelPraiseResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class CancelPraiseCallback extends ApiResponseListener<ActivityCancelPraiseResponse> {
    final PollModuleFragment owner;
    final ActivityInfo activity;

    CancelPraiseCallback(PollModuleFragment owner, Context context, ActivityInfo ctx) {
        super(context);
        this.owner = owner;
        activity = ctx;
    }

    @Override
    public void onResponse(ActivityCancelPraiseResponse response) {
        super.onResponse(response);
        owner.requesting = false;
        if (response.isSuccess()) {
            activity.setIsPraise(Boolean.FALSE);
            // The count is clamped at zero: a count of 5 becomes 4, while 0 stays 0.
            activity.setPraiseNum(CommonUtils.safeInteger(activity.getPraiseNum()) - 1 >= 0 ? CommonUtils.safeInteger(activity.getPraiseNum()) - 1 : 0);
            if(owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
            // The cache is rewritten so a later cache load shows the un-praised state.
            owner.saveCache();
        }
    }

}
