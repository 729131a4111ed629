/*
 * Runnable that TabPageChangeListener posts 100 ms after a tab change; it only hides the soft
 * keyboard.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.util.CommonUtils;

class DelayedRefreshRunnable implements Runnable {
	final TabPageChangeListener owner;

	DelayedRefreshRunnable(TabPageChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommonUtils.hideKeyboard(owner.owner.activity);
	}
}
