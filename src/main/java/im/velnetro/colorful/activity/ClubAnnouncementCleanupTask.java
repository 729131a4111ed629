/*
 * Background task that deletes the local image files listed in the upload callback's imagePaths
 * off the main thread, started when an announcement upload reply is not usable.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.util.CommonUtils;

class ClubAnnouncementCleanupTask
  extends AsyncTask<Object, Object, Object>
{
  final ClubAnnouncementUploadCallback uploadCallback;
  
  ClubAnnouncementCleanupTask(ClubAnnouncementUploadCallback uploadCallback)
  {
    this.uploadCallback = uploadCallback;
  }
  
  protected Object doInBackground(Object... params)
  {
    CommonUtils.deleteFiles(this.uploadCallback.imagePaths);
    return null;
  }
}
