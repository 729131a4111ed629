/*
 * Receives the xUtils HttpHandler of a started upload. If the activity is already finishing, the
 * request is cancelled. Otherwise the handle is registered with CallbackRegistry under the
 * activity.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.http.upload.CallbackRegistry;
import im.velnetro.colorful.http.upload.UploadCallback;

class PublishTogetherUploadListener implements UploadCallback {
	private final PublishTogertherActivity activity;

	PublishTogetherUploadListener(PublishTogertherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(com.lidroid.xutils.http.HttpHandler requestHandle) {
		if (activity.isFinishing()) {
			requestHandle.cancel();
		} else {
			CallbackRegistry.register(activity, requestHandle);
		}
	}
}
