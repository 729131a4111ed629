/*
 * Receives a folder detail reply for MyVideoActivity and feeds the same data to its folder and
 * video loaders, folder first.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.request.cloud.CloudFolderDetailResponse;

class FolderDetailCallback extends ApiResponseListener<CloudFolderDetailResponse> {
	final MyVideoActivity activity;

	FolderDetailCallback(MyVideoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponse(CloudFolderDetailResponse result) {
		super.onResponse(result);
		// Loading ends before the result is checked, so the indicator stops on success and on
		// failure alike.
		activity.onLoadFinished();
		// A successful reply with null data counts as a failure and shows the toast.
		if (result.isRet() && result.getData() != null) {
			activity.loadFolderData(result.getData());
			activity.loadVideoData(result.getData());
		} else {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
		}
	}
}
