/*
 * Handles a tap on a phone contact row: a private current role first gets a dialog offering to
 * make it public; otherwise a follower is added as a friend at once and anyone else goes to
 * VerifyActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;

class PhoneContactClickListener implements View.OnClickListener {
	final int position;
	final LocalUserContacts contacts;

	final PhoneContactsAdapter adapter;

	PhoneContactClickListener(PhoneContactsAdapter adapter, LocalUserContacts contacts, int position) {
		this.adapter = adapter;
		this.contacts = contacts;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!ColorfulApplication.getCurrentRole().getRolePublic()) {
			final TextButtonsDialog dlg = new TextButtonsDialog().show(adapter.activity);
			dlg.setTitle("添加手机联系人会向手机联系人公开你的本角色信息");
			dlg.addButton("取消", new DismissDialogListener(this, dlg));
			dlg.addButton("设为公开", new SetPublicClickListener(this, dlg));
		} else {
			// Followers skip the verify screen entirely.
			if (contacts.getIsFollower()) {
				adapter.activity.addFriend(contacts);
			} else {
				// The row position is saved on the activity before VerifyActivity opens with the
				// contact's role id under request code 100.
				adapter.activity.clickedPosition = position;
				Intent intent = new Intent(adapter.activity, VerifyActivity.class);
				intent.putExtra("role_id", contacts.getRid());
				adapter.activity.startActivityForResult(intent, 100);
			}
		}
	}

}
