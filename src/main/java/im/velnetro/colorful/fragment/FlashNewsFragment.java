/*
 * Fills ModuleListFragment's hooks with the flash news feed. loadPage sends one page request,
 * rowCount and createAdapter expose the articles list, and the two nested listeners route the
 * answer. ListCallback hands every response to showPage with the shared list and the empty text,
 * while ListFailure only ends the refresh state.
 */
package im.velnetro.colorful.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnetro.api.domain.Article;
import com.velnetro.api.request.ArticlesListV3Api;
import com.velnetro.api.request.ArticlesListV3Request;
import com.velnetro.api.response.ArticlesListV3Response;

import im.velnetro.colorful.adapter.LatestInfoAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * Flash news: the module's articles (articles/listV3) in pages of 10, newest first; a row opens
 * the article. Pull to refresh reloads page 1 (RefreshListener).
 */
public class FlashNewsFragment extends ModuleListFragment {
    LatestInfoAdapter adapter;
    /**
     * Final because the adapter holds this same list; it is filled in place and never replaced.
     */
    final List<Article> articles = new ArrayList<Article>();

    @Override
    void loadPage() {
        ArticlesListV3Request request = new ArticlesListV3Request(ColorfulApplication.getToken());
        request.setModuleId(article.getModuleId());
        // page is kept by ModuleListFragment; this sends whatever page is current.
        request.setPage(page);
        // The page size of 10 must agree with the under-10 end-of-list rule noted on ListCallback.
        request.setPageSize(10);
        sendRequest(new ArticlesListV3Api(request, new ListCallback(this), new ListFailure(this)), false);
    }

    @Override
    int rowCount() {
        return articles.size();
    }

    @Override
    BaseAdapter createAdapter(LayoutInflater inflater, View root) {
        adapter = new LatestInfoAdapter(this, inflater, articles);
        return adapter;
    }

    /** Pull to refresh goes through RefreshListener (records the analytics event). */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new RefreshListener is made for each pull.
        new RefreshListener(this).onRefresh(refreshView);
    }

    /** One page: page 1 replaces the list; under 10 rows ends it. */
    static class ListCallback extends ApiResponseListener<ArticlesListV3Response> {
        final FlashNewsFragment fragment;

        ListCallback(FlashNewsFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onResponse(ArticlesListV3Response response) {
            super.onResponse(response);
            // The success flag goes along with the rows, so showPage also handles failed
            // responses.
            fragment.showPage(response.isSuccess(), fragment.articles, response.getArticles(), "暂时没有快讯");
        }
    }

    static class ListFailure extends NetworkErrorListener {
        final FlashNewsFragment fragment;

        ListFailure(FlashNewsFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            super.onErrorResponse(error);
            // A network failure leaves the list as it was. Only the indicator and footer are
            // reset, so a later scroll can request again.
            fragment.listView.onRefreshComplete();
            fragment.footerView.setState(LoadState.Idle);
        }
    }
}
