/*
 * Handles the server's reply to deleting a favourite.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CollectRemoveResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

/** The server has deleted a favourite: the caller is told the list changed. */
class CollectRemoveCallback extends ApiResponseListener<CollectRemoveResponse> {
    final CollectActivity activity;

    CollectRemoveCallback(CollectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(CollectRemoveResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Only a successful deletion marks the result as changed; a failed one shows a toast.
            // The row was already removed locally before the request.
            activity.setResultChanged();
        } else {
            CommonUtils.showToast(activity, "删除失败");
        }
    }
}
