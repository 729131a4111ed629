/*
 * Shows one topic post at the top of a list, with either its comments or its praises below it and
 * an input bar for commenting or replying. The post arrives as a JSON extra or is fetched by id,
 * and bindSubject fills the header and then loads the first list. Comments page by a cursor and
 * praises by a page number. The commentsRequested and cheersRequested flags are set before each
 * request, so a repeat call while a flag is set sends nothing. The replying, replyRoleId and
 * replyNickname fields are set by onCreate extras and item taps, and sendComment reads them.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.domain.PraiseRole;
import com.velnetro.api.domain.SubjectContent;
import com.velnetro.api.request.CommentAddExecutor;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentDeleteExecutor;
import com.velnetro.api.request.CommentDeleteRequest;
import com.velnetro.api.request.CommentListExecutor;
import com.velnetro.api.request.CommentListRequest;
import com.velnetro.api.request.PraiseListExecutor;
import com.velnetro.api.request.PraiseListRequest;
import com.velnetro.api.request.SubjectGetcontentbyidRequest;
import com.velnetro.api.request.SubjectGetcontentbyidExecutor;
import com.velnetro.emojilibrary.EmojiconBackspaceListener;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.OnEmojiconClickedListener;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.http.upload.FileDownloader;
import im.velnetro.colorful.login.ActivityResumeTracker;
import im.velnetro.colorful.login.ChatSessionManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.colorful.widget.CollapsibleTextView;
import im.velnetro.colorful.widget.KeyboardLayout;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.colorful.widget.dialog.DialogController;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子动态楼层详情页(包含评论和点赞列表)
 */
public class TopicFloorDetailActivity extends BaseActivity2 implements View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
        OnEmojiconClickedListener, EmojiconBackspaceListener {

    /**
     * Holds the post as a non-selectable header and a LoadingFooter at the bottom; its rows show
     * either comments or praises, depending on the adapter mode.
     */
    ListView listView; // 评论list

    /**
     * Header action icons and counters; their clicks reach onClick only after bindListeners has
     * run.
     */
    private ImageView shareView;
    private ImageView commentView;
    private ImageView praiseView;
    private TextView commentCountView;
    private TextView praiseCountView;

    private TextView labelView;

    private CircleImageView avatarView;
    private TextView nicknameView;
    private ImageView rightView;
    private TextView timeView;

    /**
     * A new player is created on each playAudio call; stopAudio releases it and sets it to null
     * only while it is playing.
     */
    MediaPlayer mediaPlayer;

    /**
     * 评论模式还是点赞模式
     */
    int mode = MODE_COMMENT;

    /**
     * 内容宽度
     */
    private int maxWidth;

    /**
     * 内容最小宽度
     */
    private int minWidth;

    /**
     * 内容最大高度
     */
    private int maxHeight;

    /**
     * 内容最小高度
     */
    private int minHeight;

    /**
     * 适合的真实图片大小
     */
    int[] imageSize;

    /**
     * Inflated without a parent and added as the list header; it holds the author row, the
     * counters and contentContainer, so initViews must assign it before bindSubject runs.
     */
    private View headView;

    /**
     * Cleared and refilled by every renderContent call, so rendering twice never stacks two
     * content views.
     */
    private FrameLayout contentContainer;

    /**
     * Receives the comments and praises lists themselves, so changes made here show after
     * notifyDataSetChanged.
     */
    FeedCommentAdapter adapter;

    /**
     * Its view is added as the list footer after the header and adapter are set.
     */
    LoadingFooter footer;

    /**
     * Read from the "extra_title" extra; it is used as the page title, the comment title sent with
     * each new comment, and the share card title.
     */
    private String extraTitle;

    // 底部输入组件
    private KeyboardLayout rootLayout;
    EmojiconEditText commentInput;
    ImageView emotionView;
    Button sendButton;

    /**
     * The R.id.emojicons container that showEmojicons fills with an EmojiconsFragment; onClick,
     * onTouch and input taps toggle or hide it.
     */
    View emojiconsPanel;

    // 回复信息
    boolean replying;
    /**
     * Null when not replying; sendComment sends it only when it is neither null nor 0.
     */
    Long replyRoleId;
    String replyNickname;

    // 待显示的楼层id
    private Long contentId;

    /**
     * Set by the "is_from_comment" extra; when true, onCreate focuses the input and posts
     * ShowInputTask instead of calling bindListeners.
     */
    private boolean fromComment;
    /**
     * Set before a comment list request, so loadCommentsList ignores calls while it stays true.
     */
    boolean commentsRequested;
    boolean cheersRequested;

    // 评论列表
    List<Comment> comments = new ArrayList<Comment>();
    /**
     * Checked by switchMode; while false, switching to comments loads nothing.
     */
    boolean hasMoreComments = true;
    /**
     * Starts at 0 and is sent as the cursor of each comment list request.
     */
    long cursor;

    // 点赞列表
    private List<PraiseRole> praises = new ArrayList<PraiseRole>();
    boolean hasMorePraises = true;
    /**
     * Starts at 1 and is sent as the page of each praise list request.
     */
    int cheersPage = 1;

    /**
     * Copied from the subject in bindSubject; updateCommentCount shows an empty string when it is
     * 0 or less.
     */
    int commentNum;
    private int praiseNum;

    /**
     * 触摸开始的位置
     */
    private float touchStartY;

    boolean audioPlaying;

    SubjectContent subjectContent;

    /**
     * Passed to fitImageSize, so an image wider than 70% of maxWidth is narrowed to that width
     * before the height checks.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private final float scaleRatio = 0.7f;

    /**
     * Visible in comment mode and hidden in praise mode by onClick.
     */
    View forwardCheckView;

    /**
     * The values are compared with adapter.getMode() in onItemClick, and both start comment mode
     * when used as pendingMode.
     */
    private static final int MODE_COMMENT = 3;
    private static final int MODE_PRAISE = 1;

    /**
     * 初始显示的列表模式
     */
    private int pendingMode = -1;

    Handler handler = new Handler();

    Handler audioHandler = new AudioProgressHandler(this);

    /**
     * Requires subjectContent to be set, because buildSubjectKey reads it. The request carries the
     * token, the current role's interest id, the post key and the current cursor, and its results
     * go to callbacks that are given this activity.
     */
    final void loadCommentsList() {
        LogUtil.debug("TopicFloorDetailActivity", "loadCommentsList()");
        if (!commentsRequested) {
            commentsRequested = true;
            CommentListRequest commentsRequest = new CommentListRequest(ColorfulApplication.getToken());
            commentsRequest.setTargetKey(buildSubjectKey(subjectContent));
            commentsRequest.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
            commentsRequest.setCursor(cursor);
            executeRequest(new CommentListExecutor(commentsRequest, new FloorCommentLoadCallback(this, this), new FloorCommentErrorCallback(this, this)), false);
        }
    }

    /**
     * Loads only while the chosen list still reports more data; any value other than the two modes
     * does nothing.
     */
    private void switchMode(int newMode) {
        switch (newMode) {
            case MODE_COMMENT:
                if (this.hasMoreComments) {
                    loadCommentsList();
                }
                break;
            case MODE_PRAISE:
                if (this.hasMorePraises) {
                    loadCheersList();
                }
                break;
        }
    }

    /**
     * Clears the flag and resets the bar and play icon even when the views are null, then calls
     * stopAudio, which releases the player only if it is playing.
     */
    void resetAudio(ProgressBar bar, ImageView actionImg) {
        audioPlaying = false;
        if (bar != null) {
            bar.setProgress(0);
        }
        if (actionImg != null) {
            actionImg.setImageResource(R.drawable.item_topic_audio_play);
        }
        stopAudio();
    }

    /**
     * The duration in the content JSON is in milliseconds. It is 0 if the JSON cannot be parsed.
     */
    void onAudioDownload(TextView durationTv) {
        if (durationTv != null) {
            int duration = 0;
            try {
                duration = new JSONObject(subjectContent.getContent()).optInt("duration");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // duration / 1000 is integer division before the 0.5 is added, so 5400 ms gives 5 +
            // 0.5 = 5.5, which truncates to 5″.
            durationTv.setText((int) (duration / 1000 + 0.5f) + "″");
        }
    }

    /**
     * prepare() is synchronous, so start() follows at once; on IOException the stack trace is
     * printed and nothing plays. The completion listener gets the same bar and icon so it can
     * reset them.
     */
    void playAudio(String filePath, ProgressBar bar, ImageView actionImg) {
        File file = new File(filePath);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new FloorAudioPreparedListener(this, bar, actionImg));
            mediaPlayer.setOnCompletionListener(new FloorAudioCompletionListener(this, bar, actionImg));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The label reads "正在下载" until the callback updates it. The file is saved under the voice
     * directory with a timestamp name, and the callback keeps the url and views for playback.
     */
    final void downloadAudio(String url, ProgressBar bar, TextView durationTv, ImageView actionView) {
        durationTv.setText("正在下载");
        uploadDownloadWithAutoCancel(FileDownloader.download(url, StoragePaths.voiceDir + DateUtils.getTimeStamp(),
                new FloorAudioDownloadCallback(this, durationTv, url, bar, actionView)));
    }

    /**
     * Builds a card of type 1001 whose title is the bracketed extra title plus the post text for
     * types 1 and 3, or "[语音]" for type 4. For example, "摄影" with text "Hi" gives "【摄影】Hi".
     */
    public static void showShareDialog(String extraTitle, SubjectContent subjectContent, BaseActivity activity) {
        CommonCard card = new CommonCard();
        card.setCardType(1001);
        String title = "【" + extraTitle + "】";
        if (subjectContent.getType() == 1 || subjectContent.getType() == 3) {
            try {
                JSONObject jsonObject = new JSONObject(subjectContent.getContent());
                title += jsonObject.optString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (subjectContent.getType() == 4) {
            title += "[语音]";
        }
        card.setCardTitle(title);
        card.setCardDescr("");

        try {
            // Only type 3 content carries an images array; its first entry becomes the card image.
            // If parsing fails here, the card image is left unset.
            if (subjectContent.getType() == 3) { // 只有图文有图
                JSONObject contentJson = new JSONObject(subjectContent.getContent());
                String imagesStr = contentJson.optString("images");
                JSONArray imagesArr = new JSONArray(imagesStr);
                card.setCardImage(imagesArr.optString(0));
            } else {
                card.setCardImage("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The click payload is a JSON object with the post id and the extra title, stored as a
        // string on the card.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", subjectContent.getId());
            jsonObject.put("title", extraTitle);
        } catch (Exception ignore) {
        }
        card.setCardClick(jsonObject.toString());

        CardShareDialog.getInstance().show(activity, card);
    }

    /**
     * For each incoming praise, the first existing entry with the same id is removed, and then all
     * incoming praises are appended. A role that is already listed therefore moves to the end with
     * its new data. Duplicates within the incoming list are not merged.
     */
    void addPraises(List<PraiseRole> praises) {
        for (PraiseRole praise : praises) {
            Iterator<PraiseRole> iterator = this.praises.iterator();
            while (iterator.hasNext()) {
                PraiseRole r = iterator.next();
                if (praise.getId().longValue() == r.getId().longValue()) {
                    iterator.remove();
                    break;
                }
            }
        }
        this.praises.addAll(praises);
    }

    /**
     * Replaces whatever fragment is in the emoji container, so calling it again does not add a
     * second panel.
     */
    private void showEmojicons(boolean isShowDelBtn) {
        EmojiconsFragment emojiconsFragment = EmojiconsFragment.newInstance(isShowDelBtn);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.emojicons, emojiconsFragment)
                .commit();
    }

    /**
     * Whitespace-only input is rejected with a toast before any request is built.
     */
    private void sendComment(boolean isAddReplyContent, Long replyRoleId, String replyNickname) {
        if (TextUtils.isEmpty(commentInput.getText()) || commentInput.getText().toString().trim().length() <= 0) {
            CommonUtils.showToast(this, "评论内容不能为空");
            return;
        }

        String content = commentInput.getText().toString().trim();
        CommentAddRequest commentAddRequest = new CommentAddRequest(ColorfulApplication.getToken());
        commentAddRequest.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        commentAddRequest.setTargetKey(buildSubjectKey(subjectContent));
        commentAddRequest.setContent(content);
        commentAddRequest.setTitle(extraTitle);
        // Reply fields are sent only when the caller passes true and the role id is non-null and
        // non-zero, so a reply target of 0 posts a plain comment.
        if (isAddReplyContent) {
            if (replyRoleId != null && replyRoleId != 0) {
                commentAddRequest.setReplyRoleId(replyRoleId);
                commentAddRequest.setReplyNickname(replyNickname);
            }
        }

        CommentAddExecutor executor = new CommentAddExecutor(commentAddRequest, new CommentAddCallback(this, this, content, isAddReplyContent, replyRoleId),
                new CommentAddErrorCallback(this, this));
        // The send button is disabled before the request; this method does not enable it again.
        sendButton.setEnabled(false);
        executeRequest(executor, false);
    }

    /**
     * 将图片尺寸适配(图片过大就缩放)
     *
     * @return [width, height]
     */
    public static int[] fitImageSize(int orignalWidth, int orignalHeight, int maxWidth, int minWidth, int maxHeight, int minHeight, float ratio) {
        // Worked example with max 600, min 300 and ratio 0.7: a 1000x500 image gets width 420 and
        // height 210, then height is raised to 300 and width to 600, giving 600x300. A 200x800
        // image gets width 300 and height 1200, then height 600 and width 150, then width is
        // raised to 300, giving 300x600 with a changed aspect ratio.
        int[] size = new int[2];
        // Float division keeps the aspect ratio, such as 2.0 for 1000x500, for the rescaling steps
        // below.
        float imageRatio = (float) orignalWidth / orignalHeight;

        // Width is chosen first: it is capped at ratio times maxWidth, raised to minWidth, or left
        // at its original size. Height follows from the aspect ratio except in the last case.
        if (orignalWidth > maxWidth * ratio) {
            size[0] = (int) (maxWidth * ratio);
            size[1] = (int) (size[0] / imageRatio);
        } else if (orignalWidth < minWidth) {
            size[0] = minWidth;
            size[1] = (int) (size[0] / imageRatio);
        } else {
            size[0] = orignalWidth;
            size[1] = orignalHeight;
        }

        // The height limits override the width choice and recompute the width from the aspect
        // ratio.
        if (size[1] < minHeight) {
            size[1] = minHeight;
            size[0] = (int) (size[1] * imageRatio);
        }

        if (size[1] > maxHeight) {
            size[1] = maxHeight;
            size[0] = (int) (size[1] * imageRatio);
        }

        // The final width clamps run after the height checks, so when both dimensions cannot fit,
        // the width is forced into range and the aspect ratio is lost.
        if (size[0] < minWidth) {
            size[0] = minWidth;
        }

        if (size[0] > maxWidth) {
            size[0] = maxWidth;
        }
        return size;
    }

    /**
     * Unlike comments, praises page by number and also send the current role's id. The same flag
     * guard keeps a second request from going out while the first is pending.
     */
    final void loadCheersList() {
        LogUtil.debug("TopicFloorDetailActivity", "loadCheersList()");
        if (!cheersRequested) {
            cheersRequested = true;
            PraiseListRequest cheersRequest = new PraiseListRequest(ColorfulApplication.getToken());
            cheersRequest.setRoleId(ColorfulApplication.getCurrentRole().getId());
            cheersRequest.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
            cheersRequest.setPage(cheersPage);
            cheersRequest.setTargetKey(buildSubjectKey(subjectContent));
            executeRequest(new PraiseListExecutor(cheersRequest,
                    new FloorPraiseLoadCallback(this, this), new FloorPraiseErrorCallback(this, this)), false);
        }
    }

    /**
     * 重置回复信息
     *
     * @param ignoreWhenTyping 输入框有文字时不要重置回复信息
     */
    final void updateInputState(boolean ignoreWhenTyping) {
        // With ignoreWhenTyping false, the reply state is always cleared; with true, it is cleared
        // only when the input is empty. The hint is reset to the plain comment prompt.
        if (!ignoreWhenTyping || TextUtils.isEmpty(commentInput.getText())) {
            replying = false;
            replyRoleId = null;
            replyNickname = "";
            commentInput.setHint("添加评论...");
        }
    }

    /**
     * Hides the keyboard before finishing so it does not stay on screen over the previous page.
     */
    private void exitPage() {
        CommonUtils.hideKeyboard(this);
        finish();
    }

    private void initViews() {
        {
            // The praise list starts with one entry whose id is -100, before any praise is loaded.
            // addPraises keeps it unless a loaded praise has the same id.
            PraiseRole mine = new PraiseRole();
            mine.setId(-100L);
            this.praises.add(mine);
        }

        // The emoji fragment is attached at start so the panel is ready when it is first shown.
        showEmojicons(false); // 加载emojicons
        rootLayout = (KeyboardLayout) findViewById(R.id.rlRootView);
        forwardCheckView = findViewById(R.id.llForwardCheck);

        listView = (ListView) findViewById(R.id.pull_refresh_list_comments);
        commentInput = (EmojiconEditText) findViewById(R.id.etComment);
        commentInput.setHint("说真话的才是好孩子(*＾-＾*)");
        emotionView = (ImageView) findViewById(R.id.ivEmotion);
        sendButton = (Button) findViewById(R.id.btnSend);
        emojiconsPanel = findViewById(R.id.emojicons);

        headView = mLayoutInflater.inflate(R.layout.activity_topic_floor_detail_head, null);
        avatarView = (CircleImageView) headView.findViewById(R.id.avatarImg);
        nicknameView = (TextView) headView.findViewById(R.id.nicknameTv);
        rightView = (ImageView) headView.findViewById(R.id.rightImg);
        timeView = (TextView) headView.findViewById(R.id.timeTv);
        shareView = (ImageView) headView.findViewById(R.id.shareIv);
        commentView = (ImageView) headView.findViewById(R.id.commentIv);
        praiseView = (ImageView) headView.findViewById(R.id.praiseIv);
        commentCountView = (TextView) headView.findViewById(R.id.commentCountTv);
        praiseCountView = (TextView) headView.findViewById(R.id.praiseCountTv);
        labelView = (TextView) headView.findViewById(R.id.tv_user_label);

        // The adapter starts in comment mode to match the selected comment icon.
        adapter = new FeedCommentAdapter(this, comments, praises);
        adapter.switchToCommentMode();
        // The header is added before setAdapter, which older Android versions require. Passing
        // null data with isSelectable false makes the header's item null and untappable.
        listView.addHeaderView(headView, null, false);
        commentView.setSelected(true);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new CommentLongClickListener(this));
        footer = new LoadingFooter(this);
        listView.addFooterView(footer.getFooterView());
        // The scroll listener receives this activity for loading more rows.
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

        contentContainer = (FrameLayout) headView.findViewById(R.id.flContent);

        // Must run last because it fills header views and may start list loads that need the
        // adapter and footer.
        bindSubject();
    }

    /**
     * A null check lets it be called before initViews has found the view.
     */
    final void updateCommentCount() {
        if (commentCountView != null) {
            commentCountView.setText(commentNum > 0 ? String.valueOf(commentNum) : "");
        }
    }

    /**
     * 将动态显示到主头部, 没有数据时先加载
     */
    final void bindSubject() {
        // With no post yet, loadSubject fetches it by contentId; with a post, the header is filled
        // and the first list is loaded.
        if (subjectContent != null) {
            forwardCheckView.setVisibility(View.VISIBLE);
            headView.setVisibility(View.VISIBLE);
            // Hides the label row when the post has none, so no empty line takes space.
            if (TextUtils.isEmpty(subjectContent.getLabel())) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(subjectContent.getLabel());
            }
            // The praise count shows blank at zero, like the comment count.
            praiseNum = subjectContent.getPariseNum();
            praiseCountView.setText(praiseNum > 0 ? String.valueOf(praiseNum) : "");
            commentNum = subjectContent.getCommentNum();
            updateCommentCount();

            avatarView.setDrawableRightBottomResource(subjectContent.getSex() == 1 ? R.drawable.user_man : R.drawable.user_woman);
            Glide.with(this).load(subjectContent.getHeadImg()).placeholder(R.drawable.default_circle_head_image)
                    .transform(new GlideCircleTransform(this))
                    .into(avatarView);
            nicknameView.setText(subjectContent.getNickName());

            timeView.setText(DateUtils.formatTime(subjectContent.getUpdateTime()));

            rightView.setVisibility(View.GONE);
            renderContent();

            // pendingMode values 3, 1, 2 and -1 open comments, 4 opens praises, and any other
            // value loads nothing. pendingMode is -1 unless changed elsewhere.
            switch (pendingMode) {
                case MODE_COMMENT:
                case MODE_PRAISE:
                case 2:
                case -1: {
                    mode = MODE_COMMENT;
                    loadCommentsList();
                }
                break;
                case 4:
                    mode = MODE_PRAISE;
                    loadCheersList();
                    break;
            }
        } else {
            loadSubject();
        }
    }

    /**
     * Uses the id from the "id" extra and passes this activity to both callbacks.
     */
    private void loadSubject() {
        SubjectGetcontentbyidRequest request = new SubjectGetcontentbyidRequest(ColorfulApplication.getToken());
        request.setContentId(contentId);
        executeRequest(new SubjectGetcontentbyidExecutor(request,
                new FloorContentCallback(this, this), new FloorContentErrorCallback(this, this)), false);
    }

    /**
     * Disables the header's comment, share and praise icons and hides the whole list.
     */
    final void disableActions() {
        commentView.setEnabled(false);
        shareView.setEnabled(false);
        praiseView.setEnabled(false);
        listView.setVisibility(View.GONE);
    }

    /**
     * A paused or finished player is neither stopped nor released here and stays in mediaPlayer.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * 渲染内容部分
     */
    private void renderContent() {
        // Picks a layout by post type: 1 is text, 3 is text with an image and 4 is audio. Any
        // other type leaves the container empty.
        View view = null;
        contentContainer.removeAllViews();
        switch (subjectContent.getType()) {
            case 1: { // 纯文字
                view = mLayoutInflater.inflate(R.layout.item_topic_text_part, null);
                CollapsibleTextView contentTextView = (CollapsibleTextView) view.findViewById(R.id.contentTv);
                String content = "";
                try {
                    content = new JSONObject(subjectContent.getContent()).optString("text");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                contentTextView.setText(content);
            }
            break;
            case 3: { // 图文
                view = mLayoutInflater.inflate(R.layout.item_topic_image_part, null);
                CollapsibleTextView contentTextView = (CollapsibleTextView) view.findViewById(R.id.contentTv);
                ImageView contentImg = (ImageView) view.findViewById(R.id.contentImg);
                // The image box limits come from the list width. For example, a 900 px width gives
                // max 900x900 and min 450x450.
                maxWidth = calcAudioWidth(this);
                minWidth = (int) (maxWidth * 0.5);
                maxHeight = maxWidth;
                minHeight = minWidth;
                imageSize = new int[2];
                try {
                    JSONObject jsonObject = new JSONObject(subjectContent.getContent());
                    String content = jsonObject.optString("text");
                    String imagesStr = jsonObject.optString("images");
                    JSONArray arr = new JSONArray(imagesStr);
                    String iconUrl = arr.optString(0);
                    // Tapping the image opens a large view of the first image URL.
                    contentImg.setOnClickListener(new ShowAudioMenuListener(this, iconUrl)); // 启动大图显示
                    contentTextView.setText(content);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentImg.getLayoutParams();
                    if (iconUrl != null) {
                        // A cached local file is used when one exists. Its size is read from that
                        // path, and a resized server URL is built only for remote images.
                        String localPath = ServerUrlCache.getLocalPath(iconUrl);
                        if (localPath != null) {
                            iconUrl = localPath;
                        }
                        int[] originalSize = CommonUtils.getImageSize(iconUrl);
                        if (originalSize != null) {
                            originalSize = fitImageSize(originalSize[0], originalSize[1], maxWidth, minWidth, maxHeight, minHeight, scaleRatio);
                        }
                        // When the size cannot be read, the image box falls back to the minimum
                        // width and height.
                        if (originalSize == null) {
                            imageSize[0] = minWidth;
                            imageSize[1] = minHeight;
                        } else {
                            imageSize[0] = originalSize[0];
                            imageSize[1] = originalSize[1];
                        }

                        if (localPath == null) {
                            iconUrl = CommonUtils.getResizedImageUrl(iconUrl, imageSize[0], imageSize[1]);
                        }
                    } else {
                        imageSize[0] = minWidth;
                        imageSize[1] = minHeight;
                    }
                    params.width = imageSize[0];
                    params.height = imageSize[1];
                    contentImg.setLayoutParams(params);
                    // The tag records the chosen size as "WxH", for example "600x300".
                    contentImg.setTag(imageSize[0] + "x" + imageSize[1]);
                    // The Glide override matches the layout size, so the decoded bitmap fits the
                    // box that was just set.
                    Glide.with(this).load(iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.default_img)
                            .override(imageSize[0], imageSize[1]).into(contentImg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: { // 语音
                view = mLayoutInflater.inflate(R.layout.item_topic_audio_part, null);
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                TextView durationTv = (TextView) view.findViewById(R.id.durationTv);
                ImageView actionView = (ImageView) view.findViewById(R.id.playStatusImg);
                progressBar.setOnClickListener(new AudioPlayClickListener(this, progressBar, actionView, durationTv));

                // The bar width grows with the clip length. The minimum is 130 dp in pixels, and
                // clips over 60 s fill the parent.
                int displayWidth = calcAudioWidth(this);
                int minWidth = DensityUtils.dip2px(130.0F);

                int duration = 0;
                try {
                    duration = new JSONObject(subjectContent.getContent()).optInt("duration");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) progressBar.getLayoutParams();

                if (duration > 60000) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else if (duration > 3000) {
                    // Example with displayWidth 900 and minWidth 390: 33000 ms gives 390 + 510 ×
                    // 0.5 = 645 px. 60000 ms gives 390 + 510 × 0.95, which is 874 px.
                    params.width = (int) (minWidth + (displayWidth - minWidth) * ((duration - 3000f) / (60000f))); // 每秒增长
                } else {
                    params.width = minWidth;
                }
                progressBar.setLayoutParams(params);
                durationTv.setText((int) (duration / 1000 + 0.5f) + "″");
            }
            break;
        }
        if (view != null) {
            contentContainer.addView(view);
        }
    }

    /**
     * The screen width minus the two horizontal margin dimensions; both audio bars and image
     * limits use it.
     */
    public static int calcAudioWidth(Activity activity) {
        return (int) (CommonUtils.getDisplayMetrics(activity).widthPixels - activity.getResources().getDimension(R.dimen.topic_audio_item_margin_left)
                - activity.getResources().getDimension(R.dimen.margin_horizontal));
    }

    /**
     * This activity handles all these clicks in onClick. onCreate calls this only when the page
     * was not opened from a comment.
     */
    final void bindListeners() {
        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        praiseView.setOnClickListener(this);
        emotionView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentInput.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        listView.setOnTouchListener(this);
        rootLayout.setOnkbdStateListener(new KeyboardStateHandler(this));
        listView.setOnItemClickListener(this);
    }

    final void refreshComments() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Focuses the input and shows the keyboard, with the hint naming the reply target from
     * replyNickname.
     */
    final void showReplyHint() {
        commentInput.requestFocus();
        commentInput.setHint("回复" + replyNickname + ":");
        CommonUtils.showKeyboard(this);
    }

    /**
     * Example: sid 12, type 3, id 45 gives "subject_12_3_45". The comment list, add, delete and
     * praise list requests all use this same key.
     */
    public static String buildSubjectKey(SubjectContent subjectContent) {
        return "subject_" + subjectContent.getSid() + "_" + subjectContent.getType() + "_" + subjectContent.getId();
    }

    /**
     * The comment id is passed to the success callback as well as the request.
     */
    public void deleteComment(final long commentId, final long roleId) {
        CommentDeleteRequest cm = new CommentDeleteRequest(ColorfulApplication.getToken());
        cm.setInterestId(ColorfulApplication.getCurrentRole().getInterestId());
        cm.setTargetKey(buildSubjectKey(subjectContent));
        cm.setCommentRoleId(roleId);
        cm.setCommentId(commentId);
        cm.setRoleId(ColorfulApplication.getCurrentRole().getId());
        executeRequest(new CommentDeleteExecutor(cm,
                new CommentDeleteCallback(this, this, commentId), new CommentDeleteErrorCallback(this, this)));
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(commentInput, emojicon);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * The base class sees every click first, and then this switch handles the views bound in
     * bindListeners.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // If the emoji panel is open, it closes and the keyboard returns. Otherwise the
            // keyboard is hidden and ShowToolbarTask runs 200 ms later. The icon flips between
            // emotion and keyboard to match.
            case R.id.ivEmotion: {
                if (emojiconsPanel.getVisibility() == View.VISIBLE) {
                    emotionView.setImageResource(R.drawable.icon_emotion_selector);
                    CommonUtils.showKeyboard(this);
                } else {
                    emotionView.setImageResource(R.drawable.icon_keyboard_selector);
                }

                if (emojiconsPanel.getVisibility() == View.VISIBLE) {
                    emojiconsPanel.setVisibility(View.GONE);
                } else {
                    CommonUtils.hideKeyboard(this);
                    new Handler().postDelayed(new ShowToolbarTask(this), 200);
                }
            }
            break;
            // Tapping the input closes an open emoji panel so it does not sit under the keyboard.
            case R.id.etComment:
                if (emojiconsPanel.getVisibility() == View.VISIBLE) {
                    emotionView.setImageResource(R.drawable.icon_emotion_selector);
                    emojiconsPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.shareIv:
                showShareDialog(extraTitle, subjectContent, this);
                break;
            // Switching modes changes the adapter first, loads the list only if it still has more
            // data, and then redraws with whatever the list already holds.
            case R.id.commentIv:
                commentView.setSelected(true);
                praiseView.setImageResource(R.drawable.topic_praise_normal);
                forwardCheckView.setVisibility(View.VISIBLE);
                adapter.switchToCommentMode();
                switchMode(MODE_COMMENT);
                adapter.notifyDataSetChanged();
                break;
            case R.id.praiseIv:
                commentView.setSelected(false);
                praiseView.setImageResource(R.drawable.topic_praise_pressed);
                forwardCheckView.setVisibility(View.GONE);
                adapter.switchToPraiseMode();
                switchMode(MODE_PRAISE);
                adapter.notifyDataSetChanged();
                break;
            // Sends using the reply state in effect when the button is pressed.
            case R.id.btnSend:
                sendComment(replying, replyRoleId, replyNickname);
                break;
            case R.id.avatarImg:
                CommonUtils.openRolePage(this, subjectContent.getRid());
                break;
            // The view's tag must be a Long role id, or the cast fails.
            case R.id.ivAvatar:
                CommonUtils.openRolePage(this, (Long) v.getTag());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_floor_detail);
        setNavigationRightIconVisible(false);
        Bundle bundle = getIntent().getExtras();
        // Extras are read before initViews because bindSubject, called from there, needs
        // subjectContent or contentId.
        if (bundle.containsKey("subjectContent_obj")) {
            subjectContent = JsonUtil.fromJson(bundle.getString("subjectContent_obj"), SubjectContent.class);
        }
        if (bundle.containsKey("extra_title")) {
            extraTitle = bundle.getString("extra_title");
        }
        if (bundle.containsKey("id")) {
            contentId = bundle.getLong("id");
        }
        if (extraTitle != null) {
            setNavigationTitle(extraTitle);
        }
        if (bundle.containsKey("is_from_comment")) {
            this.fromComment = bundle.getBoolean("is_from_comment", false);
        }
        initViews();
        // Opening from a comment focuses the input and posts ShowInputTask after 300 ms;
        // bindListeners is not called on this path.
        if (fromComment) {
            fromComment = false;
            commentInput.requestFocus();
            new Handler().postDelayed(new ShowInputTask(this), 300);
        } else {
            bindListeners();
        }
        // A reply target is preset from the "role_id" and "name" extras only when it differs from
        // the current role. For the user's own role, replyRoleId is stored but replying stays
        // false, so sendComment ignores it.
        if (bundle.containsKey("role_id") && bundle.containsKey("name")) {
            this.replyRoleId = bundle.getLong("role_id");
            if (ColorfulApplication.getCurrentRole().getId().longValue() != replyRoleId.longValue()) {
                replying = true;
                replyNickname = bundle.getString("name");
                new Handler().postDelayed(new RefreshCommentsTask(this), 300);
            }
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(commentInput);
    }

    /**
     * Taps on the footer give a null item through the list's wrapping adapter and are ignored.
     * Tapping another user's comment starts a reply to them; tapping your own asks to confirm
     * deleting it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getMode() == MODE_COMMENT) {
            final Comment c = (Comment) parent.getAdapter().getItem(position);
            if (c == null) {
                return;
            }
            if (ColorfulApplication.getCurrentRole().getId().longValue() != c.getRoleId().longValue()) {
                replying = true;
                replyRoleId = c.getRoleId();
                replyNickname = c.getNickName();
                showReplyHint();
            } else {
                final TextButtonsDialog dialog = new TextButtonsDialog();
                dialog.show(this)
                        .setTitle("确定删除此条评论？")
                        .addButton("取消", new CancelDialogListener(this, dialog))
                        .addButton("确定", new DeleteCommentListener(this, dialog, c));
            }
        }
    }

    /**
     * Only TextViews get the copy menu. Returning true consumes the long press so no click
     * follows; other views return false.
     */
    @Override
    public boolean onLongClick(View v) {
        boolean flag = false;
        if (v instanceof TextView) {
            v.setTag(R.id.long_click, "long_click");
            DialogController controller = new DialogController();
            controller.show(this);
            controller.addItem("复制", new CopyTextListener(this, controller, v));
            flag = true;
        }
        return flag;
    }

    @Override
    public void onNavigationLeftClick() {
        exitPage();
    }

    /**
     * Reports this activity as resumed to the chat session manager and the resume tracker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatSessionManager.getInstance().onActivityResumed(this);
        ActivityResumeTracker.getInstance().onActivityResumed(this);
    }

    /**
     * Stops audio that is still playing when the page is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopAudio();
    }

    /**
     * Despite its name, statusBarHeight holds the full screen height. A vertical move beyond a
     * tenth of it, such as 192 px on a 1920 px screen, hides the keyboard and the emoji panel.
     * Returning false lets the list still scroll.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int statusBarHeight = getResources().getDisplayMetrics().heightPixels;
        int flag = statusBarHeight / 10;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchStartY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(touchStartY - event.getY()) > flag) {
                    CommonUtils.hideKeyboard(this);
                    if (emojiconsPanel.getVisibility() == View.VISIBLE) {
                        emotionView.setImageResource(R.drawable.icon_emotion_selector);
                        emojiconsPanel.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return false;
    }
}
