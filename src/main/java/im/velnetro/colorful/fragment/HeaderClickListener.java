/*
 * Click handler for the list header: it first hides the comment notification strip, then opens
 * ReplyTopicCommentActivity from the fragment's activity.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyTopicCommentActivity;

class HeaderClickListener implements View.OnClickListener {


    final TopicListFragment fragment;

    HeaderClickListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.headerView.setllCommentNofityVisible(false);
        fragment.startActivity(new Intent(fragment.getActivity(), ReplyTopicCommentActivity.class));
    }
}
