/*
 * Shared adapter for subject posts. getView inflates the subclass layout when needed and gets a
 * holder from getHolder. It then binds the parts every post row shares: the avatar with its sex
 * badge, nickname, time, label, praise and comment counts, and the action buttons. Subclasses
 * override getView, call this one first, then bind their own content into the same view. The
 * praise, comment, share and delete buttons all use the host activity as their click listener.
 */
package im.velnetro.colorful.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.SubjectContent;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

public abstract class SubjectBaseAdapter extends BaseAdapter {
    BaseActivity activity;
    LayoutInflater inflater;
    ArrayList<SubjectContent> contents;

    public SubjectBaseAdapter(BaseActivity activity, ArrayList<SubjectContent> contents) {
        this.activity = activity;
        this.contents = contents;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Layout inflated for new rows; getHolder must be able to wrap views of this layout.
     */
    abstract int getLayoutId();

    /**
     * Called on every bind, for new and recycled views alike, so implementations cache the holder
     * in the view's tag.
     */
    abstract SubjectViewHolder getHolder(View view);

    public SubjectContent getContent(int position) {
        return contents.get(position);
    }

    @Override
    public int getCount() {
        // contents must not be null; there is no guard here.
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the XML root's layout_ attributes are not applied by
            // this call.
            convertView = inflater.inflate(getLayoutId(), null);
        }
        holder = getHolder(convertView);

        SubjectContent content = getContent(position);
        // Sex value 1 shows the man badge; any other value shows the woman badge.
        holder.avatarView.setDrawableRightBottomResource(content.getSex().intValue() == 1 ? R.drawable.user_man : R.drawable.user_woman);
        // The avatar is center-cropped and then clipped to a circle, with a default head image
        // shown until it loads.
        Glide.with(activity).load(content.getHeadImg()).placeholder(R.drawable.default_circle_head_image)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(activity),
                        new GlideCircleTransform(activity)}).into(holder.avatarView);
        // A new listener is made on each bind so that a recycled view opens the page for its
        // current content.
        holder.avatarView.setOnClickListener(new SubjectAvatarClickListener(this, content));
        holder.nicknameView.setText(content.getNickName());
        holder.timeView.setText(DateUtils.formatTime(content.getUpdateTime().longValue()));
        if (TextUtils.isEmpty(content.getLabel())) {
            holder.labelView.setVisibility(View.GONE);
        } else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText(content.getLabel());
        }
        int pariseNum = content.getPariseNum();
        // Counts of zero or below show empty text instead of 0.
        holder.praiseCountView.setText(pariseNum > 0 ? String.valueOf(pariseNum) : "");
        int commentNum = content.getCommentNum();
        holder.commentCountView.setText(commentNum > 0 ? String.valueOf(commentNum) : "");

        holder.praiseView.setOnClickListener(activity);
        // Selected is set both ways so a recycled row does not keep the previous post's praise
        // state.
        if (content.getIsPraise().intValue() == 1) {
            holder.praiseView.setSelected(true);
        } else {
            holder.praiseView.setSelected(false);
        }

        holder.commentView.setOnClickListener(activity);
        holder.shareView.setOnClickListener(activity);
        // Only the author of the content gets the delete button
        if (content.getRid().longValue() == ColorfulApplication.getCurrentRole().getId().longValue()) {
            holder.deleteView.setOnClickListener(activity);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            // The view is hidden here, but a listener set on an earlier bind stays attached.
            holder.deleteView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
