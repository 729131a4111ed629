/*
 * Holds the avatar, relation icon, nickname, signature and label views of one fan row, found by id
 * once. FansAdapter tags the row with this holder so recycled rows skip the lookups.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.widget.CircleImageView;
import im.velnetro.company.juncai.R;

/**
 * 粉丝ViewHolder
 *
 */
class FansViewHolder {
	final FansAdapter adapter;
    CircleImageView avatar; // 头像
    ImageView relationIcon; // 关注关系
    EmojiconTextView nickname; // 昵称
    TextView signature; // 个性签名
    TextView label;//标签

    /**
     * The constructor does not tag the view; FansAdapter.getViewHolder does that right after
     * building it.
     */
    public FansViewHolder(FansAdapter adapter, View itemView) {
    	this.adapter = adapter;
        avatar = (CircleImageView) itemView.findViewById(R.id.imageView);
        relationIcon = (ImageView) itemView.findViewById(R.id.relationImg);
        nickname = (EmojiconTextView) itemView.findViewById(R.id.textView);
        signature = (TextView) itemView.findViewById(R.id.textView2);
        label = (TextView) itemView.findViewById(R.id.textView3);
    }

}
