/*
 * An adapter over FeedCommentListActivity's comments list. It reads that list on every call, so
 * the activity changes the list and then notifies. Each row shows the commenter's round avatar,
 * name, time, formatted content and ext text. The avatar's tag holds the comment's role id for the
 * activity's shared itemClickListener.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.util.CommentTextBuilder;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * Rows of FeedCommentListActivity: my comments, each with what it was written on (ext).
 */
class MyCommentAdapter extends BaseAdapter {
    final FeedCommentListActivity activity;

    MyCommentAdapter(FeedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any comments arrive.
        return activity.comments == null ? 0 : activity.comments.size();
    }

    @Override
    public Comment getItem(int position) {
        // Reads the same list getCount measured, so positions always come from 0 to its size minus
        // one.
        return activity.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_my_feed_comment, parent, false);
        }
        Comment comment = getItem(position);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
        // The avatar is requested resized to 80 by 80. The placeholder shows while it loads, and
        // the circle transform crops it round.
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(comment.getImgPath(), 80, 80))
                .placeholder(R.drawable.default_circle_head_image_small).transform(new GlideCircleTransform(activity)).into(avatar);
        // The role id travels in the tag so that one listener can serve every row.
        avatar.setTag(comment.getRoleId());
        avatar.setOnClickListener(activity.itemClickListener);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(comment.getNickName());
        ((TextView) convertView.findViewById(R.id.tvTime)).setText(comment.getCtime() == null ? "" : DateUtils.formatTime(comment.getCtime()));
        ((TextView) convertView.findViewById(R.id.tvContent)).setText(CommentTextBuilder.build(comment.getComment()));
        ((TextView) convertView.findViewById(R.id.tvExt)).setText(comment.getExt());
        return convertView;
    }
}
