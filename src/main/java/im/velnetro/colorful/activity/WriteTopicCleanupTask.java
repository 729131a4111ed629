/*
 * Background task that deletes the local image files in the upload callback's imagePaths off the
 * main thread after an unusable upload reply.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.util.CommonUtils;

class WriteTopicCleanupTask
  extends AsyncTask<Object, Object, Object>
{
  final WriteTopicUploadCallback uploadCallback;
  
  WriteTopicCleanupTask(WriteTopicUploadCallback uploadCallback)
  {
    this.uploadCallback = uploadCallback;
  }
  
  protected Object doInBackground(Object... params)
  {
    CommonUtils.deleteFiles(this.uploadCallback.imagePaths);
    return null;
  }
}
