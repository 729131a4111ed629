/*
 * Hosts a ViewPager of topic lists under a tab strip, one page per entry in the topic_type string
 * array. onCreateView inflates the layout, and onViewCreated then wires the pager, adapter and tab
 * strip. InformationPagerAdapter fills the shared fragments array lazily, and PageChangeListener
 * keeps currentPosition in step with the pager. Selecting a page, or selecting the current page
 * again, makes that page's fragment restore with null arguments. A newly attached child in the
 * current slot gets the same call after 500 ms.
 */
package im.velnetro.colorful.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

/**
 * Tabbed pager with one topic list per topic type.
 */
public class InformationFragment extends BaseFragment implements FragmentHost {

    private ViewPager pager;
    private PagerSlidingTabStrip tabStrip;

    int currentPosition = 0;
    /**
     * Slots are indexed by page position and filled on demand by the adapter, so the topic_type
     * array must have at most four entries.
     */
    public ArticleListFragment[] fragments = new ArticleListFragment[4];


    private Handler handler = new Handler();

    public void setCurrentPage(int position) {
        if (pager != null) {
            // Selecting the page that is already shown refreshes it. For example, with
            // currentPosition 2 and position 2, fragments[2] restores, then setCurrentItem(2)
            // keeps the pager on that page.
            if (position == currentPosition&&fragments!=null&&fragments.length > currentPosition) {
                ArticleListFragment fragment = fragments[currentPosition];
                if (fragment != null)
                    fragment.onRestoreArgs(null);
            }

            pager.setCurrentItem(position);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = this.inflater.inflate(R.layout.fragment_information, container, false);


        // From API 19 the content is pushed down by the status bar height, which is added to its
        // existing top padding.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity());
            contentView.setPadding(contentView.getPaddingLeft(), statusBarHeight + contentView.getPaddingTop(),
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
        }

        return contentView;
    }

    private void initViews() {
        pager = (ViewPager) contentView.findViewById(R.id.viewPager);

        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
        tabStrip.setIndicatorColorResource(R.color.blue);
        tabStrip.setTextColor(getResources().getColor(R.color.blue));


        InformationPagerAdapter adapter = new InformationPagerAdapter(this, getChildFragmentManager());

        pager.setPageMargin(DensityUtils.dip2px(3.33f));
        pager.setPageMarginDrawable(R.color.item_interest_bg_normal);
        // Keeps one page alive on each side of the visible page.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);


        currentPosition = 0;
        tabStrip.setViewPager(pager);

        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
    }


    public void forwardToCurrent(int position) {
        // Forwards the position to the selected page; that slot must already have been created by
        // the adapter.
        fragments[currentPosition].onPositionSelected(position);
    }

    @Override
    public void onChildAttached(BaseFragment childFragment) {
        // Only the child in the selected slot is scheduled, and its restore is delayed by 500 ms.
        if (childFragment.equals(fragments[currentPosition])) {
            handler.postDelayed(new DelayedFragmentRun(this, childFragment), 500);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();
    }
}
