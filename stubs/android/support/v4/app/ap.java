/* Stand-in for the Android support library's FragmentStatePagerAdapter (obfuscated
 * android.support.v4.app.ap): each page is a fragment added to the manager while it is near the
 * current page and removed (destroyed) when scrolled away. Carries both method sets: a(int) =
 * getItem, b() = getCount, c(int) = getPageTitle, a(ViewGroup,int,Object) = destroyItem, each
 * defaulting to the other, so a subclass may override either set. */
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ap extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem;

    public ap(FragmentManager fm) {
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
        if (mFragments.size() > position && mFragments.get(position) != null) {
            return mFragments.get(position);
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        fragment.setUserVisibleHint(false);
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment, null);
        return fragment;
    }

    /** destroyItem: removes the page's fragment. */
    public void a(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, null);
        mCurTransaction.d((Fragment) object);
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
