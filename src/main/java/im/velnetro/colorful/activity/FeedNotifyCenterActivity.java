/*
 * Pages the current role's feed notices from FeedNotifyManager's store into an in-memory list that
 * backs FeedNotifyAdapter. onCreate loads the first page. onScroll fetches the page before the
 * last shown id whenever the end of the list is visible and hasMore is set. The clear button
 * deletes the role's notices and turns paging off.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import im.velnetro.colorful.adapter.FeedNotifyAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.manager.FeedNotifyManager;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed notices of the current role (cheers, comments, replies, reposts), newest first, a page
 * at a time as the list scrolls. Opening the screen marks them read; "清空" deletes them all.
 */
public class FeedNotifyCenterActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private static final int PAGE_SIZE = 20;
    private final List<FeedNotifyBean> notices = new ArrayList<FeedNotifyBean>();
    private FeedNotifyAdapter adapter;
    private long rid;
    /**
     * False once a page comes back short or null, or after clearing, which stops onScroll from
     * querying again.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_notify_center);
        setNavigationTitle("消息");
        setNavigationRightText("清空");
        rid = ColorfulApplication.getCurrentRoleId();

        ListView listView = (ListView) findViewById(R.id.notify_list);
        LinearLayout empty = (LinearLayout) findViewById(R.id.vEmpty);
        empty.addView(EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_comment, "暂无消息"));
        listView.setEmptyView(empty);
        adapter = new FeedNotifyAdapter(notices, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        addPage(FeedNotifyManager.getInstance().queryFeedNotifys(rid, PAGE_SIZE));
        FeedNotifyManager.getInstance().markFeedNotifysRead(rid);
    }

    private void addPage(List<FeedNotifyBean> page) {
        // More pages are assumed only after an exactly full page: 20 rows keeps hasMore, while 19
        // rows or null ends it. When the total is a multiple of 20, one extra empty query is made.
        hasMore = page != null && page.size() == PAGE_SIZE;
        if (page != null) {
            notices.addAll(page);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNavigationRightClick() {
        // Storage and the in-memory list are cleared together so the list does not show deleted
        // notices.
        FeedNotifyManager.getInstance().deleteFeedNotifyAll(rid);
        notices.clear();
        hasMore = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires repeatedly while scrolling, so hasMore is what keeps the end of the list
        // from querying again and again; totalItemCount > 0 skips the empty list.
        if (hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The last notice's id is the cursor, so the next query asks for notices before it, in
            // keeping with the newest-first order.
            long lastId = notices.get(notices.size() - 1).getId();
            addPage(FeedNotifyManager.getInstance().queryFeedNotifysBefore(rid, lastId, PAGE_SIZE));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
