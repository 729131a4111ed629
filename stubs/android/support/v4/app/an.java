/* Stand-in for the Android support library's FragmentPagerAdapter (obfuscated
 * android.support.v4.app.an): each page is a fragment kept in the manager; pages scrolled away are
 * detached (view destroyed) and attached again when they come back. Carries both method sets:
 * a(int) = getItem, b() = getCount, c(int) = getPageTitle, a(ViewGroup,int,Object) = destroyItem,
 * each defaulting to the other, so a subclass may override either set. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class an extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public an(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** getItem: the fragment for a position. */
    public Fragment a(int position) {
        return getItem(position);
    }

    public Fragment getItem(int position) {
        return a(position);
    }

    /** getCount. */
    public int b() {
        return getCount();
    }

    @Override
    public int getCount() {
        return b();
    }

    /** getPageTitle. */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /** destroyItem: detaches the page's fragment. */
    public void a(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction t = mCurTransaction;
            mCurTransaction = null;
            t.commitNow();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
