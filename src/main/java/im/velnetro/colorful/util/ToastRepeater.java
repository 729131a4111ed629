package im.velnetro.colorful.util;

class ToastRepeater implements Runnable {
	final ToastHelper helper;
	ToastRepeater(ToastHelper helper) {
		this.helper = helper;
	}
	@Override
	public void run() {
		// show again before the long toast expires to keep it on screen
		helper.toast.show();
		// 3300 ms is under the 3.5 s of LENGTH_LONG, so no gap appears.
		helper.handler.postDelayed(helper.repeater, 3300);
		
	}
}
