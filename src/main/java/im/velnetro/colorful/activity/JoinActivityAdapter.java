/*
 * List adapter over OrderInfoActivity.joinActivities, read live from the activity so that a
 * reassigned list shows after notifyDataSetChanged. Each row shows the applicant name, with the
 * group in brackets when present. It also shows the price after the yuan sign and a deposit tag
 * unless payType is 1.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnetro.api.domain.JoinActivity;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

class JoinActivityAdapter extends BaseAdapter {

    final OrderInfoActivity activity;
    JoinActivityAdapter(OrderInfoActivity activity){
        this.activity = activity;
    }
    public int getCount() {
        // A null list shows as empty, and getItem and getView index the same list for positions
        // below this count.
        return activity.joinActivities != null ? activity.joinActivities.size() : 0;
    }

    public Object getItem(int position) {
        return activity.joinActivities.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        JoinActivityViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when none is recycled, and the holder tags itself onto the
            // new view so that recycled rows skip findViewById.
            convertView = activity.mLayoutInflater.inflate(R.layout.item_orderinfo, parent, false);
            holder = new JoinActivityViewHolder(convertView);
        } else {
            holder = (JoinActivityViewHolder) convertView.getTag();
        }
        JoinActivity item = activity.joinActivities.get(position);
        // With name X and group G, the text reads 报名人员：X(G); without a group, the bracket part is
        // left out.
        if (!TextUtils.isEmpty(item.getGroupName())) {
            holder.nameView.setText(String.format("报名人员：%s(%s)", item.getName(), item.getGroupName()));
        } else {
            holder.nameView.setText(String.format("报名人员：%s", item.getName()));
        }
        holder.numView.setText("￥" + item.getPrice());
        // Any payType other than 1 shows the tag with the text 定金, and payType 1 hides it.
        if (CommonUtils.safeInteger(item.getPayType()) == 1) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.typeView.setText("定金");
        }
        return convertView;
    }
}
