/*
 * Supplies the three pages of TabbedFeedFragment. Each one is created lazily as a
 * TogetherModuleFragment and stored in the owner's fragments array, so later calls return the same
 * instance. The title array length sets the page count and matches the array size of three.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {
	private String[] titles = new String[] { "关注", "推荐","广场" };
	final TabbedFeedFragment owner;

	public TabPagerAdapter(TabbedFeedFragment owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int position) {
		if (owner.fragments[position] == null) {
			// Positions 0, 1 and 2 receive tag types 0, 4 and 6; any other position falls into the
			// last branch.
			if (position == 0) {
				owner.fragments[position] = new TogetherModuleFragment();
				((TogetherModuleFragment) owner.fragments[0]).setTagType(0);
			} else if (position == 1) {
				owner.fragments[position] = new TogetherModuleFragment();
				((TogetherModuleFragment) owner.fragments[1]).setTagType(4);
			}else{
				owner.fragments[position] = new TogetherModuleFragment();
				((TogetherModuleFragment) owner.fragments[2]).setTagType(6);
			}
		}
		return owner.fragments[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int i) {
		return titles[i];
	}
}
