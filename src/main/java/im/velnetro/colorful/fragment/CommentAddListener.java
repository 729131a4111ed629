/*
 * Success callback for posting a comment. On a successful response it clears the reply target and
 * the input, then builds a local Comment from the sent text, the server's id and timestamp, and
 * the current role. It puts that comment at the top of the fragment's list without reloading from
 * the server.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;

class CommentAddListener extends ApiResponseListener<ComponentCommentAddResponse> {
    final CommentFragment fragment;
    final String content,replyName;
    final long replyId ;

    CommentAddListener(CommentFragment fragment, Context context,String content,String replyName,long replyId) {
        super(context);
        this.fragment = fragment;
        this.content = content;
        this.replyName = replyName;
        this.replyId = replyId;
    }

    @Override
    public void onResponse(ComponentCommentAddResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Clearing the target here means the next send is a top-level comment; a failed send
            // keeps the target.
            fragment.replyTarget = null;
            fragment.inputEdit.setText("");
            // The text comes from what was sent, while the id and creation time come from the
            // server's response.
            Comment newComment = new Comment();
            newComment.setComment(content);
            newComment.setCtime(response.getTimestamp());
            newComment.setId(response.getId());
            newComment.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            newComment.setImgPath(ColorfulApplication.getCurrentRole().getImgPath());
            newComment.setRoleId(ColorfulApplication.getCurrentRole().getId());
            newComment.setNickName(ColorfulApplication.getCurrentRole().getNickname());
            newComment.setReplyname(replyName);
            // The caller passes the replied-to role id here. Top-level sends pass 0, which the
            // adapter shows as plain text.
            newComment.setReplyId(replyId);
            // Index 0 puts the newest comment first. The adapter reads this same list, so only
            // notification is needed.
            fragment.comments.add(0, newComment);
            fragment.adapter.notifyDataSetChanged();
            FeedBroadcaster.sendMeUpdate();
            CommonUtils.showToast(fragment.getActivity().getApplicationContext(), "评论成功");
        }
    }
}
