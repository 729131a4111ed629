/*
 * One-method callback that FileUploader uses to hand back the started upload's handle on the main
 * thread.
 */
package im.velnetro.colorful.http.upload;

import com.lidroid.xutils.http.HttpHandler;

/**
 * Told when an upload that had to prepare its files first (compression) has started, with the
 * handle that cancels it.
 */
public interface UploadCallback {
    void onUploaded(HttpHandler handle);
}
