/*
 * Handles a page of comments. It always adds the empty view and stops the refresh indicator, then
 * on success merges the page into the fragment's list and sets the footer state. On failure it
 * only sets the footer to Idle.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentGetResponse;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.widget.LoadState;

import java.util.List;

class CommentListListener extends ApiResponseListener<ComponentCommentGetResponse> {
    final CommentFragment fragment;

    CommentListListener(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ComponentCommentGetResponse response) {
        super.onResponse(response);
        fragment.showEmptyView();
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            List<Comment> comments = response.getComments();
            // A null list leaves the footer and the list unchanged.
            if (comments != null) {
                // Fewer than 20 comments means there are no more pages: a page of 12 sets TheEnd
                // after 500 ms, while a page of 20 sets Idle.
                if (comments.size() < 20)
                    fragment.footerView.setStateDelayed(LoadState.TheEnd, 500L);
                else
                    fragment.footerView.setState(LoadState.Idle);
                // The first successful load replaces the list and resets commentDate to 0. Later
                // pages are appended without a duplicate check.
                if (fragment.firstLoad) {
                    fragment.commentDate = 0;
                    fragment.comments.clear();
                    fragment.comments.addAll(comments);
                    fragment.firstLoad = false;
                } else
                    fragment.comments.addAll(comments);
                fragment.adapter.notifyDataSetChanged();
            }
        } else
            fragment.footerView.setState(LoadState.Idle);
    }
}
