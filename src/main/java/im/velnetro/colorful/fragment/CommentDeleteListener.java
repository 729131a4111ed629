/*
 * On a successful delete, removes the comment from the comment page's list and from the list of
 * comments under the article, then shows a toast. On failure it only logs the error code and
 * message.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentDelResponse;

import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.LogUtil;

import java.util.List;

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
            // Removal goes by List.remove, so it needs the same or an equal Comment to the one in
            // the list.
            fragment.comments.remove(comment);
            fragment.adapter.notifyDataSetChanged();
            // the article page's rows under the article (hot and sent comments) show it too
            ArticleInfoActivity host = (ArticleInfoActivity) fragment.getActivity();
            // Expects the host's second page to be an ArticeInfoFragment whose first child is a
            // CommentListFragment; any other layout fails with ClassCastException.
            List<Fragment> rows = ((ArticeInfoFragment) host.fragmentList.get(1)).childFragments;
            // The child list may be null, for example when those rows were never created; the
            // update is then skipped.
            if (rows != null) {
                ((CommentListFragment) rows.get(0)).removeComment(comment);
            }
            CommonUtils.showToast(fragment.getActivity().getApplicationContext(), "已删除");
        } else {
            // Failure leaves the list and the screen unchanged.
            LogUtil.debug("mm", "msg = " + response.getErrorCode() + " msg = " + response.getSubMsg());
        }
    }
}
