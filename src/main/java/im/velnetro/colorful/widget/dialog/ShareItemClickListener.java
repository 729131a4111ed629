/*
 * Turns a grid tap into an action: the tapped position indexes iconIds, and that drawable id is
 * the key that performShare switches on.
 */
package im.velnetro.colorful.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class ShareItemClickListener implements AdapterView.OnItemClickListener{
	final CardShareDialog shareDialog;

	ShareItemClickListener(CardShareDialog shareDialog) {
		this.shareDialog = shareDialog;
	}

	@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			shareDialog.performShare(shareDialog.iconIds.get(position));
		}
}
