/*
 * Pages the fragments in ArticeInfoFragment.childFragments. It remembers each page fragment the
 * pager has created, so callbacks can reach the live fragment at a position through
 * getCachedFragment.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class ChannelPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    private Map<Integer, BaseFragment> fragmentCache = new HashMap<>();
    final ArticeInfoFragment articleFragment;

    public ChannelPagerAdapter(ArticeInfoFragment articleFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.articleFragment = articleFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager creates a page. The entry must be a BaseFragment, and it is
        // remembered under its position.
        BaseFragment fragment = (BaseFragment) articleFragment.childFragments.get(position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Forgetting the page makes getCachedFragment return null for it until it is created
        // again.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null child list means no pages.
        return articleFragment.childFragments == null ? 0 : articleFragment.childFragments.size();
    }

    /**
     * Returns null for a position whose page has not been created or was destroyed.
     */
    public BaseFragment getCachedFragment(int position){
        return fragmentCache.get(position);
    }
}
