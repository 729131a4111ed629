/*
 * Comment screen for an article or a note. It lists comments in a pull-to-refresh list and adds,
 * replies to or deletes them through API calls keyed by a tag made of note_ or article_ plus the
 * id. initViews reads the launching intent, wires the input bar, emoji panel and list listeners,
 * then either enters reply mode or restores a saved draft. Network results arrive in separate
 * listener classes that write back into package-visible fields such as comments, adapter,
 * replyTarget, inputEdit, footerView and listView. The host must be an ArticleInfoActivity, since
 * onAttach casts to it.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.CommentAddCall;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentDeleteCall;
import com.velnetro.api.request.CommentDeleteRequest;
import com.velnetro.api.request.CommentListCall;
import com.velnetro.api.request.CommentListRequest;
import com.velnetro.emojilibrary.EmojiconBackspaceListener;
import com.velnetro.emojilibrary.EmojiconEditText;
import com.velnetro.emojilibrary.EmojiconSelectListener;
import com.velnetro.emojilibrary.EmojiconsFragment;
import com.velnetro.emojilibrary.emoji.Emojicon;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends BaseFragment
                implements android.view.View.OnClickListener, EmojiconSelectListener,
                EmojiconBackspaceListener {
    View emotionPanel;
    PullToRefreshListView listView;
    LoadingFooter footerView;
    BaseAdapter adapter;
    Button sendButton;
    ImageView emotionButton;
    EmojiconEditText inputEdit;
    /**
     * The comment being replied to; null means the next send is a top-level comment.
     * CommentAddListener clears it after a successful send.
     */
    Comment replyTarget;
    /**
     * Read from the intent, defaulting to 0; the first successful list load resets it to 0.
     */
    long commentDate;
    List<Comment> comments = new ArrayList<>();
    /**
     * Stays true until the first successful page, which replaces the list instead of appending to
     * it.
     */
    boolean firstLoad = true;
    /**
     * Receives message 0 from the emoji button 300 ms after the keyboard is asked to hide.
     */
    private Handler handler = new EmotionPanelHandler(this);
    private String articleId, title;
    private ArticleInfoActivity articleActivity;
    private boolean onlyComment, isNote;

    public CommentFragment() {
        // The adapter reads comments directly, which exists by now because field initialisers run
        // before this constructor body.
        this.adapter = new CommentListAdapter(this);
    }

    void deleteComment(Comment comment) {
        CommentDeleteRequest request = new CommentDeleteRequest(ColorfulApplication.getToken());
        // The tag chooses the thread: note_ plus the id for notes, article_ plus the id otherwise.
        // Adding and listing build it the same way.
        if (isNote)
            request.setTag("note_" + articleId);
        else
            request.setTag("article_" + articleId);
        request.setCommentId(comment.getId());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        // The comment's own creation time is sent along with its id.
        request.setCtime(comment.getCtime());
        sendRequest(new CommentDeleteCall(request, new CommentDeleteListener(this,getActivity(),comment),
          new CommentDeleteErrorListener(this,getActivity())));
    }

    private void sendComment(String comment, String replyName, long replyRoleId, long replyCommentId) {
        CommentAddRequest request = new CommentAddRequest(ColorfulApplication.getToken());
        if (isNote)
            request.setTag("note_" + articleId);
        else
            request.setTag("article_" + articleId);
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setContent(comment);
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        // An empty title from the intent falls back to the host activity's article title.
        request.setTitle(TextUtils.isEmpty(title) ? articleActivity.getArticleTitle() : title);
        // Reply fields are sent only when a reply name is given; top-level sends pass an empty
        // name and zeros.
        if (!TextUtils.isEmpty(replyName)) {
            request.setReplyName(replyName);
            request.setReplyRoleId(replyRoleId);
            request.setReplyCommentId(replyCommentId);
        }
        // The listener receives replyRoleId as its replyId, so the local copy records the
        // replied-to role, or 0 for a top-level comment.
        sendRequest(new CommentAddCall(request, new CommentAddListener(this,getActivity(),comment,replyName,replyRoleId),
          new CommentAddErrorListener(this,getActivity())));
    }

    private void showEmotionPanel(boolean shown) {
        // Each call replaces the emoji child fragment with a new instance built with the shown
        // flag.
        getChildFragmentManager().beginTransaction().replace(R.id.emojicons, EmojiconsFragment.newInstance(shown)).commit();
    }

    final void showEmptyView() {
        // The empty view is created and attached to the list's parent only once; later calls find
        // it set and do nothing.
        if (listView.getRefreshableView().getEmptyView() == null) {
            View emptyView = EmptyViewFactory.createEmptyView(inflater, R.drawable.page_null_icon_comment, "暂无评论");
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
        }
    }

    private void initViews() {
        showEmotionPanel(false);
        emotionPanel = getView().findViewById(R.id.emojicons);
        ((TextView) getView().findViewById(R.id.navigationTitle)).setText("评论");
        getView().findViewById(R.id.navigationLeftIcon).setOnClickListener(this);
        getView().findViewById(R.id.navigationLeftTextView).setOnClickListener(this);
        getView().findViewById(R.id.topView).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.topView).setBackgroundColor(getResources().getColor(R.color.blue));
        // isNote and onlyComment are false when their extras are absent.
        isNote = getActivity().getIntent().getBooleanExtra("isNote", false);
        onlyComment = getActivity().getIntent().getBooleanExtra("onlycomment", false);
        // When both role_id and comment_id are present, name holds the reply target's nickname, so
        // it is not used as the title.
        if (!(getActivity().getIntent().hasExtra("role_id") && getActivity().getIntent().hasExtra("comment_id")))
            title = getActivity().getIntent().getStringExtra("name");
        // Outside reply mode "name" is tried first, then "extra_title".
        if (TextUtils.isEmpty(title)) title = getActivity().getIntent().getStringExtra("extra_title");
        articleId = getActivity().getIntent().getStringExtra("id");
        commentDate = getActivity().getIntent().getLongExtra("comment_date", 0L);
        listView = (PullToRefreshListView) getView().findViewById(R.id.lvComment);
        footerView = new LoadingFooter(getActivity());
        // The footer is added before setAdapter, which is called further down.
        listView.getRefreshableView().addFooterView(footerView.getFooterView());
        getView().findViewById(R.id.llCommentBottom).setVisibility(View.VISIBLE);
        sendButton = (Button) getView().findViewById(R.id.btnSend);
        // Send stays disabled until text is entered; setInputText enables it for a restored draft.
        sendButton.setEnabled(false);
        emotionButton = (ImageView) getView().findViewById(R.id.ivEmotion);
        inputEdit = (EmojiconEditText) getView().findViewById(R.id.etComment);
        inputEdit.setHint("吐槽");
        inputEdit.setOnClickListener(new EmotionToggleListener(this));
        sendButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(new CommentTextWatcher(this));
        emotionButton.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new CommentScrollListener(this));
        listView.setOnRefreshListener(new CommentRefreshListener(this));
        listView.setOnLastItemVisibleListener(new CommentLastItemListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new CommentLongClickListener(this));
        // Reply mode needs all three extras; if any is missing, a draft is restored instead. The
        // -1 defaults below cannot apply, because these checks require the extras.
        if (getActivity().getIntent().hasExtra("role_id") && getActivity().getIntent().hasExtra("name")
                && getActivity().getIntent().hasExtra("comment_id")) {
            replyTarget = new Comment();
            replyTarget.setRoleId(getActivity().getIntent().getLongExtra("role_id", -1L));
            replyTarget.setNickName(getActivity().getIntent().getStringExtra("name"));
            replyTarget.setId(getActivity().getIntent().getLongExtra("comment_id", -1L));
            // Focus and keyboard for the reply are deferred 500 ms through the handler instead of
            // being done during setup.
            handler.postDelayed(new ReplyFocusRunnable(this), 500L);
        } else {
            // Outside reply mode the text saved under comment_draft is restored. An empty draft
            // leaves the field and the button untouched.
            setInputText(PrefsUtil.getString("comment_draft", ""));
        }
        // The host, when set, is told once the views are wired.
        if (host != null) host.onChildAttached(this);
    }

    final void replyTo() {
        // The hint names the target. The send branch resets the hint, while replyTarget itself is
        // cleared only when the add succeeds.
        inputEdit.setHint("回复" + replyTarget.getNickName() + ":");
        if (emotionPanel.getVisibility() == View.VISIBLE) {
            emotionButton.setImageResource(R.drawable.icon_emotion_selector);
            emotionPanel.setVisibility(View.GONE);
        }
        inputEdit.requestFocus();
        CommonUtils.showKeyboard(getActivity());
    }

    public String getInputText() {
        String text = "";
        // Returns an empty string before the views exist, so it is usable before initViews has
        // run.
        if (inputEdit != null) text = inputEdit.getText().toString();
        return text;
    }

    public void loadComments(long date) {
        CommentListRequest request = new CommentListRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        // The date is passed through as given; CommentListListener decides whether the result
        // replaces or extends the list.
        request.setDate(date);
        if (isNote)
            request.setTag("note_" + articleId);
        else
            request.setTag("article_" + articleId);
        sendRequest(new CommentListCall(request, new CommentListListener(
          this,getActivity()), new CommentListErrorListener(this,getActivity())), false);
    }

    @Override
    public void onRestoreArgs(Bundle savedInstanceState) {
        super.onRestoreArgs(savedInstanceState);
        // The spinner shows only while no comments are loaded.
        listView.setRefreshing(comments.size() == 0);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(inputEdit, emojicon);
    }

    public void setInputText(String text) {
        // Null or empty text is ignored, so a missing draft does not enable the send button.
        if (inputEdit != null && !TextUtils.isEmpty(text)) {
            inputEdit.setText(text);
            sendButton.setEnabled(true);
            // Moves the caret to the end of the restored text.
            inputEdit.setSelection(inputEdit.getText().length());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host activity fails here with ClassCastException.
        articleActivity = (ArticleInfoActivity) activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEmotion:
                inputEdit.requestFocus();
                // A tap while the panel is open closes it and brings the keyboard back. The icon
                // switches between emoji and keyboard to show what the next tap opens.
                if (emotionPanel.getVisibility() == View.VISIBLE) {
                    emotionButton.setImageResource(R.drawable.icon_emotion_selector);
                    emotionPanel.setVisibility(View.GONE);
                    CommonUtils.showKeyboard(getActivity());
                } else {
                    // The keyboard is asked to hide first, and the handler receives message 0 300
                    // ms later.
                    CommonUtils.hideKeyboard(getActivity());
                    handler.sendEmptyMessageDelayed(0, 300L);
                    emotionButton.setImageResource(R.drawable.icon_keyboard_selector);
                }
                break;
            case R.id.btnSend:
                String comment = inputEdit.getText().toString();
                // Top-level sends pass an empty name and zero ids, which sendComment leaves out of
                // the request.
                if (replyTarget == null)
                    sendComment(comment, "", 0L, 0L);
                else {
                    sendComment(comment, replyTarget.getNickName(), replyTarget.getRoleId(), replyTarget.getId());
                    // The hint resets at once, but replyTarget stays set until the add succeeds,
                    // so a failed reply keeps its target for the next send.
                    inputEdit.setHint("吐槽");
                }
                break;
            case R.id.navigationLeftIcon:
            case R.id.navigationLeftTextView:
                // In comment-only mode, back closes the activity. Otherwise it resets the input
                // state and the host switches to page 1.
                if (onlyComment) {
                    getActivity().finish();
                } else {
                    emotionButton.setImageResource(R.drawable.icon_emotion_selector);
                    CommonUtils.hideKeyboard(getActivity());
                    emotionPanel.setVisibility(View.GONE);
                    articleActivity.showPage(1);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.inflater.inflate(R.layout.fragment_articecomment,container,false);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(inputEdit);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews calls getView(), which is set only after onCreateView returns, so it runs
        // here.
        initViews();
    }
}
