/*
 * Base for screens that show one paging list: onCreate sets R.layout.activity_list, then
 * initListView wires a LoadMoreListView with a loading footer and the adapter from createAdapter.
 * When the last row becomes visible, LoadMoreListener calls loadData if the footer is idle.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;

import im.velnetro.colorful.adapter.ListBaseAdapter;
import im.velnetro.colorful.widget.LoadMoreListView;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

public abstract class BaseListActivity<E> extends BaseActivity2 {
    protected ListBaseAdapter<E> adapter;
    protected LoadingFooter loadMoreFooter;
    protected LoadMoreListView listView;

    protected abstract ListBaseAdapter<E> createAdapter();

    protected abstract void loadData();

    protected void initListView() {
        this.listView = (LoadMoreListView) findViewById(R.id.list_view);
        this.loadMoreFooter = new LoadingFooter(this);
        // The footer is added before setAdapter, which older ListView releases require.
        this.listView.addFooterView(this.loadMoreFooter.getFooterView());
        this.listView.setOnLastItemVisibleListener(new LoadMoreListener(this));
        this.adapter = createAdapter();
        this.listView.setAdapter(this.adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initListView, which looks up R.id.list_view in this layout.
        setContentView(R.layout.activity_list);
        initListView();
    }
}
