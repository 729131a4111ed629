/*
 * Keeps a paged list of feeds, shared with FeedListAdapter, and fills it from FeedsListRequest
 * pages of 20. refresh resets page to 1 and loadPage sends the request to FeedListCallback and
 * FeedListErrorCallback; onFeedsLoaded then appends a page, advances page and sets the footer. On
 * page 1 the list is rebuilt, with unsent local feeds from DbFeedManager first when showsMyFeeds
 * allows. FeedUpdateReceiver is registered for the add, update and refresh actions from
 * onCreateView to onDestroyView, and onFeedAdded and onFeedSent apply single-feed changes.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.request.FeedsListRequest;
import com.velnetro.api.response.FeedsListResponse;

import im.velnetro.colorful.activity.FeedNotifyCenterActivity;
import im.velnetro.colorful.adapter.FeedListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.bean.LocalFeed;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.db.manager.FeedNotifyManager;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged feed list: the followed (tag 0), recommended (4) or square (6) feeds of the feeds tab, or
 * with mode 4 the feeds of a world page. My feeds still being sent (or failed) head the lists that
 * show my own feeds; the publish broadcasts of FeedBroadcaster add and update them. A header
 * counts the unread feed notices and opens them.
 */
public class TogetherModuleFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Action names are matched as exact strings, so senders must use these constants.
     */
    static final String ACTION_ADD = "im.velnetro.colorful.InterestingCirclesFragment.add.LocalFeed";
    static final String ACTION_UPDATE = "im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed";
    static final String ACTION_REFRESH = "im.velnetro.colorful.InterestingCirclesFragment.UPDATE";
    private static final int PAGE_SIZE = 20;

    /**
     * Defaults to 6, the square list, until setTagType is called.
     */
    private int tagType = 6;
    private int mode;
    /**
     * Next page to request; 1 also means no page has arrived since the last refresh, which blocks
     * load-more.
     */
    int page = 1;
    boolean loading;
    /**
     * Set by refresh, so onRestoreArgs loads only once unless a bundle is given.
     */
    private boolean loaded;
    final List<MyFeed> feeds = new ArrayList<MyFeed>();
    FeedListAdapter adapter;
    PullToRefreshListView listView;
    LoadingFooter footerView;
    private View msgHeader;
    private TextView msgCount;
    private FeedUpdateReceiver receiver;

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = this.inflater.inflate(R.layout.fragment_interesting_circles, container, false);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.feed_list);
        LinearLayout emptyContainer = (LinearLayout) contentView.findViewById(R.id.vEmpty);
        emptyContainer.addView(EmptyViewFactory.createEmptyView(this.inflater, R.drawable.page_null_icon_find, "暂无动态"));
        listView.setEmptyView(emptyContainer);

        View header = this.inflater.inflate(R.layout.feed_msg_head_view, null);
        msgHeader = header.findViewById(R.id.ll_msg);
        msgCount = (TextView) header.findViewById(R.id.tv_msg_count);
        msgHeader.setOnClickListener(this);
        // Header and footer are added before setAdapter, which older Android versions require for
        // list headers.
        listView.getRefreshableView().addHeaderView(header);
        footerView = new LoadingFooter(getActivity());
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        adapter = new FeedListAdapter(activity, feeds);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);

        receiver = new FeedUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ADD);
        filter.addAction(ACTION_UPDATE);
        filter.addAction(ACTION_REFRESH);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (host != null) {
            host.onChildAttached(this);
        }
    }

    /** Asked to show itself: the first time it loads. */
    @Override
    public void onRestoreArgs(Bundle bundle) {
        // For example, the first call always loads; a later call with a null bundle does nothing,
        // and one with a bundle reloads page 1.
        if (!loaded || bundle != null) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts unread notices on every resume so that the header matches the database.
        updateNoticeCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public void refresh() {
        loaded = true;
        page = 1;
        loadPage();
    }

    /** Scrolls back to the first feed (after publishing one). */
    public void showTop() {
        listView.getRefreshableView().setSelection(0);
    }

    void loadPage() {
        loading = true;
        FeedsListRequest request = new FeedsListRequest(ColorfulApplication.getToken());
        request.setTag(tagType);
        request.setMode(mode);
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        request.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        request.setPage(page);
        request.setPageSize(PAGE_SIZE);
        sendRequest(new BaseCall<FeedsListResponse>(request, new FeedListCallback(this, getActivity()),
                new FeedListErrorCallback(this, getActivity())), false);
    }

    /** The recommended list never holds my unsent feeds. */
    boolean showsMyFeeds() {
        // Only tag 4 is excluded; any other tag, in any mode, shows my unsent feeds.
        return tagType != 4;
    }

    final void onFeedsLoaded(FeedsListResponse response) {
        // page is still 1 here because it is only advanced at the end of this method.
        if (page == 1) {
            feeds.clear();
            if (showsMyFeeds()) {
                // Unsent feeds are rebuilt from their saved JSON and given their local id and send
                // status, which onFeedSent later matches.
                for (LocalFeed local : DbFeedManager.getUnsentFeeds(ColorfulApplication.getCurrentRoleId(), 0)) {
                    MyFeed feed = JsonUtil.fromJson(local.getContent(), MyFeed.class);
                    feed.setLocalId(local.getId());
                    feed.setSendStatus(local.getSendStatus());
                    feeds.add(feed);
                }
            }
        }
        // A null feed list still advances the page and updates the footer.
        if (response.getFeeds() != null) {
            feeds.addAll(response.getFeeds());
        }
        // Advanced after every handled response, so page always names the next page to request;
        // for example, after page 1 arrives it is 2 and load-more may start.
        page++;
        adapter.notifyDataSetChanged();
        // Only an explicit true hasNext keeps the footer Idle; false or null ends the list.
        footerView.setState(Boolean.TRUE.equals(response.getHasNext()) ? LoadState.Idle : LoadState.TheEnd);
        saveNotices(response.getNotices());
    }

    /** Notices come with the feeds; they are kept as unread for the current role. */
    private void saveNotices(List<FeedNotifyBean> notices) {
        if (notices == null || notices.isEmpty()) {
            return;
        }
        long rid = ColorfulApplication.getCurrentRoleId();
        for (FeedNotifyBean notice : notices) {
            // Each notice is tagged with the current role before saving; listeners hear only of
            // notices that saveFeedNotify reports as saved.
            notice.setMyRid(rid);
            notice.setUnRead(0);
            if (FeedNotifyManager.getInstance().saveFeedNotify(notice)) {
                FeedNotifyManager.getInstance().notifyListeners(notice);
            }
        }
        updateNoticeCount();
    }

    void updateNoticeCount() {
        // Before onCreateView the header views do not exist, so calls from onResume or saveNotices
        // do nothing.
        if (msgCount == null) {
            return;
        }
        long count = FeedNotifyManager.getInstance().getUnReadCount(ColorfulApplication.getCurrentRoleId());
        // The header hides at zero; for example, 3 unread notices show it with the text 3条新消息.
        msgHeader.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        msgCount.setText(count + "条新消息");
    }

    /** A feed I just wrote, still sending: it goes on top. */
    final void onFeedAdded(Intent intent) {
        if (showsMyFeeds()) {
            // The feed is parsed from the intent's feed_string extra and put at index 0, above
            // even older unsent feeds.
            feeds.add(0, JsonUtil.fromJson(intent.getStringExtra("feed_string"), MyFeed.class));
            adapter.notifyDataSetChanged();
        }
    }

    /** The outcome of sending the feed with local "id": it becomes a sent feed, or a failed one. */
    final void onFeedSent(Intent intent) {
        long id = intent.getLongExtra("id", 0);
        for (MyFeed feed : feeds) {
            // Only the first feed whose local id matches and that isLocalFeed accepts is changed.
            if (feed.getLocalId() != null && feed.getLocalId() == id && feed.isLocalFeed()) {
                if (intent.getBooleanExtra("is_success", false)) {
                    // On success the feed takes its server id, and, when a video URL is sent and
                    // the feed has a video, that URL as well.
                    feed.setFeedId(intent.getLongExtra("new_id", 0));
                    feed.setSendStatus(DbFeedManager.SEND_OK);
                    if (intent.getStringExtra("video_url") != null && feed.getFeedContentVideo() != null) {
                        feed.getFeedContentVideo().setVideoUrl(intent.getStringExtra("video_url"));
                    }
                } else {
                    feed.setSendStatus(DbFeedManager.SEND_FAILED);
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), FeedNotifyCenterActivity.class));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onLastItemVisible() {
        // No load-more while a request runs, while the footer is not Idle, or before the first
        // page has arrived.
        if (loading || footerView.getState() != LoadState.Idle || page == 1) {
            return;
        }
        // The footer goes to Loading first, so the Idle check stops repeated scroll events.
        footerView.setState(LoadState.Loading);
        loadPage();
    }
}
