/*
 * Caches the three text views of an item_orderinfo row and stores itself as the row's tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class JoinActivityViewHolder {
    TextView nameView;

    TextView numView;

    TextView typeView;

    public JoinActivityViewHolder(View v) {
        nameView = (TextView) v.findViewById(R.id.event_apply_name);
        numView = (TextView) v.findViewById(R.id.event_pay_num);
        typeView = (TextView) v.findViewById(R.id.event_pay_type);
        // Setting the tag here is what makes the cast in JoinActivityAdapter.getView valid for
        // recycled rows.
        v.setTag(this);
    }

}
