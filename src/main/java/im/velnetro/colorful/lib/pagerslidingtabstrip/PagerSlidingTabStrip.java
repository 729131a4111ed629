/*
 * Keeps a horizontal LinearLayout of TextViews inside the scroll view, one per adapter page, built
 * by setViewPager. A listener added to the pager stores the selected page in currentPosition,
 * restyles the titles, recentres the row and forwards every event to the delegate. onDraw reads
 * currentPosition to paint the indicator under that tab, so the strip shows nothing until
 * setViewPager is called. Tabs are built only there, so a later change to the adapter's pages is
 * not shown.
 */
package im.velnetro.colorful.lib.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles for a ViewPager, taken from its adapter's getPageTitle. The tabs share the
 * width when they fit and scroll sideways when they do not. Tapping a tab shows its page; the
 * current tab is drawn in the text colour with an indicator line under it, the others in a faded
 * text colour. Page changes are passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator height is 2 dp rounded to pixels: at density 3, 2 × 3 + 0.5 = 6.5, cast to 6.
     */
    private final int indicatorHeight;
    /**
     * Padding on each side of a title is 16 dp, rounded the same way.
     */
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    /**
     * Starts at the same grey as the indicator until setTextColor changes it.
     */
    private int textColor = 0xff666666;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so the weighted tabs can share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ScrollView does not call onDraw by default; this lets the indicator be drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density + 0.5f);
        tabPadding = (int) (16 * density + 0.5f);
        indicatorPaint.setColor(0xff666666);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager's adapter and follows the pager's page changes. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        buildTabs();
    }

    /** Receives the pager's page changes through the strip. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /** Builds one tab per page of the adapter. */
    private void buildTabs() {
        tabsContainer.removeAllViews();
        // Needs the pager to have an adapter already; with none, this call throws.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new TabClickListener(i));
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts at the pager's current page, so the highlight is right before any page change.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    /** Colour of the indicator line under the current tab, from a colour resource. */
    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    /** Colour of the current tab's title; the other titles use it faded. */
    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    private void updateTabStyles() {
        // The faded colour keeps the RGB and takes 60 % of the alpha with integer division: alpha
        // 255 gives 153.
        int fadedColor = Color.argb(Color.alpha(textColor) * 6 / 10, Color.red(textColor),
                Color.green(textColor), Color.blue(textColor));
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == currentPosition);
            tab.setTextColor(i == currentPosition ? textColor : fadedColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // Keeps the current tab in the middle when the row scrolls.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No tab exists at that position before tabs are built or when the adapter is empty.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        int bottom = getHeight();
        // Tab coordinates are inside the row and the canvas follows the scroll, so the line moves
        // with its tab.
        canvas.drawRect(tab.getLeft(), bottom - indicatorHeight, tab.getRight(), bottom, indicatorPaint);
    }

    /** Shows the tapped tab's page. */
    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The pager then reports onPageSelected, which moves the highlight.
            pager.setCurrentItem(position);
        }
    }

    /** Moves the highlight with the pager and passes the changes on. */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Offsets are only forwarded; the indicator jumps on selection instead of sliding.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The only place the current tab changes after the tabs are built.
            currentPosition = position;
            updateTabStyles();
            scrollToCurrentTab();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
