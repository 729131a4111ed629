/*
 * Fills item_event rows from the ActivityInfo list held by ActivityRowsAdapter, which also
 * supplies the inflater and context. Taps on a row's praise count become calls on the owning
 * PollModuleFragment. Each praise view carries its ActivityInfo as a tag and this adapter as its
 * click listener, so onClick finds the event and its praise flag without looking up a position.
 * The fragment does the praising and any refresh that follows.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.fragment.PollModuleFragment;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.time.TimeUtils;
import im.velnetro.company.juncai.R;

/**
 * Rows of the event module (item_event): poster, theme, times, place, price, sign-ups and a
 * praise count that praises or un-praises the event when tapped.
 */
public class EventAdapter extends ActivityRowsAdapter implements View.OnClickListener {
    private final PollModuleFragment fragment;

    public EventAdapter(Context context, PollModuleFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        EventViewHolder holder;
        // A row is inflated once and given an EventViewHolder; a recycled row's holder is read
        // back from its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_event, parent, false);
            holder = new EventViewHolder(this, view);
        } else {
            holder = (EventViewHolder) view.getTag();
        }
        ActivityInfo event = data.get(position);
        holder.eventTheme.setText(event.getTitle());
        // Status 1 shows "进行中"; any other value shows "已结束".
        holder.eventRuntime.setText(CommonUtils.safeInteger(event.getActivityStatus()) == 1 ? "进行中" : "已结束");
        holder.eventStartTime.setText("开始: " + TimeUtils.formatTime(CommonUtils.safeLong(event.getStartTime())));
        holder.eventEndTime.setText("结束: " + TimeUtils.formatTime(CommonUtils.safeLong(event.getEndTime())));
        holder.eventContent.setText(event.getAddress());
        // A positive cost is shown whole after "￥", with intValue dropping the fraction, so 25.8
        // becomes "￥25". Zero or less shows "免费".
        holder.eventPrice.setText(CommonUtils.safeDouble(event.getCost()) > 0 ? "￥" + event.getCost().intValue() : "免费");
        holder.eventNumber.setText(CommonUtils.safeInteger(event.getJoinNumber()) + "人报名");
        holder.eventLikeNum.setText(String.valueOf(CommonUtils.safeInteger(event.getPraiseNum())));
        holder.eventLikeNum.setSelected(CommonUtils.safeBoolean(event.getIsPraise()));
        // The event goes into the tag because onClick receives only the view.
        holder.eventLikeNum.setTag(event);
        holder.eventLikeNum.setOnClickListener(this);
        // event_icon shows until the poster loads, and centerCrop fills the background view.
        Glide.with(context).load(event.getPoster()).placeholder(R.drawable.event_icon).centerCrop().into(holder.bgLayout);
        return view;
    }

    /** The praise count: praises the event, or takes the praise back. */
    @Override
    public void onClick(View v) {
        ActivityInfo event = (ActivityInfo) v.getTag();
        // The current praise flag picks the call: a praised event is un-praised, any other is
        // praised.
        if (CommonUtils.safeBoolean(event.getIsPraise())) {
            fragment.cancelPraiseActivity(event);
        } else {
            fragment.praiseActivity(event);
        }
    }
}
