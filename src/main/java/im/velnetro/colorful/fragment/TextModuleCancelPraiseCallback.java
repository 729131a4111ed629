/*
 * Receives the answer to TextModuleFragment's un-praise request and, on success, marks the item
 * unpraised, lowers its count and redraws the list. It also releases the fragment's
 * praiseRequesting flag, which togglePraise sets so that only one praise request runs at a time.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.response.ActivityCancelPraiseResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/**
 * Applies a successful un-praise to the local item without asking the server for the new count.
 */
class TextModuleCancelPraiseCallback extends ApiResponseListener<ActivityCancelPraiseResponse> {
    final ActivityInfo info;
    final TextModuleFragment outer;

    TextModuleCancelPraiseCallback(TextModuleFragment outer, Context context, ActivityInfo info) {
        super(context);
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onResponse(ActivityCancelPraiseResponse response) {
        // The base listener runs first, before any local state changes.
        super.onResponse(response);
        // Cleared before the success check, so a failed request still lets the user try again.
        this.outer.praiseRequesting = false;
        // On failure the item is left as it was; only the flag is released.
        if (response.isSuccess()) {
            this.info.setIsPraise(false);
            int praiseNum;
            // The count drops by one but never below zero. For example, 5 becomes 4 and 0 stays 0.
            if (CommonUtils.safeInteger(this.info.getPraiseNum()).intValue() - 1 >= 0) {
                praiseNum = CommonUtils.safeInteger(this.info.getPraiseNum()).intValue() - 1;
            } else {
                praiseNum = 0;
            }

            // Stored as a plain int, so the item holds a count even if it had none before.
            this.info.setPraiseNum(praiseNum);
            if (this.outer.adapter != null) {
                this.outer.adapter.notifyDataSetChanged();
            }

            this.outer.refreshPraiseView();
        }

    }
}
