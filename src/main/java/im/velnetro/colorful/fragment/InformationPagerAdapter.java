/*
 * Pager adapter for InformationFragment. Page titles and the page count come from the topic_type
 * string array. Each page is a TopicListFragment that is created once, given a "module" argument
 * equal to its position, and cached in the host's fragments array.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import im.velnetro.company.juncai.R;

class InformationPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    String[] titles;

    final InformationFragment fragment;

    public InformationPagerAdapter(InformationFragment fragment, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.fragment = fragment;

        titles = fragment.getResources().getStringArray(R.array.topic_type);

    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Empty override, so pages scrolled out of range are never removed by the base class.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }


    public BaseFragment createFragment(int position) {
        // Returns the cached instance when there is one, so every call for a position yields the
        // same fragment.
        if (fragment.fragments[position] == null) {
            fragment.fragments[position] = new TopicListFragment();

            Bundle args = new Bundle();
            args.putInt("module", position);

            fragment.fragments[position].setArguments(args);
        }

        return fragment.fragments[position];
    }

}
