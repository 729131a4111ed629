/*
 * Shows the current role's topic comment notifications in a list read from TopicNotifyManager, and
 * lets the user open, delete or clear them. onCreate uses the "from" extra to choose the first
 * batch, decides whether more pages exist and may add a footer for viewing history. It copies that
 * batch into notifies, which the adapter built with this activity renders. When the list stops at
 * its last notification, the next page after that notification's id is fetched and appended. Item
 * taps, long presses and the navigation-right button go through helper listeners and dialogs that
 * receive this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.TopicNotifyManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class ReplyTopicCommentActivity extends BaseActivity2 implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    View.OnClickListener footerClickListener= new ReplyTopicItemClickListener(this);
    ListView commentList;
    TextView footerView;
    /**
     * ListView 中最后一项的位置
     */
    int lastVisiblePosition;

    List<TopicNotify> notifies = new ArrayList<TopicNotify>();

    /**
     * 是否有更多
     */
    boolean hasMore = true;

    /**
     * 每页读取的大小
     */
    int pageSize = 20;
    /**
     * 是否已经滚动到list底部
     */
    private boolean atListEnd;

    private AsyncTask loadTask;

    /**
     * Source of the first batch, read from the "from" extra: 1 starts with unread notifications,
     * and any other value starts with all notifications.
     */
    private int from = 1;

    BaseAdapter adapter = new ReplyTopicCommentAdapter(this);

    private void openTopicDetail(TopicNotify tn) {
        if (tn != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_title", tn.getSubjectTitle());
            intent.setClass(ReplyTopicCommentActivity.this, TopicFloorDetailActivity.class);
            intent.putExtra("id", tn.getCid());
            intent.putExtra("role_id", tn.getRid());
            intent.putExtra("name", tn.getNickName());
            startActivity(intent);
        }
    }

    public void loadHistory() {
        // The task is kept in loadTask and started through CommonUtils.executeTask with an empty
        // argument array.
        loadTask= new ReplyTopicCommentClearTask(this);
        CommonUtils.executeTask(loadTask, new Object[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_article_comment);
        setNavigationRightText("清空");
        setNavigationRightTextColor(getResources().getColorStateList(R.color.navigation_text_selector));
        setNavigationRightEnable(false);
        setNavigationTitle("消息");
        // A missing extra counts as 1, the unread mode.
        from = getIntent().getIntExtra("from", 1);

        commentList = (ListView) findViewById(R.id.lvComment);
        commentList.setOnItemClickListener(this);
        commentList.setOnItemLongClickListener(this);
        commentList.setOnScrollListener(this);
        List<TopicNotify> tns = null;
        // Unread mode falls back to all notifications when nothing is unread. Otherwise a history
        // footer is added only when the unread batch is shorter than a page and read notifications
        // exist.
        if (from == 1) {//未读消息
            tns = TopicNotifyManager.getUnReadCommentNotifys(ColorfulApplication.getCurrentRole().getId());
            List<TopicNotify> readTns = TopicNotifyManager.getReadCommentNotifys(ColorfulApplication.getCurrentRole().getId());
            if (tns == null || tns.size() == 0) {
                tns = TopicNotifyManager.getAllCommentNotifys(ColorfulApplication.getCurrentRole().getId());
                // A batch of exactly pageSize (20) means more rows may exist, while 19 or fewer
                // means the store is exhausted.
                if (tns != null && tns.size() == pageSize) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            } else {
                // Example: 5 unread and 3 read notifications add the footer, and hasMore keeps its
                // initial true.
                if (tns.size() < pageSize && readTns != null && readTns.size() > 0) {
                    footerView = new TextView(getApplicationContext());
                    footerView.setText("查看历史消息");
                    footerView.setTextColor(getResources().getColor(R.color.chat_text_color));
                    footerView.setBackgroundColor(Color.parseColor("#f0f2f2"));
                    footerView.setGravity(Gravity.CENTER);
                    footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(40)));
                    commentList.addFooterView(footerView);
                    this.footerView.setOnClickListener(new ReplyTopicCommentLoadMoreClickListener(this));
                } else {
                    // The literal 20 matches pageSize here, so a full unread page keeps paging on.
                    if (tns != null && tns.size() >= 20) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                }
            }
        } else {//全部消息
            tns = TopicNotifyManager.getAllCommentNotifys(ColorfulApplication.getCurrentRole().getId());
            if (tns != null && tns.size() == pageSize) {
                hasMore = true;
            } else {
                hasMore = false;
            }
        }
        commentList.setAdapter(adapter);
        if (tns != null) {
            notifies.addAll(tns);
            adapter.notifyDataSetChanged();
            // loadHistory runs whenever a first batch was returned, even an empty one.
            loadHistory();
        }
        // The clear button stays disabled while the list is empty.
        if (notifies.size() > 0)
            this.setNavigationRightEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past notifies.size() belong to the footer and are ignored.
        if (position < notifies.size()) {
            openTopicDetail(notifies.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false for the footer row shows no dialog and leaves the long press unhandled.
        if (position >= notifies.size()) {
            return false;
        }
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);

        dialog.setTitle("删除此消息？");

        dialog.addButton("取消", new ReplyTopicCommentDismissListener(this, dialog));
        // The delete listener gets the list position so it can act on that item.
        dialog.addButton("确定", new ReplyTopicCommentDeleteListener(this, position,dialog));

        return true;
    }

    @Override
    public void onNavigationRightClick() {
        TextButtonsDialog dialog = new TextButtonsDialog().show(this);

        dialog.setTitle("清空所有消息？");

        dialog.addButton("取消", new ReplyTopicCommentCancelListener(this, dialog));
        dialog.addButton("确定", new ReplyTopicCommentClearListener(this, dialog));
    }


    @Override
    protected void onResume() {
        // Runs on every resume, so notifications posted while the screen was away are cleared when
        // it returns.
        super.onResume();
        //清空通知
        ColorfulMessageService.clearNotifications();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Stored for onScrollStateChanged, which uses it to find the last shown notification when
        // loading the next page.
        lastVisiblePosition = commentList.getLastVisiblePosition();
        // True when the last adapter row, including any footer, is on screen.
        atListEnd = (firstVisibleItem + visibleItemCount) == totalItemCount ? true : false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This first block only logs; paging happens in the next block.
        System.out.println(atListEnd + "scrollState:" + scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && atListEnd) {
            if (hasMore && notifies != null) {
                System.out.println(notifies.size() + "---nextPage----" + this.lastVisiblePosition);
            }
        }
        // Example: 20 notifications with no footer, idle with position 19 visible, gives 19 + 1 ==
        // 20 and loads the next page.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && (lastVisiblePosition + 1) == notifies.size()) {
            // The lastVisiblePosition > 0 test means a list holding a single notification never
            // pages.
            if (hasMore && lastVisiblePosition > 0) {
                // Fetches the rows that follow the id of the last shown notification.
                List<TopicNotify> tns = TopicNotifyManager.getCommentNotifys(ColorfulApplication.getCurrentRole().getId(), notifies.get(lastVisiblePosition).getId());
                // A null or short page ends paging, while a full page leaves hasMore true for the
                // next scroll.
                if (tns == null || tns.size() < pageSize) {
                    hasMore = false;
                }
                if (tns != null) {
                    notifies.addAll(tns);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
