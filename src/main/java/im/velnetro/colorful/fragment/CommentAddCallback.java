/*
 * Handles the server reply to posting a comment from ArticeInfoFragment. On success it clears the
 * draft, shows a toast, closes the emotion panel and the keyboard, and empties the input. It then
 * builds a local Comment from the sent text, the current role and the returned id. That comment
 * goes into the comment list on pager page 0, so it appears without reloading.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.company.juncai.R;

class CommentAddCallback extends ApiResponseListener<ComponentCommentAddResponse> {

    final ArticeInfoFragment articleFragment;
    /**
     * The text and reply target are captured when sending, because the input is cleared before the
     * comment is built.
     */
    final String commentContent;
    final long replyId;
    final String replyName;

    CommentAddCallback(ArticeInfoFragment articeInfoFragment, Context context,
                       String content, long replyId, String replyName) {
        super(context);
        articleFragment = articeInfoFragment;
        this.commentContent = content;
        this.replyId = replyId;
        this.replyName = replyName;
    }

    @Override
    public void onResponse(ComponentCommentAddResponse response) {
        // Base handling runs first. A failed response gets nothing beyond it.
        super.onResponse(response);
        if (response.isSuccess()) {
            FeedBroadcaster.sendMeUpdate();
            articleFragment.draft = null;
            CommonUtils.showToast(articleFragment.getActivity(),
                    "已发送");
            articleFragment.emotionButton.setImageResource(R.drawable.icon_emotion_selector);
            articleFragment.emotionPanel.setVisibility(View.GONE);
            CommonUtils.hideKeyboard(articleFragment.getActivity());
            articleFragment.commentInput.setText("");

            // Page 0 must be a created CommentListFragment for the new comment to be added.
            CommentListFragment commentAdapter = (CommentListFragment) articleFragment.pagerAdapter
                    .getCachedFragment(0);
            Comment comment = new Comment();
            comment.setComment(commentContent);
            // The timestamp comes from the device clock, not from the server.
            comment.setCtime(System.currentTimeMillis());
            comment.setNickName(ColorfulApplication.getCurrentRole().getNickname());
            comment.setImgPath(ColorfulApplication.getCurrentRole().getImgPath());
            comment.setId(response.getId());
            comment.setRoleId(ColorfulApplication.getCurrentRole().getId());
            comment.setReplyId(replyId);
            comment.setReplyname(replyName);

            commentAdapter.addComment(comment);
            // When the latest comments section is still hidden, as for a first comment, it is
            // filled and then shown.
            if (articleFragment.latestCommentsView.getVisibility() != View.VISIBLE) {
                commentAdapter.showLatestComments();
                articleFragment.latestCommentsView.setVisibility(View.VISIBLE);
            }
        }
    }

}
