/*
 * List adapter for SingleChoiceDialog that shows each string item and marks whichever ones equal
 * the owner's selected value.
 */
package im.velnetro.colorful.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class SingleChoiceAdapter extends BaseAdapter {
    final SingleChoiceDialog owner;

    SingleChoiceAdapter(SingleChoiceDialog this$0) {
        super();
        owner = this$0;
    }

    public int getCount() {
        return owner.items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the string at that position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup vg) {
        // A new row is inflated on every call; the recycled view is not reused.
        View v = owner.inflater.inflate(R.layout.item_grade, null);
        TextView textview = (TextView) v.findViewById(R.id.tvGrade);
        ImageView imageView = (ImageView) v.findViewById(R.id.ivGrade);
        textview.setText(owner.items.get(position));

        // Matching uses equals, so duplicate strings equal to selected are all marked.
        if (owner.items.get(position).equals(owner.selected))
            imageView.setImageResource(R.drawable.multi_choice_click);
        else
            imageView.setImageResource(R.drawable.multi_choice_n);

        return v;
    }
}
