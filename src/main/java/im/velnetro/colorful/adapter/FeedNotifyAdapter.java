/*
 * Renders notification rows from a list of FeedNotifyBean. Each row has a circular sender avatar,
 * the sender name, content text formatted by notification type and a time string. On the right it
 * shows either a thumbnail, a default picture or a description. Rows are recycled with their
 * FeedNotifyViewHolder as tag, so getView first resets the content text and hides the right-hand
 * views before filling them; otherwise values from an earlier row would linger. The caller's list
 * is used directly, so changes to it show after notifyDataSetChanged.
 */
package im.velnetro.colorful.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.util.CommentTextBuilder;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表adapter
 * 
 */
public class FeedNotifyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The initial empty list is replaced by the constructor argument.
     */
    private List<FeedNotifyBean> feedList = new ArrayList<FeedNotifyBean>();

    private BaseActivity activity;

    public FeedNotifyAdapter(List<FeedNotifyBean> feedList, BaseActivity activity) {
        super();
        this.feedList = feedList;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return feedList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the bean; callers that need the bean must index
        // the list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedNotifyBean feedNotifyBean = feedList.get(position);

        FeedNotifyViewHolder holder = null;
        if (convertView == null) {
            // Views are looked up only for a newly inflated row; reused rows get the holder back
            // from the tag.
            convertView = inflater.inflate(R.layout.item_feed_notify, null);
            holder = new FeedNotifyViewHolder();

            holder.notifyIcon = (ImageView) convertView.findViewById(R.id.notify_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
            holder.image = (ImageView) convertView.findViewById(R.id.img);//图
            holder.videoIcon = convertView.findViewById(R.id.video_icon);
            holder.descText = (TextView) convertView.findViewById(R.id.des_tv);//描述
            convertView.setTag(holder);
        } else {
            holder = (FeedNotifyViewHolder) convertView.getTag();
        }
        // Clears the like drawable and any text left by an earlier row, since only type 4 sets the
        // drawable, and type 4 and unknown types set no text.
        holder.contentText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);//Drawable
        holder.contentText.setText("");

        //头像
        Glide.with(activity)
                .load(CommonUtils.getResizedImageUrl(feedNotifyBean.getSenderImg(), activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
                        activity.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
                .placeholder(R.drawable.default_circle_head_image_small).centerCrop().transform(new GlideCircleTransform(activity)).into(holder.notifyIcon);
        //文案
        switch (feedNotifyBean.getType()) {
            // Type 1 prefixes "[提醒你看]" and colors only that prefix with the link color; the span
            // ends at the prefix length, so the content keeps the default color.
            case 1: {//提醒你看
                SpannableString sp = new SpannableString("[提醒你看]" + feedNotifyBean.getContent());
                sp.setSpan(new ForegroundColorSpan(ColorfulApplication.getAppContext().getResources().getColor(R.color.blue_link_color)), 0, "[提醒你看]".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(sp);
            }
                break;
            // Shows the content as plain text.
            case 2://留言
                holder.contentText.setText(feedNotifyBean.getContent());
                break;
            // Shows the content after a fixed reply prefix, without coloring.
            case 3://回复
                holder.contentText.setText("回复你：" + feedNotifyBean.getContent());
                break;
            // Shows only the like icon to the left of the text, which stays empty from the reset
            // above.
            case 4://赞
                holder.contentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_like_pressed, 0, 0, 0);
                break;
            case 5://转发
                // Same coloring as type 1, with the prefix "[转发]".
                SpannableString sp = new SpannableString("[转发]" + feedNotifyBean.getContent());
                sp.setSpan(new ForegroundColorSpan(ColorfulApplication.getAppContext().getResources().getColor(R.color.blue_link_color)), 0, "[转发]".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(sp);
                break;
            // Any other type leaves the content text empty.
            default:
                break;
        }

        //昵称
        holder.nameText.setText(feedNotifyBean.getSenderName());

        //图或者描述
        holder.image.setVisibility(View.GONE);
        // Together with the line above, these hide every right-side view; the branches below show
        // at most one of the image or the description, plus the video marker.
        holder.videoIcon.setVisibility(View.GONE);
        holder.descText.setVisibility(View.GONE);

        LogUtil.debug("mm", "notifyDesc = " + feedNotifyBean.getNotifyDesc());

        // A description starting with "http" is treated as an image address and loaded as a 56 by
        // 56 thumbnail. getNotifyDesc must not return null here, since startsWith is called before
        // the emptiness check.
        if (feedNotifyBean.getNotifyDesc().startsWith("http")) {//图
            Glide.with(activity)
                    .load(CommonUtils.getResizedImageUrl(feedNotifyBean.getNotifyDesc(), 56.0F,
                            56.0F)).placeholder(R.drawable.default_feed_notify).centerCrop().into(holder.image);
            holder.image.setVisibility(View.VISIBLE);

            // Feed type 3 also shows the video marker over the thumbnail.
            if (feedNotifyBean.getFeedType() == 3) {//视频

                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty description shows the default feed picture; any other text is formatted by
            // CommentTextBuilder and shown in the description view.
            if (TextUtils.isEmpty(feedNotifyBean.getNotifyDesc())) {
                holder.image.setImageResource(R.drawable.default_feed_notify);//默认feed图
                holder.image.setVisibility(View.VISIBLE);

            } else {
                holder.descText.setText(CommentTextBuilder.build(feedNotifyBean.getNotifyDesc()));//描述
                holder.descText.setVisibility(View.VISIBLE);
            }
        }

        holder.timeText.setText(DateUtils.formatTime(feedNotifyBean.getTime()));
        return convertView;
    }

}
