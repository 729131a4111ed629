/*
 * Holds the views shared by every subject row, looked up once by id from the inflated row.
 * Subclass holders add their own content views, and the adapters keep the holder in the view's
 * tag; owner keeps the adapter that created it.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.company.juncai.R;

class SubjectViewHolder {
    final SubjectBaseAdapter owner;
    CircleImageView avatarView;
    TextView nicknameView;
    ImageView deleteView;
    TextView timeView;
    TextView labelView;
    ImageView praiseView;
    TextView praiseCountView;
    ImageView commentView;
    TextView commentCountView;
    ImageView shareView;

    /**
     * Every layout used with SubjectBaseAdapter must contain all these ids, because its getView
     * uses each field without null checks.
     */
    public SubjectViewHolder(SubjectBaseAdapter owner, View view) {
        this.owner = owner;
        avatarView = (CircleImageView) view.findViewById(R.id.avatarImg);
        nicknameView = (TextView) view.findViewById(R.id.nicknameTv);
        deleteView = (ImageView) view.findViewById(R.id.rightImg);
        timeView = (TextView) view.findViewById(R.id.timeTv);
        praiseView = (ImageView) view.findViewById(R.id.praiseIv);
        praiseCountView = (TextView) view.findViewById(R.id.praiseCountTv);
        commentView = (ImageView) view.findViewById(R.id.commentIv);
        commentCountView = (TextView) view.findViewById(R.id.commentCountTv);
        shareView = (ImageView) view.findViewById(R.id.shareIv);
        labelView = (TextView) view.findViewById(R.id.tv_user_label);
    }
}
