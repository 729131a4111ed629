/*
 * Ends a repeating toast after a delay: it sleeps for durationMs off the main thread, then calls
 * ToastHelper.cancel, which still runs if the sleep is interrupted early.
 */
package im.velnetro.colorful.util;

import android.os.AsyncTask;

class ToastDismissTask extends AsyncTask<Object, Object, Object> {
	
	final ToastHelper helper;
	final long durationMs;
	
	ToastDismissTask(ToastHelper helper, long durationMs) {
		this.helper = helper;
		this.durationMs = durationMs;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		try {
			Thread.sleep(durationMs);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		helper.cancel();
		return null;
	}
}
