/*
 * Marks a radar contact as a friend unconditionally: it switches the status image tagged with the
 * contact's id to the friend icon, stores status 1 in the activity's role-status map and shows the
 * image.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.company.juncai.R;

class ContactFriendUpdater implements Runnable {
    final LeidaActivity activity;
    final Contact contact;

    ContactFriendUpdater(LeidaActivity activity, Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void run() {
        LogUtil.debug("mm", "++++++++++++++++++++mm+++++++++++++++2");
        // Precondition: a radar slot must already carry this contact id as a tag, since
        // findViewWithTag returns null otherwise.
        ImageView imageView = (ImageView) activity.radarContainer.findViewWithTag(contact.getId());
        imageView.setImageResource(R.drawable.icon_radar_isfriend);
        activity.roleStatusMap.remove(contact.getId());
        activity.roleStatusMap.put(contact.getId(), 1);
        activity.radarContainer.findViewWithTag(contact.getId()).setVisibility(View.VISIBLE);

    }
}
