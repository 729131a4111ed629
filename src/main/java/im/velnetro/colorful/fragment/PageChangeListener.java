/*
 * Page listener for InformationFragment's tab strip. On each selection it stores the new position
 * in currentPosition and, if that page's fragment exists, makes it restore with null arguments.
 * Scroll callbacks are ignored.
 */
package im.velnetro.colorful.fragment;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final InformationFragment fragment;

    PageChangeListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        if (fragment.fragments != null && fragment.fragments.length > fragment.currentPosition) {
            ArticleListFragment fragment = this.fragment.fragments[this.fragment.currentPosition];
            if (fragment != null)
                fragment.onRestoreArgs(null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
