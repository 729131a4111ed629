/* Stand-in for the Android support library (android.support.v4.view.ViewPager): a simple pager.
 * It keeps the current page and up to the offscreen limit of pages on each side instantiated
 * through its PagerAdapter, lays the pages out side by side (page width plus page margin) and
 * scrolls to the current one. No touch swiping or animation: setCurrentItem jumps. */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    /** Receives page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An OnPageChangeListener whose methods do nothing, to override selectively. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private int mPageMargin;
    private Drawable mMarginDrawable;
    private OnPageChangeListener mOnPageChangeListener;
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Jumps to the page; smoothScroll makes no difference here. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        if (!changed && !mItems.isEmpty()) {
            return;
        }
        mCurItem = item;
        populate();
        scrollToCurrent();
        if (changed) {
            dispatchPageSelected(item);
        }
        dispatchPageScrolled(item);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void setPageMargin(int marginPixels) {
        mPageMargin = marginPixels;
        requestLayout();
    }

    public void setPageMarginDrawable(int resId) {
        mMarginDrawable = getContext().getResources().getDrawable(resId, getContext().getTheme());
        setWillNotDraw(false);
        invalidate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    private void dispatchPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageSelected(position);
        }
    }

    /**
     * Calls onPageScrolled only once per jump, for the new page with offset 0, and nothing here
     * ever calls onPageScrollStateChanged. The library calls onPageScrolled again and again with
     * fractional offsets while a page moves, and reports dragging, settling and idle through
     * onPageScrollStateChanged.
     */
    private void dispatchPageScrolled(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, 0f, 0);
        }
        for (OnPageChangeListener l : new ArrayList<>(mOnPageChangeListeners)) {
            l.onPageScrolled(position, 0f, 0);
        }
    }

    /** Re-asks the adapter for the position of every page after notifyDataSetChanged. */
    private void dataSetChanged() {
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos != PagerAdapter.POSITION_UNCHANGED) {
                ii.position = newPos;
            }
        }
        mAdapter.finishUpdate(this);
        int count = mAdapter.getCount();
        int item = Math.max(0, Math.min(mCurItem, count - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        requestLayout();
        if (changed) {
            dispatchPageSelected(item);
        }
    }

    /** Instantiates the pages within the offscreen limit of the current one, destroys the rest. */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        if (count > 0) {
            addItemIfMissing(mCurItem);
            for (int pos = start; pos <= end; pos++) {
                addItemIfMissing(pos);
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
    }

    private void addItemIfMissing(int position) {
        if (infoForPosition(position) == null) {
            ItemInfo ii = new ItemInfo();
            ii.position = position;
            ii.object = mAdapter.instantiateItem(this, position);
            mItems.add(ii);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private void scrollToCurrent() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        scrollTo(mCurItem * (width + mPageMargin), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(childWidth, 0), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            // A child the adapter does not claim as a page is never placed here. The library lays
            // out decor children, such as a PagerTitleStrip, along its edges.
            if (ii != null && child.getVisibility() != GONE) {
                int left = getPaddingLeft() + (width + mPageMargin) * ii.position;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        scrollToCurrent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMarginDrawable != null && mPageMargin > 0 && mAdapter != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            for (ItemInfo ii : mItems) {
                if (ii.position < mAdapter.getCount() - 1) {
                    int left = getPaddingLeft() + (width + mPageMargin) * ii.position + width;
                    mMarginDrawable.setBounds(left, getPaddingTop(), left + mPageMargin,
                            getHeight() - getPaddingBottom());
                    mMarginDrawable.draw(canvas);
                }
            }
        }
    }
}
