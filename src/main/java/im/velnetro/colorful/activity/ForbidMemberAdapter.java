/*
 * Adapter for ClubSettingForbidActivity's silenced members. Rows are built by
 * ClubMemberAdapter.bindMember and then reused for this list: the role text shows the time left,
 * and the kick button becomes the lift button, calling back into the activity with the row's
 * member.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velnetro.api.domain.SilenceMember;

import im.velnetro.colorful.adapter.ListBaseAdapter;

import java.util.List;

/**
 * Silenced members with the time left and a "解禁" button that lifts the silence.
 */
class ForbidMemberAdapter extends ListBaseAdapter<SilenceMember> implements View.OnClickListener {
    final ClubSettingForbidActivity activity;

    ForbidMemberAdapter(ClubSettingForbidActivity activity, Context context, List<SilenceMember> items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SilenceMember member = getItem(position);
        // The returned view must carry a MemberViewHolder tag, which the cast relies on.
        convertView = ClubMemberAdapter.bindMember(context, inflater, convertView, member.getRole());
        MemberViewHolder holder = (MemberViewHolder) convertView.getTag();
        holder.roleView.setText("剩余" + formatDuration(member.getRemainTime()));
        holder.roleView.setVisibility(View.VISIBLE);
        holder.kickView.setText("解禁");
        holder.kickView.setTag(member);
        holder.kickView.setOnClickListener(this);
        holder.kickView.setVisibility(View.VISIBLE);
        return convertView;
    }

    /** For example 90061000 ms gives "1天1小时1分钟"; under a minute gives "1分钟". */
    static String formatDuration(long millis) {
        // At least one minute, so 0 or 59999 ms both print "1分钟" rather than an empty string.
        long minutes = Math.max(1, millis / 60000);
        StringBuilder sb = new StringBuilder();
        if (minutes >= 1440) {
            sb.append(minutes / 1440).append("天");
        }
        if (minutes % 1440 >= 60) {
            sb.append(minutes % 1440 / 60).append("小时");
        }
        // Whole days or hours leave out the minute part: 3600000 ms gives "1小时" and 86400000 ms
        // gives "1天".
        if (minutes % 60 != 0) {
            sb.append(minutes % 60).append("分钟");
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        activity.forbidMember((SilenceMember) v.getTag());
    }
}
