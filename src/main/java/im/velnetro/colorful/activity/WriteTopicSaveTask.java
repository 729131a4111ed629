/*
 * Runs ServerUrlCache.setupRelationship off the main thread after a topic image upload succeeds,
 * pairing the returned file URL with the upload's images. It reads element 0, so the list must not
 * be empty.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.manager.ServerUrlCache;

class WriteTopicSaveTask
  extends AsyncTask<Object, Object, Object>
{
  final WriteTopicUploadCallback uploadCallback;
  final String fileUrl;
  
  WriteTopicSaveTask(WriteTopicUploadCallback uploadCallback, String fileUrl)
  {
    this.uploadCallback = uploadCallback;
    this.fileUrl = fileUrl;
  }
  
  protected Object doInBackground(Object... params)
  {
    // links the uploaded url to the first local image path
    ServerUrlCache.setupRelationship(this.fileUrl, (String)this.uploadCallback.imagePaths.get(0));
    return null;
  }
}
