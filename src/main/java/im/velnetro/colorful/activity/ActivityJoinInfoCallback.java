/*
 * Handles the join-info reply for OrderInfoActivity. On success it stores the joined entries and
 * activity info on the activity and binds the view. It then builds a comma-joined id string into
 * session, adds each price onto activity.price, and refreshes the adapter and the total and title
 * labels. On failure it sets RESULT_OK with no data and finishes the activity.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;

import com.velnetro.api.domain.JoinActivity;
import com.velnetro.api.response.ActivityGetJoinInfoResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;

import java.text.NumberFormat;

class ActivityJoinInfoCallback extends ApiResponseListener<ActivityGetJoinInfoResponse> {
    final OrderInfoActivity activity;

    ActivityJoinInfoCallback(OrderInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onResponse(ActivityGetJoinInfoResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            // The adapter reads joinActivities straight from the activity, so it must be assigned
            // before notifyDataSetChanged below.
            activity.joinActivities = response.getJoinActivityList();
            activity.activityInfo = response.getActivityInfo();
            StringBuilder sb = new StringBuilder();
            if (activity.joinActivities != null && activity.joinActivities.size() > 0) {
                activity.bindView();
                for (JoinActivity act : activity.joinActivities) {
                    // Each id is appended with a trailing comma, so ids 12 and 7 leave the builder
                    // holding "12,7," before trimming.
                    sb.append(CommonUtils.safeLong(act.getId()).longValue());
                    sb.append(",");
                    try {
                        // A price that does not parse as a float is dropped by the empty catch and
                        // adds nothing to the total.
                        float f = Float.valueOf(act.getPrice());
                        activity.price += f;
                    } catch (Exception e) {
                    }
                }
                // The list is non-empty in this branch, so at least one trailing comma exists to
                // drop: "12,7," becomes "12,7".
                sb.setLength(sb.length() - 1);
                activity.session = sb.toString();
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            NumberFormat format = NumberFormat.getNumberInstance();
            // The total keeps at most two decimals and is grouped for the default locale: 19.999
            // shows as 20 and 12.5 stays 12.5.
            format.setMaximumFractionDigits(2);
            activity.payAllView.setText("￥" + format.format(activity.price));
            activity.eventTitleView.setText("活动名称:" + activity.activityInfo.getTitle());
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
