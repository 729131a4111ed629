/*
 * List adapter for ChooseListDialog that reads the dialog's items list and inflater through its
 * owner reference.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

class ChooseItemAdapter extends BaseAdapter {
    final ChooseListDialog owner;

    ChooseItemAdapter(ChooseListDialog this$0) {
        super();
        owner = this$0;
    }

    public int getCount() {
        // Reads owner.items on every call, so the list that setItems swaps in is picked up after
        // notifyDataSetChanged.
        return owner.items.size();
    }

    public Object getItem(int position) {
        return owner.items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the row id; ChooseItem's own itemId is not used here.
        return position;
    }

    public View getView(int position, View view, ViewGroup vg) {
        // Inflates a new row on every call and ignores the recycled view passed in.
        View v = owner.inflater.inflate(R.layout.item_list_dialog, null);
        TextView textview = (TextView) v.findViewById(R.id.tvGrade);
        ImageView imageView = (ImageView) v.findViewById(R.id.ivGrade);
        textview.setText(owner.items.get(position).getText());

        // Glide loads the icon from the item's URL asynchronously into the row's image view.
        Glide.with(vg.getContext()).load(owner.items.get(position).getIconUrl()).into(imageView);

        // A selected item's text uses the blue colour resource; every other item gets a fixed
        // gray.
        if (owner.items.get(position).selected)
            textview.setTextColor(vg.getResources().getColor(R.color.blue));
        else textview.setTextColor(Color.parseColor("#606060"));
        return v;
    }
}
