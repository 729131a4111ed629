/*
 * Replaces the club settings screen's manager list with the members from a successful response and
 * refreshes its count hint.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/**
 * Fills the manager list and its "（n/10）" count.
 */
class LoadManagersCallback extends ApiResponseListener<ClubsMembersResponse> {
    final ClubSettingManagerActivity activity;

    LoadManagersCallback(ClubSettingManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ClubsMembersResponse response) {
        super.onResponse(response);
        // A failed answer or a null member list leaves the shown managers and the hint unchanged.
        if (response.isSuccess() && response.getMembers() != null) {
            activity.managers.clear();
            activity.managers.addAll(response.getMembers());
            activity.memberAdapter.notifyDataSetChanged();
            // countHintFormat gets the size as a string; three managers fill it with "3".
            activity.hintText.setText(String.format(activity.countHintFormat, String.valueOf(activity.managers.size())));
        }
    }
}
