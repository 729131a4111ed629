/*
 * Handles the server's reply to publishing a club announcement. On success it shows a toast, puts
 * the content and image path into the activity's own intent, returns that intent with RESULT_OK
 * and closes the screen; on a failed reply only the base listener runs.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;
import im.velnetro.colorful.net.ApiResponseListener;

class ClubAnnouncementUpdateCallback
  extends ApiResponseListener<ClubsUpdateAnnouncementResponse>
{
  final WriteClubAnnouncementActivity activity;
  final String content;
  final String path;
  final String imagePath;
  
  ClubAnnouncementUpdateCallback(WriteClubAnnouncementActivity activity, Context context, String content, String path, String imagePath)
  {
    super(context);
    this.activity = activity;
    this.content = content;
    this.path = path;
    this.imagePath = imagePath;
  }
  
  public void onResponse(ClubsUpdateAnnouncementResponse response)
  {
    super.onResponse(response);
    if (response.isSuccess())
    {
      Toast.makeText(this.activity, "公告已发布", Toast.LENGTH_SHORT).show();
      Intent intent = this.activity.getIntent();
      intent.putExtra("content", this.content);
      // path is only tested for emptiness; the value returned is imagePath, or "" when path is
      // empty.
      if (TextUtils.isEmpty(this.path)) {
        intent.putExtra("path", "");
      } else {
        intent.putExtra("path", this.imagePath);
      }
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
  }
}
