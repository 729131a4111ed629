/*
 * Shows one tab's paged topic list, first from the local cache and then page by page from the
 * network endpoint of its module, merged by subject id. onCreateView reads the module from the
 * arguments and inflates the root once. onViewCreated builds the list, header and footer and
 * starts the cache read, and onRestoreArgs later schedules the network load through the handler.
 * Pull-down, load-more and the delayed runnable reach the network through loadPage, and
 * handleLoadResult is where a page's result moves the list, the page counter and the footer state.
 * Only module 0 also listens for topic and comment notifications, whose counts are posted to the
 * header through the handler.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.request.SubjectGetfollowExecutor;
import com.velnetro.api.request.SubjectGetfollowRequest;
import com.velnetro.api.request.SubjectGetfriendsExecutor;
import com.velnetro.api.request.SubjectGetfriendsRequest;
import com.velnetro.api.request.SubjectGethotCall;
import com.velnetro.api.request.SubjectGethotRequest;
import com.velnetro.api.request.SubjectGetnewestCall;
import com.velnetro.api.request.SubjectGetnewestRequest;

import im.velnetro.colorful.activity.TopicAudioActivity;
import im.velnetro.colorful.activity.TopicImageActivity;
import im.velnetro.colorful.activity.TopicTextActivity;
import im.velnetro.colorful.adapter.TopicTypeAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.db.manager.TopicNotifyListener;
import im.velnetro.colorful.db.manager.TopicNotifyManager;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.LatestInfoHeaderView;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic list of one tab: hot, followed, newest or friends' topics.
 */
public class TopicListFragment extends ArticleListFragment implements TopicNotifyListener {


    /**
     * Package-visible so the notification runnables in this package can change it; null until
     * initViews runs.
     */
    LatestInfoHeaderView headerView;

    /**
     * Null until initViews; onRestoreArgs uses this to tell whether the views exist yet.
     */
    TopicTypeAdapter adapter;


    /**
     * Kept across view recreation so onCreateView can hand back the same view instead of inflating
     * again.
     */
    private View rootView;


    /**
     * Tab kind read from the "module" argument; it picks the endpoint in loadPage and the text in
     * showEmptyView.
     */
    int module = 0;


    /**
     * Set when the first load is scheduled, so later null-argument restores don't schedule
     * another.
     */
    boolean loaded = false;
    /**
     * Next page to request, starting at 1; handleLoadResult adds one after each successful result.
     */
    int page = 1;


    /**
     * Created on the thread that constructs the fragment, so everything posted here runs on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Kept so onDestroy can cancel it; handleLoadResult reuses it for the cache save.
     */
    private AsyncTask loadTask;
    private AsyncTask localLoadTask;

    /**
     * The list given to the adapter; mergeSubjects only appends to it, and only a successful page
     * 1 clears it.
     */
    List<Subject> subjects = new ArrayList<Subject>();

    /**
     * Pending notification read in onCreateView for module 0 and applied in initViews once the
     * header exists.
     */
    private TopicNotify topicNotify;

    /**
     * One network error listener shared by every request this fragment sends.
     */
    private NetworkErrorListener callback = new LatestInfoCallback(this, this.getActivity());

    /**
     * Appends only incoming subjects whose id is not already in the list, keeping their order. Ids
     * are compared as long values, and a null id never matches, so such a subject is always
     * appended. An empty list takes the whole input unchecked. Example: local ids [1, 2] plus
     * incoming [2, 3] gives [1, 2, 3].
     */
    private void mergeSubjects(List<Subject> subjectList) {
        if (this.subjects.size() == 0 && subjectList != null) {
            this.subjects.addAll(subjectList);
        } else if (subjectList != null && subjectList.size() > 0) {
            // Collected apart from the list, so incoming subjects are not compared with each
            // other: two incoming subjects with the same id are both appended.
            List<Subject> earlyList = new ArrayList<Subject>();
            for (Subject subject : subjectList) {
                boolean found = false;
                for (Subject local : this.subjects) {
                    // The "|| found" keeps an earlier match from being reset by later local
                    // entries that differ.
                    found = subject.getId() != null && local.getId() != null && subject.getId().longValue() == local.getId().longValue() || found;
                }

                if (!found) earlyList.add(subject);
            }

            subjects.addAll(earlyList);
        }
    }

    /**
     * Shared result handler for all four modules. Any success advances the page. A failure leaves
     * the page as it was, so the next attempt asks for the same page.
     */
    void handleLoadResult(boolean success, List<Subject> subjectList) {
        // Ends the pull-down spinner on success and failure alike.
        listView.onRefreshComplete();


        if (success) {
            // Page 1 is a fresh load. It drops what was shown, including cached entries, and
            // overwrites this module's stored cache with exactly this page.
            if (page == 1) {
                subjects.clear();
                // Stored in loadTask so onDestroy can cancel the save if the fragment goes first.
                loadTask = new SaveTopicsTask(this, subjectList);
                CommonUtils.executeTask(loadTask);
            }
            // Example: after page 1 succeeds, page becomes 2, so the next loadPage asks for page
            // 2.
            page++;

            // A null list adds nothing, but the page has already advanced above.
            if (subjectList != null)
                this.mergeSubjects(subjectList);

            adapter.setSubjects(this.subjects);
            // The comment notification header counts as content, so the empty view appears only
            // when the list is empty and the header is hidden.
            if (subjects.size() == 0 && headerView.getllCommentNofityVisible() == View.GONE) {
                showEmptyView(null, 0);
            } else if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                this.listView.getRefreshableView().setEmptyView(null);
            }

            // A page of 10 or more, or a null list, means more may follow. Example: 7 results set
            // TheEnd after 500 ms, which stops load-more.
            if (subjectList == null || subjectList.size() >= 10) {
                // Idle lets TopicLoadMoreListener start the next page when the last row shows.
                footerView.setState(LoadState.Idle);

            } else {
                footerView.setStateDelayed(LoadState.TheEnd, 500);
            }
        } else {
            // A failed request frees the footer, so load-more can retry the same page.
            footerView.setState(LoadState.Idle);
            // Same empty-view rule as on success, so a failure on an empty list still shows the
            // module's empty text.
            if (subjects.size() == 0 && headerView.getllCommentNofityVisible() == View.GONE) {
                showEmptyView(null, 0);
            } else if (emptyView != null) {
                this.listView.getRefreshableView().setEmptyView(null);
                emptyView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Header and footer are added before setAdapter, the order older ListView versions require.
     */
    private void initViews() {
        // Uses rootView, which onCreateView must have set before this runs.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.info_list);
        listView.getRefreshableView().setDivider(null);
        headerView = new LatestInfoHeaderView(this.getActivity());

        // Applies the notification fetched in onCreateView, now that headerView exists.
        if (topicNotify != null) onTopicNotify(topicNotify);

        // Because the header is added first, list position 0 is the header row, not the first
        // subject.
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new TopicTypeAdapter(this, inflater);

        listView.setOnItemClickListener(this);

        // The footer's state gates load-more in TopicLoadMoreListener and is set by
        // handleLoadResult.
        footerView = new LoadingFooter(this.getActivity());
        listView.getRefreshableView().addFooterView(footerView.getFooterView());


        listView.setAdapter(adapter);
        headerView.setClickListener(new HeaderClickListener(this));

        listView.setOnRefreshListener(new PullDownListener(this));
        // Load-more goes through TopicLoadMoreListener, which checks the footer state before
        // calling loadPage.
        listView.setOnLastItemVisibleListener(new TopicLoadMoreListener(this));

        // This shows only the local cache. The network load starts later through onRestoreArgs.
        loadTopics();
    }

    private void loadFollowList() {
        // Every list request carries the session token and the current page, and reports failures
        // to the shared callback.
        SubjectGetfollowRequest ar = new SubjectGetfollowRequest(ColorfulApplication.getToken());
        ar.setPageNo(page);
        // Follow and friends lists are keyed by the current role's id.
        ar.setReplyId(ColorfulApplication.getCurrentRole().getId());
        sendRequest(new SubjectGetfollowExecutor(ar,
                new FollowListCallback(this, getActivity()), callback), false);
    }

    private void loadHotList() {
        SubjectGethotRequest ar = new SubjectGethotRequest(ColorfulApplication.getToken());
        ar.setPageNo(page);
        // Hot and newest lists are keyed by the current role's interest id.
        ar.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        sendRequest(new SubjectGethotCall(ar,
                new HotListCallback(this, getActivity()), callback), false);
    }

    private void loadNewestList() {
        SubjectGetnewestRequest ar = new SubjectGetnewestRequest(ColorfulApplication.getToken());
        ar.setPageNo(page);
        ar.setIid(ColorfulApplication.getCurrentRole().getInterestId());

        sendRequest(new SubjectGetnewestCall(ar, new NewestListCallback(this, getActivity()), callback), false);
    }

    private void loadFriendsList() {
        SubjectGetfriendsRequest ar = new SubjectGetfriendsRequest(ColorfulApplication.getToken());
        ar.setPageNo(page);
        ar.setReplyId(ColorfulApplication.getCurrentRole().getId());
        sendRequest(new SubjectGetfriendsExecutor(ar, new FriendsListCallback(this, getActivity()), callback), false);
    }


    /**
     * Reads the cache for the current module on a background task; no request is sent.
     */
    public void loadTopics() {
        // Stored so onDestroy can cancel the read if the fragment goes before it ends.
        this.localLoadTask = new LocalTopicLoadTask(this);
        CommonUtils.executeTask(this.localLoadTask);
    }

    /**
     * Empty: a location change leaves the topic list as it is.
     */
    @Override
    public void onLocationChanged(double current_lat, double current_lon) {

    }

    /**
     * Scrolls to the top and forces a reload, since non-null args always schedule one.
     */
    @Override
    public void onPositionSelected(int position) {
        super.onPositionSelected(position);
        // Selection 0 is the header row, so the list is shown from its very top.
        listView.getRefreshableView().setSelection(0);
        onRestoreArgs(new Bundle());
    }


    /**
     * Non-null args always schedule a load. Null args schedule one only the first time, once the
     * adapter exists. After that they reload only an empty list.
     */
    @Override
    public void onRestoreArgs(Bundle args) {
        if (args != null || (!loaded && adapter != null)) {
            loaded = true;
            // Each qualifying call posts its own runnable, so two calls within 500 ms both load.
            handler.postDelayed(new DelayedLoadRunnable(this), 500);
        } else {
            if (subjects.size() == 0 && listView != null) {
                // Shows the refreshing state on an empty list instead of posting another delayed
                // load.
                listView.setRefreshing(true);
            }
        }
    }

    /**
     * The count is read here, but the header is changed through the handler so view updates run on
     * the thread that created the fragment.
     */
    @Override
    public void onCommentNotify(ArticleCommentNotify event) {
        // Counts unread comment notifications of the current role; the event itself supplies only
        // the sender image.
        final long count = ArticleCommentNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new TopicCommentNotifyRunnable(this, count, event));
    }


    @Override
    public void onTopicNotify(TopicNotify event) {
        // Also called directly from initViews with the pending notification; the count is for the
        // current role.
        final long count = TopicNotifyManager.getUnreadCount(ColorfulApplication.getCurrentRole().getId());
        handler.post(new TopicNotifyRunnable(this, count, event));
    }

    @Override
    protected void showEmptyView(String text, int resId) {
        String emptyText = text;

        // Module numbers match loadPage: 0 hot, 1 follow, 2 newest, 3 friends. Other values keep
        // the passed text, and the icon is always the same.
        switch (module) {
            case 0:
                emptyText = "天冷了！热门都不热了！";
                break;
            case 1:
                emptyText = "毛线都没有啊！！！";
                break;
            case 2:
                emptyText = "做沙发的机会来了~~";
                break;
            case 3:
                emptyText = "您的好友一定在潜水~~";
                break;
        }

        super.showEmptyView(emptyText, R.drawable.topic_page_null_icon_find);
    }

    /**
     * Each module hits its own endpoint with the current page. Follow and friends are keyed by
     * user id, hot and newest by interest id. Values outside 0 to 3 send nothing.
     */
    public void loadPage() {
        switch (module) {
            case 0:
                loadHotList();
                break;
            case 1:
                loadFollowList();
                break;
            case 2:
                loadNewestList();
                break;
            case 3:
                loadFriendsList();
                break;
        }
    }


    /**
     * The root view is kept and reused. A view can have only one parent, so it is detached from
     * the old one. In every other case, including a kept but detached view, arguments are read and
     * the view is inflated again.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        } else {
            // Needs arguments holding "module"; without arguments getArguments returns null and
            // this call throws.
            module = getArguments().getInt("module");
            // The module number doubles as the selected tab position.
            selectedPosition = module;

            // Only module 0 listens for topic and article notifications and loads the pending one.
            if (selectedPosition == 0) {
                registerNotify();
                TopicNotifyManager.addListener(this);
                topicNotify = TopicNotifyManager.getCommentNotify(ColorfulApplication.getCurrentRole().getId());
            }

            // Inflated with the inherited inflater field and no parent; the caller attaches the
            // returned view.
            rootView = this.inflater.inflate(R.layout.fragment_latest_info, null);
        }
        return rootView;
    }


    /**
     * Cancelled AsyncTasks skip onPostExecute, so neither task touches this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (this.loadTask != null) {
            loadTask.cancel(true);
        }

        if (this.localLoadTask != null)
            this.localLoadTask.cancel(true);

        // Runs for every module, though only module 0 added itself as a listener.
        TopicNotifyManager.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // Null items, such as header and footer rows, are ignored.
        Subject subject = (Subject) parent.getItemAtPosition(position);
        if (subject != null) {
            Intent intent = new Intent();

            // The title is added before the type is checked; for unknown types the intent is
            // dropped anyway.
            intent.putExtra("extra_title", subject.getTitle());
            // Type 1 opens the text screen, 2 and 3 the image screen, 4 the audio screen.
            switch (CommonUtils.safeInteger(subject.getType())) {
                case 1:
                    intent.setClass(getActivity(), TopicTextActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;
                case 2:
                case 3:
                    intent.setClass(getActivity(), TopicImageActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;
                case 4:
                    intent.setClass(getActivity(), TopicAudioActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;
                default:
                    return;
            }
            // Request code 108 delivers the result to the activity, not to this fragment.
            getActivity().startActivityForResult(intent, 108);
        }
    }

    /**
     * initViews needs rootView from onCreateView. The host is told only after the views exist, so
     * its delayed load finds a list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initViews();

        // host may be null; then no parent is told that this child is ready.
        if (host != null) host.onChildAttached(this);
    }
}
