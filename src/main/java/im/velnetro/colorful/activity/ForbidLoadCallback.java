/*
 * Turns a loaded silence list into ClubSettingForbidActivity state. An entry with rid 0 checks the
 * all-forbid switch, stores the "all_forbid" flag and is dropped from the list. The remaining
 * entries go to the adapter and make the hint view visible. A failed reply shows a toast and
 * unchecks the switch.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.SilenceMember;
import com.velnetro.api.response.SilenceGetResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.AppUtil;

import java.util.Iterator;

class ForbidLoadCallback extends ApiResponseListener<SilenceGetResponse> {
    final ClubSettingForbidActivity activity;

    ForbidLoadCallback(ClubSettingForbidActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(SilenceGetResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The switch is reset first, so it ends up checked only when an rid 0 entry is found
            // below.
            activity.setAllForbidChecked(false);
            // The explicit iterator lets the rid 0 entry be removed in place. With rids [5, 0, 7],
            // "all_forbid" is written false, then true, the loop stops, and [5, 7] remain. With an
            // empty list nothing is written, so the stored flag keeps its old value.
            for (Iterator<SilenceMember> it = response.getList().iterator(); it.hasNext(); ) {
                SilenceMember member = it.next();
                // rid 为 0 的条目表示全员禁言
                if (member.getRid() == 0) {
                    activity.setAllForbidChecked(true);
                    activity.editor.putBoolean("all_forbid", true);
                    activity.editor.commit();
                    it.remove();
                    break;
                } else {
                    activity.editor.putBoolean("all_forbid", false);
                    activity.editor.commit();
                }
            }
            if (response.getList().size() == 0) {
                activity.hintView.setVisibility(View.GONE);
            } else {
                activity.hintView.setVisibility(View.VISIBLE);
                activity.memberAdapter.addItems(response.getList());
                activity.memberAdapter.notifyDataSetChanged();
            }
        } else {
            AppUtil.showToast(activity, "服务器出错");
            activity.setAllForbidChecked(false);
        }
    }
}
