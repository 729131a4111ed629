/*
 * Smoothly scrolls selectedScrollView to the right edge of its first child, so the end of that row
 * comes into view.
 */
package im.velnetro.colorful.activity;

class ScrollToEndRunnable implements Runnable {

	final ContactsChooseActivity activity;

	ScrollToEndRunnable(ContactsChooseActivity activity) {
		this.activity = activity;
	}

	public void run() {
		//滚动到右端
		activity.selectedScrollView.smoothScrollTo(activity.selectedScrollView.getChildAt(0).getRight(), 0);
	}
}
