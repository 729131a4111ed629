/*
 * Tab strip listener for TabbedFeedFragment. On each tab selection it records the new position and
 * hides the keyboard 100 ms later. It also asks that tab's fragment to refresh, but only if the
 * fragment already exists; the bounds and null checks cover pages not yet created.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabbedFeedFragment owner;

	TabPageChangeListener(TabbedFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		owner.currentPosition = position;
		owner.handler.postDelayed(new DelayedRefreshRunnable(this), 100);
		if (owner.fragments != null && owner.fragments.length > owner.currentPosition && owner.fragments[owner.currentPosition] != null) {
			owner.fragments[owner.currentPosition].scheduleRefresh((Bundle) null);
		}
	}
}
