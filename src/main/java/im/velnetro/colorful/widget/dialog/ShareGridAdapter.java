/*
 * Feeds the share dialog's grid from the dialog's parallel labels and iconIds lists. show()
 * therefore fills them through buildMenuItems before the grid draws.
 */
package im.velnetro.colorful.widget.dialog;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

class ShareGridAdapter extends BaseAdapter{
	final CardShareDialog shareDialog;

	ShareGridAdapter(CardShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
		public int getCount() {
			// The count follows iconIds; labels has the same length because buildMenuItems always
			// adds to both lists together.
			return shareDialog.iconIds.size();
		}

	@Override
		public Object getItem(int position) {
			// Items are plain positions; the click listener looks up the action in iconIds by the
			// same index.
			return position;
		}

	@Override
		public long getItemId(int position) {
			return position;
		}

	@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built on every call and convertView is ignored; the icon sits
			// above the label with a 6 dp gap.
			TextView textView = new TextView(shareDialog.activity);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTextColor(shareDialog.activity.getResources().getColor(R.color.black_pure));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			textView.setText(shareDialog.labels.get(position));
			Drawable drawable = shareDialog.activity.getResources().getDrawable(shareDialog.iconIds.get(position));
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			textView.setCompoundDrawablePadding(DensityUtils.dip2px(6.0F));
			textView.setCompoundDrawables(null, drawable, null, null);
			return textView;
		}
}
