/*
 * Upload callback for WriteClubAnnouncementActivity that only writes a debug log line when an
 * upload reports back, and does nothing with the handle it receives.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.http.upload.UploadCallback;
import im.velnetro.colorful.util.LogUtil;

class ClubAnnouncementBitmapListener
  implements UploadCallback
{
  final WriteClubAnnouncementActivity activity;
  
  ClubAnnouncementBitmapListener(WriteClubAnnouncementActivity activity)
  {
    this.activity = activity;
  }
  
  public void onUploaded(HttpHandler handle)
  {
    LogUtil.debug("WriteClubAnnouncementActivity", "onBitmapHuntSuccess");
  }
}
