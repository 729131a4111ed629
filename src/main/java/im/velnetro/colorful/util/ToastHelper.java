/*
 * Keeps one long toast on screen for a chosen time. showFor posts ToastRepeater, which shows the
 * toast again and reposts itself. It also starts ToastDismissTask, which calls cancel after the
 * delay to stop the repeats and hide the toast.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastHelper {
	Toast toast = null;

	private Context context;
	
	Handler handler = null;
	
	Runnable repeater = new ToastRepeater(this);

	public ToastHelper(Context context) {
		this.context = context;
		handler = new Handler(this.context.getMainLooper());
	
		toast = Toast.makeText(this.context, "", Toast.LENGTH_LONG);
	}
	
	public void cancel() {
		handler.removeCallbacks(repeater);
		toast.cancel();
	}
	
	public void showFor(long durationMs) { 
		
		handler.post(repeater);
		
		CommonUtils.executeTask(new ToastDismissTask(this,durationMs), new Object[0]);
		
	}

	public void setMessage(String msg) {
		toast.setText(msg);
	}
}
