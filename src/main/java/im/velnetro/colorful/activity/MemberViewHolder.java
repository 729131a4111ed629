package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 圈子成员列表条目的 ViewHolder
 */
class MemberViewHolder {
    /** 成员头像 */
    ImageView avatarView;
    /** 成员昵称 */
    TextView nameView;
    /** 成员角色 */
    TextView roleView;
    /** 移出圈子按钮 */
    TextView kickView;
}
