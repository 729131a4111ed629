/*
 * onCreate loads the current role's unread notices. When there are none, it loads the most recent
 * page instead. When there are some, it may add a history footer. It copies the result into
 * notifies, which backs the adapter, and then starts the clear task. After that, onScroll records
 * the last visible row, and onScrollStateChanged fetches the next page when scrolling stops on the
 * last notice. hasMore gates that fetch and is reset from each page's size. The item click and
 * delete paths use list positions as indices into notifies.
 */
package im.velnetro.colorful.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment notices on the current role's articles and notes: unread ones first, with a
 * "查看历史消息" footer when read ones exist; older ones load when scrolled to the end. Opening
 * marks all read; a notice opens its article; long press deletes one, "清空" deletes all.
 */
public class ReplyArticleCommentActivity extends BaseActivity2 implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    View.OnClickListener itemClickListener = new ReplyArticleCommentItemClickListener(this);
    ListView commentList;
    TextView footerView;
    int lastVisiblePosition;
    /**
     * List positions map straight to indices here; any position at or past its size is the footer.
     */
    List<ArticleCommentNotify> notifies = new ArrayList<ArticleCommentNotify>();
    /**
     * Once false, scrolling to the end no longer fetches; it is set from the size of each page
     * that comes back.
     */
    boolean hasMore = true;
    /**
     * A page that comes back this full means more may exist.
     */
    int pageSize = 20;
    BaseAdapter adapter = new ReplyArticleCommentAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article_comment);
        setNavigationTitle("消息");
        setNavigationRightText("清空");
        // Kept off until the notices are known; re-enabled at the end of onCreate only when the
        // list is not empty.
        setNavigationRightEnable(false);
        commentList = (ListView) findViewById(R.id.lvComment);
        commentList.setOnItemClickListener(this);
        commentList.setOnItemLongClickListener(this);
        commentList.setOnScrollListener(this);
        long roleId = ColorfulApplication.getCurrentRole().getId();
        List<ArticleCommentNotify> unread = ArticleCommentNotifyManager.getUnReadCommentNotifys(roleId);
        // No unread notices: show the recent ones, and allow paging only on a full page, e.g. 20
        // gives hasMore true, 7 gives false.
        if (unread == null || unread.size() == 0) {
            unread = ArticleCommentNotifyManager.getRecentCommentNotifys(roleId);
            hasMore = unread != null && unread.size() == pageSize;
        } else if (unread.size() < pageSize && ArticleCommentNotifyManager.getReadCount(roleId) > 0) {
            // Reached with 1 to 19 unread while read notices exist; with 20 or more unread there
            // is no footer, hasMore stays true and scrolling loads more.
            footerView = new TextView(this);
            footerView.setText("查看历史消息");
            footerView.setBackgroundColor(Color.parseColor("#f0f2f2"));
            footerView.setGravity(Gravity.CENTER);
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(40)));
            footerView.setOnClickListener(new ReplyArticleCommentLoadMoreClickListener(this));
            // The footer is added before setAdapter, which ListView requires on older platform
            // versions.
            commentList.addFooterView(footerView);
        }
        commentList.setAdapter(adapter);
        if (unread != null) {
            notifies.addAll(unread);
            adapter.notifyDataSetChanged();
        }
        // Started only after the unread list has been copied into notifies, so whatever it changes
        // does not alter what is shown now.
        CommonUtils.executeTask(new ReplyArticleCommentClearTask(this), new Object[0]);
        setNavigationRightEnable(notifies.size() > 0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the notices is the footer, which has its own click listener.
        if (position < notifies.size()) {
            // A tap anywhere on the row goes to the shared listener with the row's title view.
            itemClickListener.onClick(view.findViewById(R.id.tvArticleTitle));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is excluded: returning false leaves that long press unhandled.
        if (position >= notifies.size()) {
            return false;
        }
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("删除此消息？");
        dialog.addButton("取消", new ReplyArticleCommentDismissListener(this, dialog));
        // The position is captured now, so the delete listener knows which notice to remove.
        dialog.addButton("确定", new ReplyArticleCommentDeleteListener(this, position, dialog));
        return true;
    }

    @Override
    public void onNavigationRightClick() {
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("清空所有消息？");
        dialog.addButton("取消", new ReplyArticleCommentDialogCancelListener(this, dialog));
        dialog.addButton("确定", new ReplyArticleCommentClearListener(this, dialog));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the position is recorded; the decision to load waits until scrolling stops.
        lastVisiblePosition = commentList.getLastVisiblePosition();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads when idle, more may exist and the last visible row is the last notice, e.g. 20
        // notices and position 19. While the footer is the last visible row, position equals the
        // size and this fails.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && lastVisiblePosition > 0
                && lastVisiblePosition + 1 == notifies.size()) {
            // The next page is requested with the id of the last notice shown.
            List<ArticleCommentNotify> more = ArticleCommentNotifyManager.getCommentNotifys(
                    ColorfulApplication.getCurrentRole().getId(), notifies.get(lastVisiblePosition).getId());
            // Unlike onCreate, which needs exactly 20, here a page of 20 or more counts as full.
            hasMore = more != null && more.size() >= pageSize;
            if (more != null) {
                notifies.addAll(more);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
