/*
 * Shows the current role's comments in a pull-to-refresh list that pages by creation time: 0 for
 * the first page, otherwise the ctime of the last comment held. Responses go to
 * FeedCommentResponseListener and FeedCommentErrorListener, which are handed this activity.
 * Tapping a row parses its keyPoint and opens a video, article, note or topic screen. adapter and
 * itemClickListener are field initializers, so they exist before onCreate calls initView.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.CommentListParams;
import com.velnetro.api.request.CommentListCall;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.List;

public class FeedCommentListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {


    List<Comment> comments;
    PullToRefreshListView listView;
    LoadingFooter footerView;
    boolean isFirstLoad = true;
    private Handler handler = new Handler();

    private void loadComments(long searchTime) {
        CommentListParams request = new CommentListParams(ColorfulApplication.getToken());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        request.setCtime(searchTime);
        executeRequest(new CommentListCall(request, new FeedCommentResponseListener(this,this), new FeedCommentErrorListener(this,this)), false);
    }

    final void showEmptyView() {
        if (listView.getRefreshableView().getEmptyView() == null) {
            View emptyView = EmptyViewFactory.createEmptyView(mLayoutInflater, R.drawable.page_null_icon_comment, "暂无评论");
            ((ViewGroup)listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }
    }

    private void initView() {
        setNavigationTitle("评论");
        listView = (PullToRefreshListView) findViewById(R.id.info_list);
        footerView = new LoadingFooter(this);
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        isFirstLoad = true;
        // Unlike a delayed start, the first page is requested as soon as the view is built.
        loadComments(0);
    }

    @Override
    public void onLastItemVisible() {
        // Skips while a load is running or after the end is reached. comments must hold at least
        // one item, or get(size - 1) throws.
        if (footerView.getState() == LoadState.Loading || footerView.getState() == LoadState.TheEnd) {
            return;
        }
        footerView.setState(LoadState.Loading);
        loadComments(comments.get(comments.size() - 1).getCtime());
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        isFirstLoad = true;
        loadComments(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_latest_info);

        initView();
    }

    /**
     * Created with the instance, so initView can attach it during onCreate.
     */
    BaseAdapter adapter = new MyCommentAdapter(this);

    View.OnClickListener itemClickListener = new FeedCommentClickListener(this);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Comment data = (Comment) parent.getItemAtPosition(position);
        if (data == null)
            return;

        String keyPoint = data.getKeyPoint();

        if (TextUtils.isEmpty(keyPoint)) {
            return;
        }

        // keyPoint 以 "_" 分隔，首段为类型
        String[] arr = keyPoint.split("_");
        // At least a type and a key are needed. For example, "article_123" gives type "article"
        // and key "123", while plain "video" returns here.
        if (arr == null || arr.length <= 1) {
            return;
        }

        String type = arr[0];
        String key = arr[1];

        if (type.equals("video")) {
            Intent videoIntent = new Intent(this, VideoPlayActivity.class);
            // The room number is the whole keyPoint with "video_" removed. So "video_12_3" passes
            // "12_3", while key would be only "12".
            videoIntent.putExtra("room_number", keyPoint.replace("video_", ""));
            startActivity(videoIntent);
        } else if (type.equals("article")) {
            Intent infoIntent = new Intent(this, ArticleInfoActivity.class);
            infoIntent.putExtra("comment_date", data.getCtime());
            infoIntent.putExtra("name", data.getExt());
            infoIntent.putExtra("onlycomment", true);
            // Articles and notes both pass the second segment as the id. Notes also set isNote.
            infoIntent.putExtra("id", key);
            infoIntent.putExtra("extra_title", data.getExt());
            startActivity(infoIntent);
        } else if (type.equals("note")) {
            Intent noteIntent = new Intent(this, ArticleInfoActivity.class);
            noteIntent.putExtra("comment_date", data.getCtime());
            noteIntent.putExtra("name", data.getExt());
            noteIntent.putExtra("onlycomment", true);
            noteIntent.putExtra("id", key);
            noteIntent.putExtra("isNote", true);
            noteIntent.putExtra("extra_title", data.getExt());
            startActivity(noteIntent);
        }else if (type.equals("subject")) {
            Intent intent = new Intent(this, TopicFloorDetailActivity.class);
            Bundle bundle = new Bundle();
            try {
                // Topics use the fourth segment as the id, so "subject_a_b_42" opens id 42. Fewer
                // than four segments or a non-numeric value lands in the catch, which shows a
                // toast and opens nothing. Unknown types fall through and do nothing.
                bundle.putLong("id", Long.valueOf(arr[3]));
                bundle.putString("extra_title", data.getExt());
            } catch (Exception e) {
                CommonUtils.showToast(this,"数据解析出错");
                return;
            }

            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onNavigationLeftClick() {
        finish();
    }

}
