package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentDelResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

/**
 * Removes the deleted comment from the local list only when the server reports success.
 */
class CommentDeleteListener extends ApiResponseListener<ComponentCommentDelResponse> {
    final CommentFragment fragment;
    final Comment comment;

    CommentDeleteListener(CommentFragment fragment, Context context, Comment comment) {
        super(context);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onResponse(ComponentCommentDelResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // Removal uses Comment.equals. On failure the list is unchanged and only the error
            // code and sub-message are logged.
            fragment.comments.remove(comment);
            fragment.adapter.notifyDataSetChanged();
            CommonUtils.showToast(fragment.getActivity().getApplicationContext(), "已删除");
        } else {
            LogUtil.debug("mm", "msg = " + response.getErrorCode() + " msg = " + response.getSubMsg());
        }
    }
}
