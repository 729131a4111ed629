/*
 * Binds a list of ActivityInfo records to list rows for ActivityListFragment2. Each row gets a
 * type label, a hint, a start time, a running status, a title and a poster image. The fragment
 * owns the adapter and changes the backing list through setActivities, appendActivities,
 * removeActivity and updateItem. getView reads the fragment's riderId to tell whether the current
 * rider leads each activity. Rows are recycled by storing an ActivityViewHolder in each row view's
 * tag. The list may be null, and then getCount reports zero.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.company.juncai.R;

import java.util.Date;
import java.util.List;

class ActivityListAdapter extends BaseAdapter {

    /**
     * getView compares this fragment's riderId with each activity's leader id to choose the
     * "published" or "joined" label.
     */
    final ActivityListFragment2 listFragment;
    private LayoutInflater inflater;
    private List<ActivityInfo> activities;
    private Fragment fragment;

    /**
     * The list is taken as given and may be null; the fragment itself passes null. The fragment
     * must already be attached, because its activity supplies the inflater.
     */
    public ActivityListAdapter(ActivityListFragment2 listFragment, Fragment fragment, List activities) {
        this.listFragment = listFragment;
        this.activities = activities;
        inflater = fragment.getActivity().getLayoutInflater();
        this.fragment = fragment;
    }

    // 按位标记的星期（bit0 为周一 … bit6 为周日）转成文字
    private String formatWeekdays(int weekdaysTag){
        // Starts with the "every week" prefix, then appends one day character for each set bit
        // among the low seven, from Monday to Sunday. For example, 0x15 (bits 0, 2, 4) gives
        // "每周一三五". A value of 0 leaves only the prefix. Bits above 0x40 are never tested.
        StringBuilder builder = new StringBuilder();
        builder.append("每周");
        String result;
        // When all seven low bits are set (0x7f, or 0xff since higher bits are masked off), the
        // every-day text replaces the day list.
        if ((weekdaysTag & 0x7f) == 0x7f) {
            result = "每天";
        } else {
            if ((weekdaysTag & 1) == 1) {
                builder.append("一");
            }
            if ((weekdaysTag & 2) == 2) {
                builder.append("二");
            }
            if ((weekdaysTag & 4) == 4) {
                builder.append("三");
            }

            if ((weekdaysTag & 8) == 8) {
                builder.append("四");
            }
            if ((weekdaysTag & 0x10) == 0x10) {
                builder.append("五");
            }
            if ((weekdaysTag & 0x20) == 0x20) {
                builder.append("六");
            }
            if ((weekdaysTag & 0x40) == 0x40) {
                builder.append("日");
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns the adapter's own list, not a copy, so callers' changes show up in the rows.
     */
    public List<ActivityInfo> getActivities() {
        return activities;
    }

    /**
     * Removal uses ActivityInfo equality and does nothing when the list is null. None of these
     * list mutators call notifyDataSetChanged, so callers must do that.
     */
    public void removeActivity(ActivityInfo activityInfo) {
        if (activities != null) {
            activities.remove(activityInfo);
        }
    }

    /**
     * When no list is held yet, the passed list object itself is adopted, and later appends change
     * it. Otherwise its items are added to the held list, which must then be mutable.
     */
    public void appendActivities(List<ActivityInfo> activities) {
        if (this.activities == null) {
            this.activities = activities;
        } else {
            this.activities.addAll(activities);
        }
    }

    /** Puts item in place of the shown activity with the same id. */
    public void updateItem(ActivityInfo item) {
        // The loop stops at once for a null list or a null item. It replaces every entry whose id
        // matches, not only the first. An item with a null id never matches.
        for (int i = 0; activities != null && item != null && i < activities.size(); i++) {
            if (item.getId() != null && item.getId().equals(activities.get(i).getId())) {
                activities.set(i, item);
            }
        }
    }

    public void setActivities(List<ActivityInfo> activities) {
        this.activities = activities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows before data arrives.
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list. The ListView only asks for positions below getCount.
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when items are removed or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only when there is no recycled view. A recycled view reuses
        // the holder stored in its tag.
        ActivityInfo activityInfo = (ActivityInfo) getItem(position);
        ActivityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_activities, parent,
                    false);
            holder = new ActivityViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }

        // Types 1 and 2 share the activity layout text, and type 3 uses the meetup text. Any other
        // type only sets the type label, but status, title and poster are still bound below.
        if (activityInfo.getActivityType().intValue() == 1 || activityInfo.getActivityType().intValue() == 2) {
            if (activityInfo.getLeaderRid().longValue()
                    == listFragment.riderId) {
                holder.typeText.setText("我发布的活动");
            } else {
                holder.typeText.setText("我参加的活动");
            }
            if (activityInfo.getJoinNumber().intValue() == 0) {
                holder.hintText.setText("暂时没有人报名");
            } else {
                holder.hintText.setText("已有" + activityInfo.getJoinNumber().toString() + "人报名");
            }
            // For sub-type 2, the leader sees the weekly pattern decoded from subTag, with
            // safeInteger guarding it. Everyone else sees only the time of day of startTime. Other
            // sub-types show the full date format.
            if (activityInfo.getSubType() == 2) {
                if (activityInfo.getLeaderRid() == listFragment.riderId) {
                    String weekDays = formatWeekdays(
                            CommonUtils.safeInteger(activityInfo.getSubTag()));
                    holder.timeText.setText("开始时间：" + weekDays);
                } else {
                    String time = DateUtils.TIME_FORMAT.format(new Date(activityInfo.getStartTime()));

                    holder.timeText.setText("开始时间："
                            + time);
                }

            } else {
                holder.timeText.setText(
                        "开始时间：" + DateUtils.DATE_FORMAT.format(new Date(activityInfo.getStartTime())));
            }
        } else if (activityInfo.getActivityType().equals(3)) {
            if (activityInfo.getLeaderRid().equals(listFragment.riderId)) {
                holder.typeText.setText("我发布的约伴");
            } else {
                holder.typeText.setText("我参加的约伴");
            }
            // The tag is matched as a whole string from "1" to "4". Null, or any other text such
            // as "1,2", falls through to "其他".
            String mateTag = activityInfo.getMateTags();
            String mateTagStr;
            if ("1".equals(mateTag)) {
                mateTagStr = "聚餐";
            } else if ("2".equals(mateTag)) {
                mateTagStr = "KTV";
            } else if ("3".equals(mateTag)) {
                mateTagStr = "户外";
            } else if ("4".equals(mateTag)) {
                mateTagStr = "电影";
            } else {
                mateTagStr = "其他";
            }
            holder.hintText.setText("约伴类型：" + mateTagStr);
            holder.timeText.setText("约伴时间："
                    + DateUtils.DATE_FORMAT.format(new Date(activityInfo.getStartTime())));
        } else {
            holder.typeText.setText("不支持这种类型");
        }
        // Status 1 means running and gets the coloured icon and background. Any other value shows
        // the ended text with the grey drawables.
        if (activityInfo.getActivityStatus().intValue() == 1) {
            holder.runText.setText("正在进行中");
            holder.runIcon.setBackgroundResource(R.drawable.ball_icon);
            holder.runLayout.setBackgroundResource(R.drawable.shape_activity_icon);
        } else {
            holder.runText.setText("活动已结束");
            holder.runIcon.setBackgroundResource(R.drawable.ball_icon_gray);
            holder.runLayout.setBackgroundResource(R.drawable.shape_gray_icon);
        }
        holder.titleText.setText(activityInfo.getTitle());
        // Only the part before the first '#' is loaded, so "a.jpg#b.jpg" loads "a.jpg". Binding
        // Glide to the fragment ties the image load to the fragment's lifecycle.
        Glide.with(fragment)
                .load(activityInfo.getPoster().split("#")[0])
                .placeholder(R.drawable.default_picture).centerCrop()
                .into(holder.posterImage);
        return convertView;
    }
}
