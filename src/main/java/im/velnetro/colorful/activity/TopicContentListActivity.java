/*
 * Abstract base screen for a topic's list of posts, with pull-to-refresh and load-more. Subclasses
 * supply the list view, the adapter and loadContents. This class turns a bottom-of-list event into
 * a next-page load guarded by the LoadingFooter state. It handles row buttons for opening a post,
 * praising or unpraising, sharing, and deleting after a confirm dialog, and reply callbacks edit
 * contents and redraw. A change flag returned by the topic detail screen is passed back to this
 * screen's caller when it finishes.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.SubjectContent;
import com.velnetro.api.request.PraiseCancelExecutor;
import com.velnetro.api.request.PraiseCancelRequest;
import com.velnetro.api.request.PraiseExecutor;
import com.velnetro.api.request.PraiseRequest;
import com.velnetro.api.request.SubjectDelcontentExecutor;
import com.velnetro.api.request.SubjectDelcontentRequest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public abstract class TopicContentListActivity extends BaseActivity2
        implements AdapterView.OnItemClickListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener,
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * Read from extra_title; shown as the navigation title and passed to detail screens and the
     * share dialog.
     */
    String title;
    /**
     * Read from extra_sid, or 0 if the extra is absent; sent to the topic detail screen.
     */
    long topicId;
    /**
     * Next page to request; TopicContentsCallback sets it to 2 after a refresh and adds one after
     * each loaded page.
     */
    int page;

    LoadingFooter footer;
    /**
     * The model list that the reply callbacks edit; a list row's position is one ahead of its
     * index here.
     */
    ArrayList<SubjectContent> contents;
    /**
     * Set from the topic detail result and reported to the caller by finish.
     */
    private boolean changed = false;

    @Override
    public void onLastItemVisible() {
        // Skips while a page request is in flight or after the last page, so repeated scroll
        // events don't send duplicate requests.
        if (footer.getState() == LoadState.Loading
                || footer.getState() == LoadState.TheEnd) {
            return;
        }

        // The footer is set to Loading before the request, which blocks further calls until a
        // callback resets it.
        footer.setState(LoadState.Loading);
        loadContents(false);
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        loadContents(true);
    }

    abstract void loadContents(boolean refresh);

    @Override
    public void finish() {
        // A result is set only when something changed; otherwise the caller gets the default
        // result.
        if (changed) {
            Intent data = new Intent();
            data.putExtra("change", changed);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    /**
     * Sends a delete request for contentId on behalf of the current role. On success
     * ContentDeleteCallback removes row position - 1 from contents and redraws the given adapter.
     */
    void deleteContent(long contentId, int position, BaseAdapter adapter) {
        SubjectDelcontentRequest request = new SubjectDelcontentRequest(ColorfulApplication.getToken());
        request.setReplyId(ColorfulApplication.getCurrentRole().getId());
        request.setContentId(contentId);
        executeRequest(new SubjectDelcontentExecutor(request, new ContentDeleteCallback(this,
                this, position, adapter), new DeleteContentErrorCallback(
                this,this)));
    }

    abstract PullToRefreshListView getListView();

    abstract BaseAdapter getAdapter();

    void addEmptyView(PullToRefreshListView listView) {
        // The empty view is added only once. It is wrapped in a ScrollView sized -1 by -1
        // (MATCH_PARENT both ways) before being set on the list.
        if (listView.getRefreshableView().getEmptyView() == null) {
            View emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.topic_page_null_icon_find, "( ⊙ o ⊙ )！快来抢沙发");
            ScrollView scrollView = new ScrollView(this);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            scrollView.addView(emptyView);
            listView.setEmptyView(scrollView);
        }
    }

    /**
     * Sends a praise for the post, keyed by TopicFloorDetailActivity.buildSubjectKey, for the
     * current role and its interest. PraiseCallback updates the item in contents on success.
     */
    void praiseContent(SubjectContent content, int position) {
        PraiseRequest request = new PraiseRequest(ColorfulApplication.getToken());
        request.setUserId(ColorfulApplication.getCurrentRole().getId());
        request.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        request.setTarget(TopicFloorDetailActivity.buildSubjectKey(content));
        executeRequest(new PraiseExecutor(request, new PraiseCallback(this,
                this, position), new PraiseErrorCallback(this,
                this)));
    }

    /**
     * Same request shape as praiseContent but withdraws the praise; PraiseCancelCallback and
     * PraiseCancelErrorCallback receive the reply.
     */
    void cancelPraise(SubjectContent content, int position) {
        PraiseCancelRequest request = new PraiseCancelRequest(ColorfulApplication.getToken());
        request.setUserId(ColorfulApplication.getCurrentRole().getId());
        request.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        request.setTarget(TopicFloorDetailActivity.buildSubjectKey(content));
        executeRequest(new PraiseCancelExecutor(request, new PraiseCancelCallback(this,
                this, position), new PraiseCancelErrorCallback(this,
                this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 108, the topic detail screen, is handled; a result without data leaves
        // changed as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    if (data != null) {
                        changed = data.getBooleanExtra("change", false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button finds its row with getPositionForView and reads the item from the list
        // view's adapter. That same list position goes to the callbacks, which subtract one to
        // index contents.
        switch (v.getId()) {
            case R.id.commentIv:
                int commentPosition = getListView().getRefreshableView()
                        .getPositionForView(v);
                SubjectContent subjectContent = (SubjectContent) getListView()
                        .getRefreshableView().getAdapter()
                        .getItem(commentPosition);
                openFloorDetail(subjectContent, true);
                break;
            case R.id.praiseIv:
                int praisePosition = getListView().getRefreshableView()
                        .getPositionForView(v);
                SubjectContent tempContent = (SubjectContent) getListView()
                        .getRefreshableView().getAdapter()
                        .getItem(praisePosition);
                // Praise works as a toggle: an item whose isPraise is 1 is unpraised, and any
                // other value praises it.
                if (((SubjectContent) getListView().getRefreshableView()
                        .getAdapter().getItem(praisePosition)).getIsPraise() == 1) {
                    cancelPraise(tempContent, praisePosition);
                } else {
                    praiseContent(tempContent, praisePosition);
                }
                break;
            case R.id.rightImg:
                final int position = getListView().getRefreshableView()
                        .getPositionForView(v);
                final long floorId = ((SubjectContent) getListView()
                        .getRefreshableView().getAdapter()
                        .getItem(position)).getId();
                // Deletion waits for confirmation; only the confirm button's listener receives the
                // item id and row position.
                TextButtonsDialog dialog = new TextButtonsDialog().show(this);
                dialog.setMessage("确认要删除？");
                dialog.addButton("取消", new CancelContentDeleteClickListener(this,
                        dialog));
                dialog.addButton("确定", new ConfirmActionListener(this,
                        dialog, floorId, position));
                break;
            case R.id.shareIv:
                int tempPosition = getListView().getRefreshableView()
                        .getPositionForView(v);
                SubjectContent content = (SubjectContent) getListView().getRefreshableView().getAdapter().getItem(tempPosition);
                TopicFloorDetailActivity.showShareDialog(title, content, this);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras leave title null and topicId 0.
        title = getIntent().getStringExtra("extra_title");
        topicId = getIntent().getLongExtra("extra_sid", 0);
        setNavigationTitle(title);
        setNavigationRightText("详情");

        // footer and contents are created here, so a subclass must call super.onCreate before it
        // uses them.
        footer = new LoadingFooter(this);
        contents = new ArrayList<SubjectContent>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        SubjectContent content = (SubjectContent) parent.getAdapter().getItem(position);
        // A plain row tap opens the post with the comment flag false; the comment button opens it
        // with true.
        openFloorDetail(content, false);
    }

    /**
     * Opens the post's detail screen, passing the post as JSON, the topic title, and whether it
     * was opened from the comment button.
     */
    void openFloorDetail(SubjectContent content, boolean comment) {
        Intent intent = new Intent(this, TopicFloorDetailActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("subjectContent_obj",
                JsonUtil.toJson(content));
        intent.putExtra("is_from_comment", comment);
        startActivity(intent);
    }

    @Override
    public void onNavigationRightClick() {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_title", title);
        // Started for result with code 108, so a change made on the detail screen reaches
        // onActivityResult.
        startActivityForResult(intent, 108);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with the chat session manager and the resume tracker each time it
        // comes to the front.
        ChatSessionManager.getInstance().attach(this);
        ActivityResumeTracker.getInstance().track(this);
    }
}
