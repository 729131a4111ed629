/*
 * Hosts a three-page ViewPager with a sliding tab strip, and acts as the FragmentHost for the
 * pages. TabPagerAdapter creates the pages into the fragments array. Each page reports its view
 * through onChildAttached, and only the visible page gets a delayed first refresh. Tab changes go
 * through TabPageChangeListener, which updates currentPosition. Activity results are forwarded by
 * hand to the first two pages.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

public class TabbedFeedFragment extends BaseFragment implements FragmentHost {

	private ViewPager pager;
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Index of the selected tab, kept in step by TabPageChangeListener and read by
	 * onChildAttached.
	 */
	int currentPosition = 0;
	Handler handler = new Handler();
    /**
     * Filled lazily by TabPagerAdapter; a slot stays null until the pager asks for that page.
     */
    public BaseFragment[] fragments = new BaseFragment[3];

    /**
     * Returns null until the pager has created the first page.
     */
    public TogetherModuleFragment getFirstFragment(){
        return (TogetherModuleFragment) fragments[0];
    }

	public void setCurrentPage(int index ){
		if (pager != null) {
			pager.setCurrentItem(index);
		}
	}

	@Override
	public void onChildAttached(BaseFragment fragment) {
		// Pages that are not visible are skipped here; they refresh later when
		// TabPageChangeListener selects them.
		if (fragment.equals(fragments[currentPosition])) {
			handler.postDelayed(new DelayedFragmentLoad(this,fragment),500);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = this.inflater.inflate(R.layout.fragment_dynamic, container, false);
		pager = (ViewPager) contentView.findViewById(R.id.viewPager);
		// On API 19 and above, the top padding grows by the status bar height so the content
		// starts below it.
		if (Build.VERSION.SDK_INT >= 19) {
			int htop = CommonUtils.getStatusBarHeight(getActivity());
			contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop() + htop, contentView.getPaddingRight(), contentView.getPaddingBottom());
		}
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
		pager.setPageMargin(DensityUtils.dip2px(3.33f));
		pager.setPageMarginDrawable(R.color.item_interest_bg_normal);
		// An offscreen limit of 2 keeps all three pages alive, so switching tabs does not destroy
		// their views.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new OuterPageChangeListener(this));

		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.tabs);
		tabStrip.setIndicatorColorResource(R.color.blue);
        tabStrip.setTextColor(getResources().getColor(R.color.blue));
		// The tab strip is bound to the pager first, and the tab listener is set on the strip
		// afterwards.
		tabStrip.setViewPager(pager);
		tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
		return contentView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the first two pages receive the result; the third is never forwarded one.
		if(fragments[0] != null)
			fragments[0].onActivityResult(requestCode,resultCode,data);
		if(fragments[1] != null)
			fragments[1].onActivityResult(requestCode,resultCode,data);
	}

	/**
	 * Valid only after onCreateView has set the pager and the current page has been created; it
	 * casts that page to TogetherModuleFragment.
	 */
	public void refreshCurrent(){
		int currentItem = pager.getCurrentItem();
		((TogetherModuleFragment)fragments[currentItem]).refresh();
	}
}
