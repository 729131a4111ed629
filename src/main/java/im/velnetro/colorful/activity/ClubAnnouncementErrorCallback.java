/*
 * Handles a failed announcement publish request: the base listener's error handling runs first,
 * then a short toast tells the user that publishing failed and asks them to publish again.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;

class ClubAnnouncementErrorCallback
  extends NetworkErrorListener
{
  final WriteClubAnnouncementActivity activity;
  
  ClubAnnouncementErrorCallback(WriteClubAnnouncementActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    super.onErrorResponse(error);
    Toast.makeText(this.activity, "发布公告失败，请重新发布", Toast.LENGTH_SHORT).show();
  }
}
