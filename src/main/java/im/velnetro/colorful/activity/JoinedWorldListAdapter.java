/*
 * Renders JoinedWorldListActivity's interests, each row showing the interest name and a join-state
 * label. The label depends on the role id ColorfulApplication returns for that interest. Zero
 * means not joined: the label becomes a blue hollow button that carries the Interest as its tag
 * and sends clicks to the activity. Any other value shows a grey joined label with no click
 * handler.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnetro.api.domain.Interest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

import java.util.List;

class JoinedWorldListAdapter extends ArrayAdapter<Interest> {
    final JoinedWorldListActivity activity;

    public JoinedWorldListAdapter(JoinedWorldListActivity activity, Context context, int resourceId, List<Interest> contactList) {
        super(context, resourceId, contactList);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JoinedWorldViewHolder viewHolder = null;
        // Rows are recycled through the view holder stored in the view's tag, so findViewById runs
        // only when a new row is inflated.
        if (null == convertView) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_joined_world_list, null);

            viewHolder = new JoinedWorldViewHolder();
            viewHolder.interestName = (TextView) convertView.findViewById(R.id.tvInterestName);
            viewHolder.joinState = (TextView) convertView.findViewById(R.id.tvJoinSate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JoinedWorldViewHolder) convertView.getTag();
        }
        Interest interest = getItem(position);

        viewHolder.interestName.setText(interest.getInterestName());

        long joinFlag = ColorfulApplication.getRoleIdForInterest(interest.getInterestId());
        // The listener is cleared first because a recycled row may have been a join button;
        // without this, a joined interest could still fire the join click.
        viewHolder.joinState.setOnClickListener(null);
        if (joinFlag == 0) {
            viewHolder.joinState.setText("加入");
            viewHolder.joinState.setBackgroundResource(R.drawable.btn_hollow_blue);
            viewHolder.joinState.setTextColor(activity.getResources().getColor(R.color.blue));

            //点击加入兴趣
            viewHolder.joinState.setTag(interest);
            viewHolder.joinState.setOnClickListener(activity);
            // Padding is set in both branches because a recycled row may carry the other state's
            // padding; the joined state adds 9dp on the right.
            viewHolder.joinState.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.joinState.setText("已加入");
            viewHolder.joinState.setBackgroundResource(0);
            viewHolder.joinState.setTextColor(Color.parseColor("#97a2b7"));
            viewHolder.joinState.setPadding(0, 0, DensityUtils.dip2px(9.0f), 0);
        }

        return convertView;
    }
}
