/* Stand-in for the Android support library's FragmentPagerAdapter
 * (android.support.v4.app.FragmentPagerAdapter): each page is a fragment kept in the manager;
 * pages scrolled away are detached (view destroyed) and attached again when they come back.
 * Shared parts: see FragmentPagerBase. */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends FragmentPagerBase {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag uses the position itself. The support library uses getItemId(position), which
        // equals the position unless it is overridden.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager().findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(position);
            transaction().add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /** destroyItem: detaches the page's fragment. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        transaction().detach((Fragment) object);
    }
}
