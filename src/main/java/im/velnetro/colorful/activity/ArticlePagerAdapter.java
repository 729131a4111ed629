/*
 * Feeds the pages of an ArticleInfoActivity's fragmentList to a ViewPager through
 * FragmentStatePagerAdapter, and keeps a position-to-fragment map of the pages currently created.
 * getItem fills the map and destroyItem empties it, so the map holds only the pages that are live.
 */
package im.velnetro.colorful.activity;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import im.velnetro.colorful.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

class ArticlePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final ArticleInfoActivity activity;
    /**
     * Records which positions have been handed out. Each entry is dropped again in the
     * destroyItem() call.
     */
    Map<Integer, BaseFragment> fragments = new HashMap<>();

    public ArticlePagerAdapter(ArticleInfoActivity articleInfoActivity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = articleInfoActivity;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands out the list's existing instance for this position rather than building a new one;
        // every entry must be a BaseFragment or the cast throws.
        BaseFragment f = (BaseFragment) this.activity.fragmentList.get(position);
        this.fragments.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return this.activity.fragmentList != null ? this.activity.fragmentList.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
