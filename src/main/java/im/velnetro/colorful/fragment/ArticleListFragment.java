/*
 * Abstract base for article list tabs. It holds the current ArticleModule, a pull-to-refresh list
 * with a loading footer, an empty view that is set once, a selected position and a comment
 * notification snapshot. registerNotify subscribes to ArticleCommentNotifyManager and reads the
 * current role's notification. onDestroy unsubscribes. The text, position and visibility hooks are
 * empty for subclasses to override.
 */
package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.ArticleModule;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyListener;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

public abstract class ArticleListFragment extends BaseFragment
        implements AdapterView.OnItemClickListener,ArticleCommentNotifyListener {

    protected ArticleModule article;

    /**
     * Each subclass must decide how a new latitude and longitude affect its list.
     */
    public abstract void onLocationChanged(double latitude, double longitude);

    public void onPositionSelected(int positionId) {

    }

    public void setArticle(ArticleModule article) {
        this.article = article;
    }

    protected PullToRefreshListView listView;
    protected LoadingFooter footerView;
    protected View emptyView;
    protected ArticleCommentNotify commentNotify;

    public void onTextReceived(String text) {
    }

    /**
     * Creates the empty view only if the inner list has none. Later calls with another message or
     * icon are ignored. It needs listView already set and the inflater from onAttach. The empty
     * view gets a white background.
     */
    protected void showEmptyView(String message, int resId) {
        if (listView.getRefreshableView().getEmptyView() == null) {
            emptyView = EmptyViewFactory.createEmptyView(inflater, resId, message);
            emptyView.setBackgroundColor(0xffffffff);
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * Same once-only rule as showEmptyView, always with the "find" icon.
     */
    protected void showEmptyFindView(String message) {
        if (listView.getRefreshableView().getEmptyView() == null) {
            emptyView = EmptyViewFactory.createEmptyView(inflater, R.drawable.page_null_icon_find, message);
            emptyView.setBackgroundColor(0xffffffff);
            listView.setEmptyView(emptyView);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * -1 means no position has been selected.
     */
    protected int selectedPosition = -1;

    public ArticleModule getArticle() {
        return article;
    }

    /**
     * The current role and its id must be non-null. The listener added here is removed in
     * onDestroy.
     */
    public void registerNotify(){
        ArticleCommentNotifyManager.addListener(this);
        commentNotify = ArticleCommentNotifyManager
                .getCommentNotify(ColorfulApplication.getCurrentRole().getId().longValue());
    }

    public void scrollToTop() {
        listView.getRefreshableView().smoothScrollToPosition(0);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the base teardown, so no notification reaches the fragment after it
        // is destroyed.
        ArticleCommentNotifyManager.removeListener(this);
        super.onDestroy();
    }

}
