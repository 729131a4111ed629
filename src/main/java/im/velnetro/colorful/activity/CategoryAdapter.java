/*
 * List adapter over the topic screen's selectedTypes list. Each row shows a type's text and its
 * icon, which Glide loads from the icon URL. Count, item and id all read that list directly, so
 * the view shows changes only after the adapter is notified.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

class CategoryAdapter extends BaseAdapter {

	final CreateTopicActivity activity;

	CategoryAdapter(CreateTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.selectedTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.selectedTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// convertView is ignored, so every call inflates a new row view.
		View view = activity.mLayoutInflater.inflate(R.layout.item_list_dialog, null);
		TextView textView = (TextView) view.findViewById(R.id.tvGrade);
		ImageView imageView = (ImageView) view.findViewById(R.id.ivGrade);
		textView.setText(activity.selectedTypes.get(position).getText());
		Glide.with(viewGroup.getContext()).load(activity.selectedTypes.get(position).getIconUrl()).into(imageView);
		return view;
	}
}
