/*
 * Caches the avatar, relation icon, nickname, signature and label views of a row in the fan row
 * layout. FollowersAdapter.getViewHolder builds it for a new row and stores it as the row's tag.
 * Here the nickname view is held as a plain TextView.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.company.juncai.R;

/**
 * 关注ViewHolder
 */
class FollowersViewHolder {
	final FollowersAdapter adapter;
    CircleImageView avatar;
    ImageView relationIcon;
    TextView nickname;
    TextView signature;
    TextView label;

    /**
     * The constructor does not tag the view; FollowersAdapter.getViewHolder does that after
     * building it.
     */
    public FollowersViewHolder(FollowersAdapter adapter, View itemView) {
    	this.adapter = adapter;
        avatar = (CircleImageView) itemView.findViewById(R.id.imageView);
        relationIcon = (ImageView) itemView.findViewById(R.id.relationImg);
        nickname = (TextView) itemView.findViewById(R.id.textView);
        signature = (TextView) itemView.findViewById(R.id.textView2);
        label = (TextView) itemView.findViewById(R.id.textView3);
    }

}
