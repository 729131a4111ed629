/*
 * Keeps ArticleInfoActivity's currentPage and its pager's selected position in step by setting
 * both to 1.
 */
package im.velnetro.colorful.activity;

class SelectFirstPageRunnable implements Runnable {
    final ArticleInfoActivity activity;

    SelectFirstPageRunnable(ArticleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.currentPage = 1;
        this.activity.viewPager.setCurrentItem(this.activity.currentPage);
    }
}
