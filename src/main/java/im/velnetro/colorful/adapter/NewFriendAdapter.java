/*
 * Binds friend-request rows for NewFriendsActivity. For each recycled row, getView fills the row
 * from an ApplyFriend and picks one of two states by the request's status: a disabled "added"
 * label or an enabled accept button. The accept listener stores the row position on the activity
 * before it starts VerifyActivity for a result. When the result returns later, the activity can
 * then tell which row to update.
 */
package im.velnetro.colorful.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * Friend requests of NewFriendsActivity: avatar, nickname, the request's note and an accept
 * button. Accepting applies back to the requester through VerifyActivity (request 101); the
 * activity then marks the row added (status 3).
 */
public class NewFriendAdapter extends ArrayAdapter<ApplyFriend> {

    /**
     * The owning screen, kept as its concrete type because the accept listener calls its
     * setPosition and startActivityForResult.
     */
    private final NewFriendsActivity activity;

    public NewFriendAdapter(NewFriendsActivity activity, int resource, List<ApplyFriend> friends) {
        super(activity, resource, friends);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view below is reset on each call, including the click
        // listener. A reused row therefore never keeps an earlier request's text or state.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_new_friend, parent, false);
        }
        ApplyFriend friend = getItem(position);
        ((TextView) convertView.findViewById(R.id.new_friend_name)).setText(friend.getNickName());
        ((TextView) convertView.findViewById(R.id.new_friend_message)).setText(friend.getMessage());
        // The avatar is requested at the pixel size of avatar_size_normal on both sides, so the
        // resized image matches the view on any screen density.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal);
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(friend.getHeadImg(), size, size))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.new_friend_avatar));
        TextView action = (TextView) convertView.findViewById(R.id.new_friend_action);
        // Only status 3 shows the added state; every other value, including unknown ones, shows
        // the accept button.
        if (friend.getStatus() == 3) {
            action.setText("已添加");
            action.setEnabled(false);
            // The listener must be cleared because convertView may still carry an
            // AcceptClickListener from a row that was pending.
            action.setOnClickListener(null);
        } else {
            action.setText("接受");
            action.setEnabled(true);
            action.setOnClickListener(new AcceptClickListener(position, friend));
        }
        return convertView;
    }

    private class AcceptClickListener implements View.OnClickListener {
        private final int position;
        private final ApplyFriend friend;

        AcceptClickListener(int position, ApplyFriend friend) {
            this.position = position;
            this.friend = friend;
        }

        @Override
        public void onClick(View v) {
            // The position is stored first because the answer to request 101 arrives later, in the
            // activity's result handling, which needs it to find the row.
            activity.setPosition(position);
            Intent intent = new Intent(activity, VerifyActivity.class);
            intent.putExtra("role_id", friend.getRid());
            activity.startActivityForResult(intent, 101);
        }
    }
}
