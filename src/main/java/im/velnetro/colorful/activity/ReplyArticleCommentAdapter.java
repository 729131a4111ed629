/*
 * List adapter for the article comment notifies shown by ReplyArticleCommentActivity. It reads the
 * activity's notifies list directly and inflates item_my_article_comment rows through the
 * activity's inflater. Each row shows the sender avatar, name, content, notify text, formatted
 * time and the article title. The title carries the notify as its tag, and clicks on it go to the
 * activity's shared itemClickListener.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

class ReplyArticleCommentAdapter extends BaseAdapter {
	private final ReplyArticleCommentActivity activity;

	ReplyArticleCommentAdapter(ReplyArticleCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes straight from the activity's list. Any change to that list must be
		// followed by notifyDataSetChanged, as the listeners in this package do.
		return activity.notifies.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the notify.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArticleCommentNotify item = activity.notifies.get(position);
		ReplyArticleCommentViewHolder holder;
		// Holder pattern: the child views are looked up once, when a row is inflated, and kept in
		// the row's tag. Recycled rows reuse them.
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.item_my_article_comment, null);
			holder = new ReplyArticleCommentViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);
			holder.date = (TextView) convertView.findViewById(R.id.tvDate);
			holder.myComment = (TextView) convertView.findViewById(R.id.tvMyComment);
			holder.articleTitle = (TextView) convertView.findViewById(R.id.tvArticleTitle);
			convertView.setTag(holder);
		} else {
			holder = (ReplyArticleCommentViewHolder) convertView.getTag();
		}
		
		// Loads the sender avatar center-cropped and cut to a circle, with the default small head
		// image as a placeholder.
		Glide.with(activity).load(item.getSenderImg())
		.placeholder(R.drawable.default_circle_head_image_small)
		.centerCrop()
		.bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(activity)})
		.into(holder.avatar);
		
		holder.name.setText(item.getSenderName());
		holder.content.setText(item.getContent());
		holder.myComment.setText(item.getNotifyDesc());
		holder.date.setText(DateUtils.formatDate(item.getCommentTime()));
		holder.articleTitle.setText("原文：" + item.getTitle());
		// The tag tells ReplyArticleCommentItemClickListener which notify was clicked. Only the
		// title is clickable, not the whole row.
		holder.articleTitle.setTag(item);
		holder.articleTitle.setOnClickListener(activity.itemClickListener);
		return convertView;
	}
}
