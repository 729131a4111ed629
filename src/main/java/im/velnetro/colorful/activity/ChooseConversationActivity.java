/*
 * Lets the user pick where shared content goes. The list shows the current role's stored
 * conversations under a non-selectable header with two buttons. Those buttons forward this
 * screen's own intent, extras included, to the contact or group picker. Picking a conversation
 * asks for confirmation, then hands the message built from the intent and share type to
 * ShareMessages. Result code 101 from a picker means the share is done, so this screen passes 101
 * back to its caller and closes.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.adapter.ConversationAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Share to a conversation: the recent conversations, with "choose a contact" and "choose a group"
 * above them (ContactSendActivity, GroupChatListActivity, both given this screen's extras). The
 * share type is the "type" extra (see ShareMessages); a confirmed pick sends and closes. A contact
 * handed back by ContactSendActivity (RESULT_OK, "contact") gets the shared message here.
 */
public class ChooseConversationActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    /**
     * Request code for both pickers; their results are told apart only by the result code.
     */
    private static final int REQUEST_SHARE = 1;
    List<MessageConversation> conversations;
    int shareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        setNavigationTitle("选择聊天");
        // 0 when the caller set no type; the value goes unchanged to ShareMessages.build.
        shareType = getIntent().getIntExtra("type", 0);
        ListView listView = (ListView) findViewById(R.id.conversation_list);
        View header = mLayoutInflater.inflate(R.layout.head_choose_conversation, listView, false);
        header.findViewById(R.id.choose_contact).setOnClickListener(this);
        header.findViewById(R.id.choose_group).setOnClickListener(this);
        // The header is added as not selectable and before setAdapter. The ListView then wraps the
        // adapter, so item positions include the header.
        listView.addHeaderView(header, null, false);
        conversations = DbConversationManager.getConversations(ColorfulApplication.getCurrentRoleId());
        listView.setAdapter(new ConversationAdapter(this, conversations));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.choose_contact || v.getId() == R.id.choose_group) {
            // Copying the launch intent keeps every share extra, so the picker can build the same
            // message.
            Intent intent = new Intent(getIntent());
            intent.setClass(this, v.getId() == R.id.choose_contact ? ContactSendActivity.class : GroupChatListActivity.class);
            startActivityForResult(intent, REQUEST_SHARE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_OK && data != null) {
            // the contact list hands back the contact picked for share types it does not send itself
            Contact contact = (Contact) data.getSerializableExtra("contact");
            ChatActivity.sendToContact(ShareMessages.build(getIntent(), shareType), contact.getNickename(), contact.getImgPath(),
                    contact.getUserId(), contact.getId());
            CommonUtils.showToast(this, "已发送");
            // Setting 101 sends a contact shared here down the same close-and-report path as a
            // share the picker finished itself.
            resultCode = 101;
        }
        if (requestCode == REQUEST_SHARE && resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the parent's adapter, which counts the header, rather than from
        // conversations; indexing conversations with this position would be off by one.
        final MessageConversation conversation = (MessageConversation) parent.getAdapter().getItem(position);
        final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.setTitle("确定发送给：" + conversation.getName());
        dialog.addButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.addButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built at confirm time from the launch intent, and the dialog is
                // passed to ShareMessages along with it.
                ShareMessages.send(ChooseConversationActivity.this, dialog, conversation,
                        ShareMessages.build(getIntent(), shareType));
            }
        });
    }
}
