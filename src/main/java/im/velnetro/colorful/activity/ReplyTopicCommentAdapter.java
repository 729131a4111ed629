/*
 * Lists the topic notifications held by the reply-topic-comment activity, one row per
 * notification. Each row shows the sender's round avatar and name, a time and a topic title. The
 * notification type decides what the content line shows, and the subject type decides whether the
 * preview is text, an image or an icon. The title view carries the notification as its tag,
 * together with the activity's footer click listener.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

class ReplyTopicCommentAdapter extends BaseAdapter {
    /**
     * The list, the inflater and the click listener are all read from this activity, so the
     * adapter keeps no data of its own.
     */
    final ReplyTopicCommentActivity activity;

    ReplyTopicCommentAdapter(ReplyTopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read straight from the activity's list, so that list must not be null.
        return this.activity.notifies.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, boxed, not the notification. Read the notification
        // from the activity's list instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentItemHolder holder;
        TopicNotify notify = this.activity.notifies.get(position);
        // A row is inflated only when there is no recycled view. The holder stored in the tag
        // saves the view lookups on later binds.
        if (convertView == null) {
            // The row is inflated with a null parent, so layout parameters on the item layout's
            // root are not applied.
            convertView = this.activity.mLayoutInflater.inflate(R.layout.item_my_topic_comment, null);
            holder = new CommentItemHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.ivAvatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
            holder.myCommentView = (TextView) convertView.findViewById(R.id.tvMyComment);
            holder.myCommentTypeView = (ImageView) convertView.findViewById(R.id.tvMyCommentType);
            holder.articleTitleView = (TextView) convertView.findViewById(R.id.tvArticleTitle);
            convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }
        // A recycled row may still carry the like icon set for type 4, so the icon is cleared
        // before every bind.
        holder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Glide center-crops the avatar and the circle transform makes it round. The placeholder
        // shows until the image loads.
        Glide.with(this.activity).load(notify.getImgPath()).placeholder(R.drawable.default_circle_head_image_small).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(this.activity)}).into(holder.avatarView);
        holder.nameView.setText(notify.getNickName());
        // Type 1: the preview is an icon chosen by subject type. The content line shows the
        // comment for subject types 1 and 3, and a fixed marker for picture (2) and voice (4).
        if (notify.getType() == 1) {
            holder.myCommentView.setVisibility(View.GONE);
            holder.myCommentTypeView.setVisibility(View.VISIBLE);
            if (notify.getSubjectType() == 1) {
                holder.contentView.setText(notify.getCommentContent());
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_text);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
            } else if (notify.getSubjectType() == 2) {
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_picture);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
                holder.contentView.setText("[图片]");
            } else if (notify.getSubjectType() == 3) {
                holder.contentView.setText(notify.getCommentContent());
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_graphic);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
            } else if (notify.getSubjectType() == 4) {
                holder.contentView.setText("[语音]");
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_voice);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
            }
        } else if (notify.getType() == 2 || notify.getType() == 3) {
            if (notify.getSubjectType() == 1) {
                holder.myCommentView.setVisibility(View.VISIBLE);
                holder.myCommentTypeView.setVisibility(View.GONE);
                holder.myCommentView.setText(notify.getContentDesc());
            } else if (notify.getSubjectType() == 2) {
                Glide.with(this.activity).load(im.velnetro.colorful.util.CommonUtils.getResizedImageUrl(notify.getContentDesc(), 50.0f, 50.0f)).placeholder(R.drawable.information_icon).centerCrop().into(holder.myCommentTypeView);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            } else if (notify.getSubjectType() == 3) {
                Glide.with(this.activity).load(im.velnetro.colorful.util.CommonUtils.getResizedImageUrl(notify.getContentDesc(), 50.0f, 50.0f)).placeholder(R.drawable.information_icon).centerCrop().into(holder.myCommentTypeView);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            } else if (notify.getSubjectType() == 4) {
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_example_total_recall);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            }
            holder.contentView.setText(notify.getCommentContent());
        } else if (notify.getType() == 4) {
            if (notify.getSubjectType() == 1) {
                holder.myCommentView.setVisibility(View.VISIBLE);
                holder.myCommentTypeView.setVisibility(View.GONE);
                holder.myCommentView.setText(notify.getContentDesc());
            } else if (notify.getSubjectType() == 2) {
                Glide.with(this.activity).load(im.velnetro.colorful.util.CommonUtils.getResizedImageUrl(notify.getContentDesc(), 50.0f, 50.0f)).placeholder(R.drawable.information_icon).centerCrop().into(holder.myCommentTypeView);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            } else if (notify.getSubjectType() == 3) {
                Glide.with(this.activity).load(im.velnetro.colorful.util.CommonUtils.getResizedImageUrl(notify.getContentDesc(), 50.0f, 50.0f)).placeholder(R.drawable.information_icon).centerCrop().into(holder.myCommentTypeView);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            } else if (notify.getSubjectType() == 4) {
                holder.myCommentTypeView.setImageResource(R.drawable.school_topic_example_total_recall);
                holder.myCommentTypeView.setScaleType(ScaleType.CENTER);
                holder.myCommentView.setVisibility(View.GONE);
                holder.myCommentTypeView.setVisibility(View.VISIBLE);
            }
            // no text here, only the like icon
            holder.contentView.setText("");
            holder.contentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_like_pressed, 0, 0, 0);
        }
        // The date, title and tag are set on every row, whatever its type.
        holder.dateView.setText(im.velnetro.colorful.util.DateUtils.formatTime(notify.getCommentTime()));
        // The title follows a fixed label; for example, a subject titled Cats shows as 话题：Cats.
        holder.articleTitleView.setText("话题：" + notify.getSubjectTitle());
        // The notification is stored as the tag so a click listener can read back which topic the
        // row belongs to.
        holder.articleTitleView.setTag(notify);
        holder.articleTitleView.setOnClickListener(this.activity.footerClickListener);
        return convertView;
    }
}
