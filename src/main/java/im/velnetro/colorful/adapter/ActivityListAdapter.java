/*
 * Feeds a list of ActivityInfo records into list rows, reusing row views and their holders.
 * setActivities swaps the backing list and triggers a redraw. getView then inflates or reuses a
 * row, fills its text through the static bindRow and attaches a praise listener for that record.
 * It also loads a resized poster with Glide, tied to the fragment's lifecycle. The poster width
 * comes from the screen width converted to dp, with the height fixed at 154, so the constructor's
 * context must be an Activity for that cast to work.
 */
package im.velnetro.colorful.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.fragment.TextModuleFragment;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.time.TimeUtils;
import im.velnetro.company.juncai.R;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Backing list; it stays null until setActivities is called, and getCount treats that as
     * empty. It is kept by reference, so later changes by the caller show after the next notify.
     */
    private List<ActivityInfo> activities;
    private Context context;
    /**
     * Supplies the lifecycle that Glide binds poster loads to.
     */
    TextModuleFragment fragment;

    public ActivityListAdapter(Context context, TextModuleFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<ActivityInfo> getActivities() {
        return activities;
    }

    /**
     * Replaces the list by reference, then calls notifyDataSetChanged so the list view asks for
     * the count and the rows again.
     */
    public void setActivities(List<ActivityInfo> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return activities != null ? activities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount; with no list set there are no positions.
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not follow a record across setActivities.
        return position;
    }

    /** Title, address, praises, cost, start time and sign-ups of one row; ActivityListAdapter2 binds its rows here too. */
    static void bindRow(ActivityViewHolder holder, ActivityInfo one) {
        holder.titleView.setText(one.getTitle());
        holder.addressView.setText(String.format("活动地点:%s", one.getAddress()));
        holder.praiseView.setText(CommonUtils.safeInteger(one.getPraiseNum()).intValue() + "");
        if (CommonUtils.safeBoolean(one.getIsPraise())) {
            holder.praiseView.setSelected(true);
        } else {
            holder.praiseView.setSelected(false);
        }
        // A cost above zero shows its whole part after the currency sign, e.g. 12.8 shows as ￥12
        // because intValue truncates; otherwise the free label shows.
        if (CommonUtils.safeDouble(one.getCost()) > 0) {
            holder.costView.setText("￥" + one.getCost().intValue());
        } else {
            holder.costView.setText("免费");
        }
        // 开始时间
        holder.timeView.setText(String.format("开始时间:%s", TimeUtils.formatTime(CommonUtils.safeLong(one.getStartTime()))));

        // 报名人数
        if (CommonUtils.safeInteger(one.getActivityStatus()) == 1) {
            if (CommonUtils.safeInteger(one.getJoinNumber()) > 0) {
                holder.joinView.setText(String.format("已有%d人报名", one.getJoinNumber()));
            } else {
                holder.joinView.setText("暂时没有人报名");
            }
        } else {
            holder.joinView.setText("报名结束");
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ActivityViewHolder holder = null;
        // A null view means no recycled row: inflate one using the parent for layout params
        // without attaching it, and build a new holder. A reused row brings its holder back
        // through its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_activity_v2, parent, false);
            holder = new ActivityViewHolder(this, view);
        } else {
            holder = (ActivityViewHolder) view.getTag();
        }

        ActivityInfo one = activities.get(position);
        bindRow(holder, one);

        // A new listener is set on each bind so that a recycled row never praises the record it
        // showed before.
        holder.praiseView.setOnClickListener(new PraiseClickListener(this, one));

        // 图片
        Glide.with(fragment)
                .load(CommonUtils.getResizedImageUrl(one.getPoster(), DensityUtils.pxToDp(CommonUtils.getDisplayMetrics((Activity) context).widthPixels), 154))
                .placeholder(R.drawable.event_icon)
                .centerCrop()
                .into(holder.posterView);
        return view;
    }

}
