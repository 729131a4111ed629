/*
 * Opens the profile of a comment's author when its avatar is tapped, using the adapter's fragment
 * to reach the hosting activity; the adapter creates one instance for each row it binds.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.util.CommonUtils;

class AvatarClickListener implements View.OnClickListener {
    final Comment          comment;
    final CommentListAdapter adapter;

    AvatarClickListener(CommentListAdapter adapter,Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openRolePage(adapter.fragment.getActivity(),  comment.getRoleId());
    }
}
