/*
 * Shows one article with its comments below it. onCreateView reads the id and note flag from the
 * activity's intent, then wires the web view, the comment input and a two-page comment pager.
 * onViewCreated starts the page load and the hot-comment request. The hot-comment request and a
 * sent comment both carry the tag from commentTag and the current role's interest id, so they
 * address the same thread. Results come back through HotCommentsCallback and CommentAddCallback,
 * which are given this fragment, and onDestroy drops the handler's pending work.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.request.CommentAddCall;
import com.velnetro.api.request.CommentAddRequest;
import com.velnetro.api.request.CommentHotCall;
import com.velnetro.api.request.CommentHotRequest;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.webview.BridgeWebView;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The article page of ArticleInfoActivity: the article (or note) as a web page, its hot and
 * newly sent comments in a pager below (CommentListFragment, EmptyHotFragment), and an input to
 * comment. The title bar's "评论" opens the full comment list.
 */
public class ArticeInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the intent extra "id" in onCreateView; it is part of the comment tag and of the
     * page address.
     */
    String articleId;
    Long articleInterestId;
    String articleInterestName;
    String baseUrl;
    String pageUrl;
    /**
     * From the intent extra "isNote"; in this class it only changes the prefix of commentTag.
     */
    boolean noteMode;
    boolean reloading;
    /**
     * The trimmed text of the last send, kept so CommentAddCallback gets exactly what was posted.
     */
    String draft;
    List<Comment> hotComments = new ArrayList<Comment>();
    /**
     * Filled in onCreateView in this order: CommentListFragment, then EmptyHotFragment.
     */
    List<Fragment> childFragments;
    ChannelPagerAdapter pagerAdapter;
    BridgeWebView webView;
    ProgressBar progressBar;
    View errorView;
    View latestCommentsView;
    View emotionPanel;
    ImageView emotionButton;
    EditText commentInput;
    Button sendButton;
    final Handler handler = new Handler();
    private ViewPager commentPager;

    /**
     * For articleId "42" this gives "note_42" in note mode and "article_42" otherwise; loading and
     * sending must use the same tag to meet on one comment thread.
     */
    private String commentTag() {
        return (noteMode ? "note_" : "article_") + articleId;
    }

    /**
     * Shows the progress bar before the load starts; hideProgress is the counterpart that hides
     * it.
     */
    void loadPage(String url) {
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /** The page's "comments" link. */
    void onPageAction() {
        ((ArticleInfoActivity) getActivity()).showPage(0);
    }

    /** Shows the hot comments page and loads them. */
    public void showHotComment() {
        // The pager is made visible and moved to page 0 before the request is sent.
        latestCommentsView.setVisibility(View.VISIBLE);
        commentPager.setCurrentItem(0);
        loadHotComments();
    }

    private void loadHotComments() {
        // The current role is read at call time, so a role switch changes which interest's
        // comments are asked for.
        CommentHotRequest request = new CommentHotRequest(ColorfulApplication.getToken());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setTag(commentTag());
        sendRequest(new CommentHotCall(request, new HotCommentsCallback(this, getActivity()),
                new SimpleFailureCallback(this, getActivity())), false);
    }

    private void sendComment() {
        // Trimmed before sending; onClick has already rejected blank input, so the content is not
        // empty when this is reached from the send button.
        draft = commentInput.getText().toString().trim();
        CommentAddRequest request = new CommentAddRequest(ColorfulApplication.getToken());
        request.setTag(commentTag());
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        request.setContent(draft);
        // The title comes from the hosting ArticleInfoActivity, so this fragment must sit in that
        // activity.
        request.setTitle(((ArticleInfoActivity) getActivity()).getArticleTitle());
        sendRequest(new CommentAddCall(request, new CommentAddCallback(this, getActivity(), draft, 0L, null),
                new FailureCallback(this, getActivity())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = this.inflater.inflate(R.layout.fragment_artice_info, container, false);
        // The id is read before baseUrl is built from it.
        articleId = getActivity().getIntent().getStringExtra("id");
        noteMode = getActivity().getIntent().getBooleanExtra("isNote", false);
        baseUrl = "http://api.news.example/v1/views/article_" + articleId + "_1";
        ((TextView) root.findViewById(R.id.navigationTitle)).setText(((ArticleInfoActivity) getActivity()).getArticleTitle());
        root.findViewById(R.id.navigationLeftIcon).setOnClickListener(this);
        TextView commentsView = (TextView) root.findViewById(R.id.navigationRightTextView);
        commentsView.setText("评论");
        commentsView.setVisibility(View.VISIBLE);
        commentsView.setOnClickListener(this);
        webView = (BridgeWebView) root.findViewById(R.id.webView);
        // JavaScript stays on for the page; page events go to ArticleWebViewClient through
        // setListener.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setListener(new ArticleWebViewClient(this));
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        errorView = root.findViewById(R.id.errorView);
        // Tapping the error view retries the page load through the same listener that
        // onViewCreated uses.
        errorView.setOnClickListener(new LoadPageClickListener(this));
        emotionPanel = root.findViewById(R.id.emojicons);
        emotionButton = (ImageView) root.findViewById(R.id.ivEmotion);
        commentInput = (EditText) root.findViewById(R.id.etComment);
        commentInput.setOnClickListener(new HidePanelClickListener(this));
        commentInput.addTextChangedListener(new InputLengthWatcher(this));
        sendButton = (Button) root.findViewById(R.id.btnSend);
        // Send starts disabled until there is text to send.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);

        childFragments = new ArrayList<Fragment>();
        childFragments.add(new CommentListFragment());
        childFragments.add(new EmptyHotFragment());
        // latestCommentsView and commentPager are the same ViewPager; one is kept as a plain View
        // for visibility changes.
        latestCommentsView = root.findViewById(R.id.viewPager);
        commentPager = (ViewPager) latestCommentsView;
        pagerAdapter = new ChannelPagerAdapter(this, getChildFragmentManager());
        commentPager.setAdapter(pagerAdapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load reuses the error view's retry path, so the first load and a retry share
        // one code path; reloading is cleared afterwards.
        LoadPageClickListener loader = new LoadPageClickListener(this);
        loader.onClick(errorView);
        reloading = false;
        // Hot comments are requested right away, not only when showHotComment runs.
        loadHotComments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navigationLeftIcon:
                getActivity().finish();
                break;
            case R.id.navigationRightTextView:
                CommonUtils.hideKeyboard(getActivity());
                onPageAction();
                break;
            case R.id.btnSend:
                // Whitespace-only input is ignored: "  " trims to empty and nothing is sent.
                if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    sendComment();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so none runs against a
        // destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
