/*
 * Page-change listener attached to the outer ViewPager; its selection callback takes no action.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.view.ViewPager;

class OuterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final TabbedFeedFragment owner;

	OuterPageChangeListener(TabbedFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageSelected(int position) {

	}
}
