/*
 * Handles a failed network request from the phone-contacts screen: the base listener's error
 * handling runs first, then the error message goes to the debug log under the tag "mm".
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.LogUtil;

class AddPhoneContactsErrorCallback
  extends NetworkErrorListener
{
  final AddPhoneContactsActivity activity;
  
  AddPhoneContactsErrorCallback(AddPhoneContactsActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  public void onErrorResponse(VolleyError error)
  {
    super.onErrorResponse(error);
    LogUtil.debug("mm", "userContacts = " + error.getMessage());
  }
}
