/*
 * Handles the reply to a role-creation request from the role info screen. On success it shows a
 * joined toast and runs a task that saves the new roles. When that task finishes, it sends a
 * friend request to the stored target using the stored interest id and name. On failure it shows a
 * join-failed toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.RolesV2CreateResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

class RoleJoinCallback extends ApiResponseListener<RolesV2CreateResponse> {
    final String avatarUrl;
    final ScanRoleInfoActivity activity;
    final long interestId;
    final String interestName;
    final long targetId;

    RoleJoinCallback(ScanRoleInfoActivity scanRoleInfoActivity, Context context, boolean showProgress, String avatarUrl, long interestId, String interestName, long targetId) {
        super(context, showProgress);
        this.activity = scanRoleInfoActivity;
        this.avatarUrl = avatarUrl;
        this.interestId = interestId;
        this.interestName = interestName;
        this.targetId = targetId;
    }

    @Override
    public void onResponse(RolesV2CreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            CommonUtils.showToast(this.activity, "加入世界成功，正在添加好友");
            this.activity.requestTask = new RoleJoinTask(this, response);
            CommonUtils.executeTask(this.activity.requestTask, new Object[0]);
            return;
        }
        CommonUtils.showToast(this.activity, "加入世界失败");
    }
}
