/*
 * Backs the floor detail list with one adapter that serves two data sets: comments when the
 * activity's mode is 3 and praises otherwise. The mode lives on the activity, so getCount, getItem
 * and the bind methods all read it. switchToCommentMode and switchToPraiseMode change the mode and
 * call notifyDataSetChanged so the list rebuilds from the other data set. getView reuses a holder
 * stored in the row's tag, hides the divider on the last row, then hands the row to bindItem.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.domain.PraiseRole;

import im.velnetro.colorful.util.CommentTextBuilder;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.List;

class FeedCommentAdapter extends BaseAdapter {
	
	final TopicFloorDetailActivity activity;
	/**
	 * The lists are stored as given rather than copied, so later changes to them appear after
	 * notifyDataSetChanged.
	 */
	private List<Comment> comments;
	private List<PraiseRole> praises;
	
	public FeedCommentAdapter(TopicFloorDetailActivity activity, List comments, List praises) {
		super();
		this.activity = activity;
		this.comments = comments;
		this.praises = praises;
	}
	
	private void bindItem(CommentViewHolder holder, int position) {
		// Mode 3 lists comments, any other mode lists praises
		switch (activity.mode) {
		case 3:
			bindCommentItem(holder, position);
			break;
			
		default:
			bindPraiseItem(holder, position);
			break;
		}
	}

	/**
	 * Fills a row from a Comment: the avatar is loaded through Glide at the small avatar size and
	 * cropped to a circle, followed by the nickname, formatted creation time and comment text.
	 */
	private void bindCommentItem(CommentViewHolder holder, int position) {
		Comment comment = (Comment) getItem(position);
		Glide.with(activity)
		.load(CommonUtils.getResizedImageUrl(comment.getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_small), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_small)))
		.placeholder(R.drawable.default_circle_head_image).centerCrop().transform(new GlideCircleTransform(activity))
		.into(holder.avatar);
		// Visibility is restored explicitly because a recycled row may have been bound as a praise
		// row, which hides the avatar or content.
		holder.avatar.setVisibility(View.VISIBLE);
		holder.time.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);
		// The role id is kept on the avatar's tag, so the activity, set as click listener, can
		// tell whose avatar was tapped.
		holder.avatar.setTag(comment.getRoleId());
		holder.avatar.setOnClickListener(activity);
		holder.name.setText(comment.getNickName());
		holder.time.setText(DateUtils.formatTime(comment.getCtime()));
		// A reply id that is null or 0 means a plain comment. Any other id builds reply text,
		// using an empty name when the reply name is null.
		if (comment.getReplyId() != null && comment.getReplyId() != 0) {
			holder.content.setText(CommentTextBuilder.buildReplyText(comment.getComment(), comment.getReplyname() == null ? "" : comment.getReplyname(), comment.getReplyId()));
		}
		else {
			holder.content.setText(comment.getComment());
		}
		holder.time.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);
	}

	/**
	 * Fills a row from a PraiseRole, first making the avatar visible because a recycled row may
	 * still have it hidden.
	 */
	private void bindPraiseItem(CommentViewHolder holder, int position) {
		PraiseRole praiseRole = (PraiseRole) getItem(position);
		holder.avatar.setVisibility(View.VISIBLE);
		// A praise with id -100 is drawn as a summary row with no avatar or content. With a praise
		// count above 0 it shows the count followed by 人 (for example, 12 gives 12人); otherwise it
		// shows the other line and an empty time.
		if (praiseRole.getId() == -100) {
			holder.avatar.setVisibility(View.GONE);
			if (activity.subjectContent != null && activity.subjectContent.getPariseNum() > 0) {
				holder.name.setText("TA们觉得棒棒哒（>▽<)");
				holder.time.setText(activity.subjectContent.getPariseNum() + "人");
			}
			else {
				holder.name.setText("嗷嗷~赞起来~(≧▽≦)/~");
				holder.time.setText("");
			}
			holder.content.setVisibility(View.GONE);
		}
		else {
			Glide.with(activity)
			.load(CommonUtils.getResizedImageUrl(praiseRole.getImgPath(), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_small), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_small)))
			.placeholder(R.drawable.default_circle_head_image).centerCrop().transform(new GlideCircleTransform(activity))
			.into(holder.avatar);
			holder.avatar.setTag(praiseRole.getId());
			holder.avatar.setOnClickListener(activity);
			holder.name.setText(praiseRole.getName());
			// A missing praise time is formatted as 0 rather than unboxing null.
			holder.time.setText(DateUtils.formatTime(praiseRole.getPraiseTime() == null ? 0 : praiseRole.getPraiseTime().longValue()));
			holder.content.setVisibility(View.GONE);
		}
	}

	public int getMode() {
		return activity.mode;
	}
	
	/**
	 * Mode 3 is the comment mode checked throughout this adapter.
	 */
	public void switchToCommentMode() {
		activity.mode = 3;
		notifyDataSetChanged();
	}
	
	/**
	 * Any mode other than 3 lists praises. Mode 1 is also the value LoadMoreScrollListener treats
	 * as praise mode.
	 */
	public void switchToPraiseMode() {
		activity.mode = 1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		switch (activity.mode) {
		case 3:
			return comments.size();
			
		default:
			return praises.size();
		}
	}

	@Override
	public Object getItem(int position) {
		switch (activity.mode) {
		case 3:
			return comments.get(position);
			
		default:
			return praises.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so row ids carry no meaning here.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A row without a holder tag is inflated fresh; a row with one reuses its cached child
		// views.
		if (convertView == null || convertView.getTag() == null) {
			convertView = this.activity.mLayoutInflater.inflate(R.layout.item_circle_feed_comment_list, parent, false);
			holder = new CommentViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.time = (TextView) convertView.findViewById(R.id.tvTime);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);
			holder.divider = convertView.findViewById(R.id.bottomDividerLine);
			convertView.setTag(holder);
		} 
		else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// Only the last row hides its divider, and INVISIBLE keeps the row's height unchanged.
		if (position == getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		}
		else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		bindItem(holder, position);
		return convertView;
	}

}
