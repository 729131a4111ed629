/*
 * Base class for module lists. Subclasses supply loadPage(), rowCount() and the adapter, and call
 * showPage() from their response handlers. The shared page field is reset to 1 by pull-to-refresh
 * and onRestoreArgs, and is advanced only by a successful showPage(). onLastItemVisible starts the
 * next page only when the footer is Idle and at least 10 rows are loaded, so a list that is still
 * loading or has ended is not asked again. The host is told in onViewCreated that this list is
 * attached.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * A module's rows in pages of 10 (fragment_latest_info): the list and its loading footer are made
 * once and kept when the fragment is added again; pull to refresh reloads page 1, the last row
 * loads the next page once a full page is in. An article row opens in ArticleInfoActivity.
 */
public abstract class ModuleListFragment extends ArticleListFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Number of the page to request next; when it is 1, the answer replaces all rows.
     */
    int page = 1;
    BaseAdapter listAdapter;
    /**
     * Kept across onCreateView calls, so the list, adapter and loaded rows outlive a recreated
     * view.
     */
    private View rootView;

    /** Asks for the current page. */
    abstract void loadPage();

    /** How many rows are loaded. */
    abstract int rowCount();

    /** The list's adapter; header rows, if any, are added to the list here. */
    abstract BaseAdapter createAdapter(LayoutInflater inflater, View root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A kept root that is still attached is detached and returned as it is. A kept root with
        // no parent falls through, and a new one is inflated.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_latest_info, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.info_list);
        footerView = new LoadingFooter(getActivity());
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        listAdapter = createAdapter(inflater, rootView);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // host is null for a list shown without a FragmentHost, and then no one is notified.
        if (host != null) {
            host.onChildAttached(this);
        }
    }

    /** Loads page 1 when nothing is loaded yet. */
    @Override
    public void onRestoreArgs(Bundle bundle) {
        // Rows already present are kept, so returning to the list does not reload it.
        if (rowCount() == 0) {
            page = 1;
            loadPage();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadPage();
    }

    @Override
    public void onLastItemVisible() {
        // Example: 10 rows with an Idle footer loads the next page. With 7 rows nothing more
        // loads, because the first page was short.
        if (footerView.getState() == LoadState.Idle && rowCount() >= 10) {
            footerView.setState(LoadState.Loading);
            loadPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Article) {
            Article info = (Article) item;
            Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
            intent.putExtra("name", info.getTitle());
            intent.putExtra("id", info.getId());
            intent.putExtra("json", JsonUtil.ArticleSerializer.toJson(info));
            startActivity(intent);
        }
    }

    /**
     * One page answered: a failed answer keeps the page; page 1 replaces the rows; under 10 rows
     * ends the list; no rows at all shows the empty hint.
     */
    <T> void showPage(boolean success, List<T> rows, List<T> list, String emptyMessage) {
        // The refresh spinner stops on both outcomes.
        listView.onRefreshComplete();
        if (!success) {
            // A failure does not advance the page, so the next scroll or pull asks for the same
            // page again.
            footerView.setState(LoadState.Idle);
            return;
        }
        if (page == 1) {
            // rows is the subclass's backing list. Clearing it on page 1 makes a refresh replace
            // the old rows instead of appending to them.
            rows.clear();
        }
        if (list != null) {
            rows.addAll(list);
        }
        // Advanced even for an empty page; once page 1 answers, page becomes 2.
        page++;
        listAdapter.notifyDataSetChanged();
        // A null list or one with fewer than 10 items sets TheEnd: 10 items keep the footer Idle,
        // 9 end paging.
        footerView.setState(list == null || list.size() < 10 ? LoadState.TheEnd : LoadState.Idle);
        // The empty hint depends on the whole list, not just this page.
        if (rows.size() == 0) {
            showEmptyFindView(emptyMessage);
        }
    }

    /**
     * Location and comment notices are not used by these lists.
     */
    @Override
    public void onLocationChanged(double latitude, double longitude) {
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {
    }
}
