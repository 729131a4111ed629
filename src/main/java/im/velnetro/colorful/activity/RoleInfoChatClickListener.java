/*
 * Starts a chat with the role being viewed. A Contact is built from that role's id, user id, image
 * and nickname and passed to the chat screen. The role info screen then finishes, so going back
 * skips it.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.Contact;

class RoleInfoChatClickListener implements View.OnClickListener {
    final ScanRoleInfoActivity activity;

    RoleInfoChatClickListener(ScanRoleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Contact contact = new Contact();
        contact.setId(this.activity.roleScanInfo.getId());
        contact.setUserId(this.activity.roleScanInfo.getUid());
        contact.setImgPath(this.activity.roleScanInfo.getImgPath());
        contact.setNickename(this.activity.roleScanInfo.getNickname());
        Intent intent = new Intent(this.activity, ChatActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("contact", contact);
        intent.putExtra("type", 1);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
