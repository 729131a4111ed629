/*
 * Opens the comment-reply screen when the header's notice row is tapped, hiding that row first. If
 * no banners and no articles are shown, the empty layout is made visible, because the hidden
 * notice row no longer fills the list.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;

class ReplyButtonClickListener implements View.OnClickListener {

    ReplyButtonClickListener(LatestInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.header.setllCommentNofityVisible(false);
        Intent intent = new Intent(fragment.getActivity(),
                ReplyArticleCommentActivity.class);
        fragment.startActivity(intent);

        if(fragment.banners.size() == 0&&fragment.articles.size()==0){
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    final LatestInfoFragment fragment;
}
