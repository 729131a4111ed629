/*
 * A pager adapter that reads its pages straight from MyActivitiesActivity's fragments list, so the
 * page count and order follow that list. The titles list must line up with fragments by position.
 */
package im.velnetro.colorful.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of MyActivitiesActivity: its fragments in order, titled from its titles (none when only
 * one page shows).
 */
class MyActivitiesPagerAdapter extends FragmentPagerAdapter {
    final MyActivitiesActivity activity;

    MyActivitiesPagerAdapter(MyActivitiesActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles list gives every page no title. When titles is set, it needs an entry for
        // each position.
        return activity.titles != null ? activity.titles.get(position) : null;
    }
}
