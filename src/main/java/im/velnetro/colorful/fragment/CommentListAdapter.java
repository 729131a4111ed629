/*
 * Adapter that draws each entry of the fragment's comments list as a row with avatar, name,
 * optional label, text and date. Rows are reused through a CommentViewHolder stored as the view
 * tag. getCount reads the shared list directly, so the fragment calls notifyDataSetChanged after
 * changing the list.
 */
package im.velnetro.colorful.fragment;

import android.text.TextUtils;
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

class CommentListAdapter extends BaseAdapter {
    final CommentFragment fragment;

    CommentListAdapter(CommentFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.comments.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the Comment; code that needs the comment looks it up in
        // fragment.comments by this index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View root;
        CommentViewHolder holder;
        final Comment comment = fragment.comments.get(i);
        // A new row is inflated without a parent and gets a new holder; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            root = fragment.inflater.inflate(R.layout.item_article_comment, null);
            holder = new CommentViewHolder();
            holder.avatar = (ImageView) root.findViewById(R.id.ivAvatar);
            holder.name = (TextView) root.findViewById(R.id.tvName);
            holder.content = (TextView) root.findViewById(R.id.tvText);
            holder.date = (TextView) root.findViewById(R.id.tvDate);
            holder.label = (TextView) root.findViewById(R.id.tv_user_label);
            root.setTag(holder);
        } else {
            root = view;
            holder = (CommentViewHolder) root.getTag();
        }
        // A new listener is set on every bind, because a recycled row may now show a different
        // comment.
        holder.avatar.setOnClickListener(new AvatarClickListener(this, comment));
        // The avatar is requested at 40 by 40, center-cropped and drawn as a circle, with a
        // placeholder shown until it loads.
        Glide.with(fragment).load(CommonUtils.getResizedImageUrl(comment.getImgPath(), 40.0f, 40.0f))
                .placeholder(R.drawable.default_circle_head_image_small).centerCrop()
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(fragment.getActivity())}).into(holder.avatar);
        holder.name.setText(comment.getNickName());
        // Both branches set the visibility, because a recycled row may still show the previous
        // comment's label.
        if (TextUtils.isEmpty(comment.getLabel())) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(comment.getLabel());
        }
        // A null or 0 replyId marks a top-level comment, shown as plain text. Any other id gets
        // reply formatting from CommentTextBuilder.
        if (comment.getReplyId() == null || comment.getReplyId() == 0L) {
            holder.content.setText(comment.getComment());
        } else {
            holder.content.setText(CommentTextBuilder.buildReplyText(
                    comment.getComment(),
                    comment.getReplyname(),
                    comment.getReplyId()));
        }
        holder.date.setText(DateUtils.formatDate(comment.getCtime()));
        return root;
    }
}
