/*
 * Handles the server's reply to adding an article. The base listener runs first; only a successful
 * reply shows a toast, sets RESULT_OK with no data and finishes the screen, and a failed reply
 * leaves the screen open.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velnetro.api.response.ArticlesAddResponse;
import im.velnetro.colorful.net.ApiResponseListener;

class WriteInfoPublishCallback
  extends ApiResponseListener<ArticlesAddResponse>
{
  final WriteInfoActivity activity;
  
  WriteInfoPublishCallback(WriteInfoActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  public void onResponse(ArticlesAddResponse response)
  {
    super.onResponse(response);
    if (response.isSuccess())
    {
      Toast.makeText(this.activity, "资讯已发布", Toast.LENGTH_SHORT).show();
      this.activity.setResult(Activity.RESULT_OK);
      this.activity.finish();
    }
  }
}
