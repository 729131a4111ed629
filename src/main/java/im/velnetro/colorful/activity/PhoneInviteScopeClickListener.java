/*
 * Applies the scope chosen in the limit dialog. The name at the tapped position becomes
 * selectedScope, is marked in the dialog and shown in limitText, and the matching scope level is
 * stored before the dialog closes.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;


class PhoneInviteScopeClickListener implements AdapterView.OnItemClickListener {
    final PhoneInviteActivity activity;
    PhoneInviteScopeClickListener(PhoneInviteActivity activity){
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.selectedScope = activity.scopeNames.get(position);
        activity.limitDialog.setSelected(activity.selectedScope);
        // scopeNames and scopes are indexed alike, and the long level is narrowed to int.
        activity.scopeLevel = (int) activity.scopes.get(position).getScopeLevel().longValue();
        activity.limitText.setText(activity.selectedScope);
        activity.limitDialog.dismiss();
    }
}
