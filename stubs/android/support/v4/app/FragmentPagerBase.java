/* Stand-in helper for the support library's fragment pager adapters (an, ap): what both share.
 * Carries both method sets: a(int) = getItem, b() = getCount, c(int) = getPageTitle,
 * a(ViewGroup,int,Object) = destroyItem, each defaulting to the other, so a subclass may
 * override either set. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

abstract class FragmentPagerBase extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    Fragment mCurrentPrimaryItem;

    FragmentPagerBase(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** The open transaction, begun on first use. */
    FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    FragmentManager manager() {
        return mFragmentManager;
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

    /** destroyItem. */
    public abstract void a(ViewGroup container, int position, Object object);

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
