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
  
  ClubAnnouncementUpdateCallback(WriteClubAnnouncementActivity paramWriteClubAnnouncementActivity, Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    super(paramContext);
    this.activity = paramWriteClubAnnouncementActivity;
    this.content = paramString1;
    this.path = paramString2;
    this.imagePath = paramString3;
  }
  
  public void onResponse(ClubsUpdateAnnouncementResponse paramClubsUpdateAnnouncementResponse)
  {
    super.onResponse(paramClubsUpdateAnnouncementResponse);
    // A failed response gets no toast here. Only the base listener sees it.
    if (paramClubsUpdateAnnouncementResponse.isSuccess())
    {
      Toast.makeText(this.activity, "公告已发布", Toast.LENGTH_SHORT).show();
      // The activity's own launch intent is reused as the result data.
      Intent localIntent = this.activity.getIntent();
      localIntent.putExtra("content", this.content);
      // The check is on path, but the value stored is imagePath. A null or empty path stores "",
      // and any other path stores imagePath.
      if (TextUtils.isEmpty(this.path)) {
        localIntent.putExtra("path", "");
      } else {
        localIntent.putExtra("path", this.imagePath);
      }
      // -1 is RESULT_OK, so the caller receives both content and path.
      this.activity.setResult(Activity.RESULT_OK, localIntent);
      this.activity.finish();
    }
  }
}
