/* Stand-in for the Android support library's FragmentStatePagerAdapter
 * (android.support.v4.app.FragmentStatePagerAdapter): each page is a fragment added to the
 * manager while it is near the current page and removed (destroyed) when scrolled away. Shared
 * parts: see FragmentPagerBase. */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends FragmentPagerBase {
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mFragments.size() > position && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        Fragment fragment = getItem(position);
        fragment.setUserVisibleHint(false);
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        transaction().add(container.getId(), fragment, null);
        return fragment;
    }

    /** destroyItem: removes the page's fragment. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, null);
        // The fragment is removed without saving its state first. The support library keeps it
        // with saveFragmentInstanceState and gives it back when the page is built again.
        transaction().remove((Fragment) object);
    }
}
