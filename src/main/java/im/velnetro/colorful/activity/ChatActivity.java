/*
 * Shows and sends the messages of one channel. readConversation builds or loads the
 * MessageConversation from the intent and saves it when new. The list is then filled from the
 * database, and the activity registers with ColorfulMessageService for incoming messages. Outgoing
 * messages are created by the service, shown at once, then sent; picture and voice files are first
 * uploaded, and UploadCallback fills in the URL and sends. onMessage replaces a shown message that
 * has the same tempID and sender role. onResume and onPause tell the service which channel is on
 * screen.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.velnetro.api.request.RoleGroupCreateCall;
import com.velnetro.api.request.RoleGroupCreateRequest;
import com.velnetro.api.request.RoleGroupDestroyCall;
import com.velnetro.api.request.RoleGroupDestroyRequest;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.db.manager.GroupChatListManager;
import im.velnetro.colorful.http.upload.FileUploader;
import im.velnetro.colorful.net.Callback;
import im.velnetro.colorful.net.ErrorListener;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.audio.record.AudioRecorder;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat on one channel: one-to-one (type 1), group (2) or club (3). Opened with "from" 1 and a
 * Contact under "contact", "from" 2 and a MessageConversation as JSON under "obj", or "from" 3 and
 * a MessageGroupCreateResult under "obj"; "send_text_auto" is sent once the chat is open. Shows the
 * stored history and what ColorfulMessageService receives, and sends text, pictures and voice.
 */
public class ChatActivity extends BaseActivity2 implements ColorfulMessageService.MessageListener {
    /**
     * Request codes telling apart the picture picker, the @-member chooser and the add-members
     * chooser in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 1;
    private static final int REQUEST_MENTION = 2;
    private static final int REQUEST_ADD_MEMBERS = 3;
    /**
     * Passed to the database as the number of stored messages to read when the chat opens.
     */
    private static final int HISTORY_SIZE = 50;

    /**
     * Replaced in onResume by the stored copy, so later code sees the database's current row.
     */
    MessageConversation conversation;
    /**
     * Shared with ChatAdapter; every change must be followed by notifyDataSetChanged.
     */
    final List<MessageObj> messages = new ArrayList<MessageObj>();
    ChatAdapter adapter;
    ListView listView;
    EditText input;
    Button voiceButton;
    /**
     * User ids picked through "@", attached to the next text message and then cleared.
     */
    private final List<Long> atList = new ArrayList<Long>();
    private AudioRecorder recorder;
    private String recordPath;
    /**
     * Set on ACTION_DOWN and read on release to compute the recording length.
     */
    private long recordStart;
    private MediaPlayer player;
    /**
     * URL or path of the voice being played, or null when nothing plays; playVoice compares
     * against it to toggle.
     */
    private String playing;

    /** Channel of a club (its API id). */
    public static String getChannelId(long cid) {
        // Gives the same string as buildClubChannelId; cid 12 becomes "club_12".
        return buildClubChannelId(cid);
    }

    public static String buildClubChannelId(long clubId) {
        return "club_" + clubId;
    }

    /** Channel of two roles, the same whichever side builds it: "p2p_uid_rid_uid_rid", lower rid first. */
    public static String buildChannelId(long uid, long rid, long myUid, long myRid) {
        // The side with the lower rid goes first. With uid 5 rid 9 and mine uid 3 rid 4, 9<4 is
        // false and the result is "p2p_3_4_5_9". From the other side, 4<9 gives the same
        // "p2p_3_4_5_9".
        return rid < myRid ? "p2p_" + uid + "_" + rid + "_" + myUid + "_" + myRid
                : "p2p_" + myUid + "_" + myRid + "_" + uid + "_" + rid;
    }

    public static String createChannelId(long uid, long rid, long myUid, long myRid) {
        return buildChannelId(uid, rid, myUid, myRid);
    }

    /** Sends a message to a contact (role rid of user uid) without opening the chat. */
    public static void sendToContact(MessageBody body, String nick, String avatar, long uid, long rid) {
        // The conversation is found or created and saved even though no screen opens.
        ColorfulMessageService.sendMessage(conversationWith(nick, avatar, null, uid, rid), body);
    }

    /** The stored one-to-one conversation with the role, or a new saved one. */
    static MessageConversation conversationWith(String nick, String avatar, String label, long uid, long rid) {
        // Conversations are stored per current role, so the same contact seen from another of my
        // roles is a separate conversation.
        long myRoleId = ColorfulApplication.getCurrentRoleId();
        String channelId = buildChannelId(uid, rid, ColorfulApplication.getUid(), myRoleId);
        MessageConversation conversation = DbConversationManager.getConversationByChannelId(myRoleId, channelId);
        // Only a missing conversation is created. An existing one keeps its stored name and
        // avatar, and nick, avatar and label are ignored.
        if (conversation == null) {
            conversation = new MessageConversation();
            conversation.setChannelId(channelId);
            conversation.setRoleId(myRoleId);
            conversation.setReceiveRoleId(myRoleId);
            conversation.setType(1);
            conversation.setName(nick);
            conversation.setAvatar(avatar);
            conversation.setLabel(label);
            conversation.setIsNotify(true);
            conversation.setLatestMsgTime(System.currentTimeMillis());
            DbConversationManager.saveConversation(conversation);
        }
        return conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must run before anything reads conversation: the title, the group checks, history and
        // the listener all depend on it.
        conversation = readConversation(getIntent());
        setNavigationTitle(conversation.getName());
        // Only group chats (type 2) get the "成员" button, which opens the menu in
        // onNavigationRightClick.
        if (conversation.getType() == 2) {
            setNavigationRightText("成员");
        }
        ColorfulMessageService.start(this);
        listView = (ListView) findViewById(R.id.chat_list);
        input = (EditText) findViewById(R.id.chat_input);
        voiceButton = (Button) findViewById(R.id.chat_voice_record);
        adapter = new ChatAdapter(this, messages);
        listView.setAdapter(adapter);
        findViewById(R.id.chat_send).setOnClickListener(this);
        findViewById(R.id.chat_picture).setOnClickListener(this);
        findViewById(R.id.chat_voice_toggle).setOnClickListener(this);
        voiceButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onVoiceTouch(event);
            }
        });
        if (conversation.getType() == 2) {
            input.addTextChangedListener(new MentionWatcher());
        }
        loadHistory();
        ColorfulMessageService.addListener(this);
        // Sent after the history is loaded and the listener is registered, so the text appears at
        // the end of the list.
        String autoText = getIntent().getStringExtra("send_text_auto");
        if (!TextUtils.isEmpty(autoText)) {
            sendText(autoText);
        }
    }

    private MessageConversation readConversation(Intent intent) {
        MessageConversation found;
        // When "from" is missing, it defaults to 2, the conversation as JSON under "obj".
        switch (intent.getIntExtra("from", 2)) {
            case 1: {
                Contact contact = (Contact) intent.getSerializableExtra("contact");
                // Returns directly, because conversationWith already looks up and saves the
                // conversation.
                return conversationWith(contact.getNickename(), contact.getImgPath(), contact.getLabel(),
                        contact.getUserId(), contact.getId());
            }
            case 3: {
                MessageGroupCreateResult result = (MessageGroupCreateResult) intent.getSerializableExtra("obj");
                found = new MessageConversation();
                // A freshly created group: its result id is the channel id, and the type is forced
                // to 2.
                found.setChannelId(result.id);
                found.setName(result.channel_name);
                found.setAvatar(result.logo);
                found.setType(2);
                break;
            }
            default:
                found = JsonUtil.fromJson(intent.getStringExtra("obj"), MessageConversation.class);
        }
        long myRoleId = ColorfulApplication.getCurrentRoleId();
        // The stored row for this role wins over the intent's data, so the unread count and local
        // settings come from the database.
        MessageConversation stored = DbConversationManager.getConversationByChannelId(myRoleId, found.getChannelId());
        if (stored != null) {
            return stored;
        }
        // The id carried in the intent is dropped before saving, and the row is tied to the
        // current role.
        found.setId(null);
        found.setRoleId(myRoleId);
        found.setReceiveRoleId(myRoleId);
        found.setIsNotify(true);
        DbConversationManager.saveConversation(found);
        return found;
    }

    /** The last messages of the channel; the unread ones become read. */
    private void loadHistory() {
        messages.clear();
        messages.addAll(DbMessageManager.getMessageObjListByChannelId(conversation.getRoleId(),
                conversation.getChannelId(), -1, HISTORY_SIZE, null));
        for (MessageObj message : messages) {
            // Only the unread messages are written back, each marked read individually.
            if (message.isUnRead) {
                message.isUnRead = false;
                DbMessageManager.readMessageObj(message);
            }
        }
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the service this channel is on screen; onPause clears it.
        ColorfulMessageService.setActiveChannel(conversation.getChannelId());
        // The stored row is re-read so the unread reset is saved on its latest state, not on the
        // copy held since onCreate.
        MessageConversation stored = DbConversationManager.getConversationByChannelId(conversation.getRoleId(),
                conversation.getChannelId());
        if (stored != null) {
            conversation = stored;
        }
        conversation.setUnreadNumber(0);
        DbConversationManager.saveConversation(conversation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ColorfulMessageService.setActiveChannel(null);
        // Any playing voice stops when the chat leaves the screen.
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so the service stops calling back into
        // the finished activity.
        ColorfulMessageService.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onMessage(MessageObj message) {
        // Messages for other channels are ignored here.
        if (!conversation.getChannelId().equals(message.content.cid)) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            MessageObj shown = messages.get(i);
            if (shown.content.tempID == message.content.tempID
                    && shown.content.sender.roleID == message.content.sender.roleID) {
                messages.set(i, message);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        show(message);
    }

    private void show(MessageObj message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
    }

    @Override
    public void onClick(View v) {
        // super handles the navigation views (including the second icon); the switch handles only
        // the chat controls.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chat_send:
                String text = input.getText().toString();
                // Whitespace-only text is not sent, and the input is left as typed.
                if (text.trim().length() > 0) {
                    sendText(text);
                    input.setText("");
                }
                break;
            case R.id.chat_picture:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICTURE);
                break;
            case R.id.chat_voice_toggle:
                // Toggles the two modes: the voice button is visible exactly when the text input
                // is hidden.
                boolean voice = voiceButton.getVisibility() != View.VISIBLE;
                voiceButton.setVisibility(voice ? View.VISIBLE : View.GONE);
                input.setVisibility(voice ? View.GONE : View.VISIBLE);
                break;
        }
    }

    final void sendText(String text) {
        MessageBody body = new MessageBody();
        body.type = 1;
        body.text = text;
        if (!atList.isEmpty()) {
            // The mentions are copied and then cleared, so they go with this one message only.
            body.atList = new ArrayList<Long>(atList);
            atList.clear();
        }
        MessageObj message = ColorfulMessageService.newMessage(conversation, body);
        // Shown before sending, so the message appears at once; onMessage later replaces it with
        // the service's copy.
        show(message);
        ColorfulMessageService.send(message);
    }

    /** Shows a picture (2) or voice (3) message from its local file, uploads the file, then sends it. */
    final void sendFile(int type, String path, int voiceLength) {
        MessageBody body = new MessageBody();
        body.type = type;
        if (type == 2) {
            body.imageUrl = path;
        } else {
            body.voiceUrl = path;
            body.voiceLength = voiceLength;
        }
        // Stays false, and the URL field holds the local path, until UploadCallback stores the
        // uploaded URL. resend tells the two cases apart by that path.
        body.isFileUploadSuccess = false;
        MessageObj message = ColorfulMessageService.newMessage(conversation, body);
        show(message);
        upload(message, path);
    }

    /** Uploads the message's file, then sends it with the file's URL; a failed upload fails the message. */
    final void upload(MessageObj message, String path) {
        UploadCallback callback = new UploadCallback(message);
        if (message.content.body.type == 2) {
            FileUploader.uploadImage(path, callback, 0, 0, 5);
        } else {
            FileUploader.uploadVoice(path, callback, message.content.body.voiceLength, 3, 0);
        }
    }

    /** Sends a failed message again (uploading its file first when that had failed). */
    final void resend(MessageObj message) {
        MessageBody body = message.content.body;
        body.isShowFailureIcon = false;
        adapter.notifyDataSetChanged();
        String file = body.type == 2 ? body.imageUrl : body.type == 3 ? body.voiceUrl : null;
        if (file != null && !file.startsWith("http")) {
            upload(message, file);
        } else {
            ColorfulMessageService.send(message);
        }
    }

    /** Plays a voice message (its URL or local file); a second tap stops it. */
    final void playVoice(MessageObj message) {
        String url = message.content.body.voiceUrl;
        // same is computed before stopVoice clears playing, so tapping the message that is playing
        // only stops it.
        boolean same = url != null && url.equals(playing);
        stopVoice();
        if (same || url == null) {
            return;
        }
        playing = url;
        player = new MediaPlayer();
        try {
            player.setDataSource(playing);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            // Playback starts in onPrepared once preparation finishes; on completion, stopVoice
            // releases the player.
            player.prepareAsync();
        } catch (IOException e) {
            // On a failed setDataSource, the player is released and the user is told.
            stopVoice();
            CommonUtils.showToast(this, "语音播放失败");
        }
    }

    final void stopVoice() {
        // With no player this only clears playing, so it can be called at any time.
        if (player != null) {
            player.release();
            player = null;
        }
        playing = null;
    }

    private boolean onVoiceTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press records into a new cache file named by the current time.
                recordPath = new File(getCacheDir(), "chat_voice_" + System.currentTimeMillis() + ".amr").getPath();
                recorder = new AudioRecorder(recordPath);
                recorder.start();
                recordStart = SystemClock.elapsedRealtime();
                voiceButton.setText("松开 发送");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no recording started, because recorder is null, is ignored.
                if (recorder == null) {
                    return true;
                }
                recorder.stop();
                recorder = null;
                voiceButton.setText("按住 说话");
                // Whole seconds, truncated: 1.9 s gives 1, and 0.8 s gives 0, which is rejected as
                // too short and deleted.
                int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled touch discards the recording instead of sending it.
                    new File(recordPath).delete();
                } else if (seconds < 1) {
                    CommonUtils.showToast(this, "说话时间太短");
                    new File(recordPath).delete();
                } else {
                    sendFile(3, recordPath, seconds);
                }
                return true;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }

    @Override
    public void onNavigationRightClick() {
        super.onNavigationRightClick();
        final TextButtonsDialog dialog = new TextButtonsDialog().show(this);
        dialog.addButton("添加成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addMembers();
            }
        });
        dialog.addButton("删除成员", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ChatActivity.this, GroupChatMemberDeleteActivity.class);
                intent.putExtra("channel_id", conversation.getChannelId());
                startActivity(intent);
            }
        });
        // saved is read when the menu opens, and the third button toggles from that state.
        final boolean saved = isSavedGroup();
        dialog.addButton(saved ? "从通讯录删除" : "保存到通讯录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                saveGroup(!saved);
            }
        });
    }

    /** Whether the group is among my group chats (the share targets of GroupChatListActivity). */
    private boolean isSavedGroup() {
        long roleId = ColorfulApplication.getCurrentRoleId();
        List<GroupChatListItem> groups = GroupChatListManager.getGroupListByRoleId(roleId);
        // A null group list is treated as empty, so the group counts as not saved.
        for (GroupChatListItem group : groups == null ? new ArrayList<GroupChatListItem>() : groups) {
            if (conversation.getChannelId().equals(group.getId())) {
                return true;
            }
        }
        return false;
    }

    /** Saves the group to my group chats on the server (role/group/create), or takes it off (destroy). */
    private void saveGroup(final boolean save) {
        final String cid = conversation.getChannelId();
        // The local group list changes only after the server succeeds; errors go to the
        // ErrorListener instead.
        Callback<Object> done = new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object response) {
                if (save) {
                    GroupChatListItem group = new GroupChatListItem();
                    group.setId(cid);
                    group.setMyRoleId(ColorfulApplication.getCurrentRoleId());
                    GroupChatListManager.saveGroup(group);
                } else {
                    GroupChatListManager.deleteGroup(cid);
                }
                CommonUtils.showToast(ChatActivity.this, save ? "已保存" : "已删除");
            }
        };
        if (save) {
            RoleGroupCreateRequest request = new RoleGroupCreateRequest(ColorfulApplication.getToken());
            request.setCid(cid);
            executeRequest(new RoleGroupCreateCall(request, done, new ErrorListener(this)));
        } else {
            RoleGroupDestroyRequest request = new RoleGroupDestroyRequest(ColorfulApplication.getToken());
            request.setCid(cid);
            executeRequest(new RoleGroupDestroyCall(request, done, new ErrorListener(this)));
        }
    }

    /** Reads the group's members, then lets the user pick contacts to add (ContactsChooseActivity 2). */
    private void addMembers() {
        // The progress stays until onData arrives; a member list that cannot be read ends in a
        // toast instead of the chooser.
        showProgress();
        try {
            ColorfulMessageService.getGroupMembers(new JSONObject().put("cid", conversation.getChannelId()), new OnDataHandler() {
                @Override
                public void onData(MetallicaMessage.Message message) {
                    dismissProgress();
                    ArrayList<GroupChatMember> members = ColorfulMessageService.membersOf(message.getBodyJson());
                    if (members == null) {
                        CommonUtils.showToast(ChatActivity.this, "获取群成员失败");
                        return;
                    }
                    Intent intent = new Intent(ChatActivity.this, ContactsChooseActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra("channel_id", conversation.getChannelId());
                    intent.putExtra("list", members);
                    startActivityForResult(intent, REQUEST_ADD_MEMBERS);
                }
            });
        } catch (JSONException e) {
            // put with a literal key cannot fail here, so the checked exception is rethrown as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked content is copied into the cache first, so the upload and the local preview
        // have a file path.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                sendFile(2, path, 0);
            }
        } else if (requestCode == REQUEST_MENTION && resultCode == RESULT_OK && data != null) {
            // The chosen member's user_id (-1 when missing) joins atList, and the name follows the
            // "@" already typed.
            atList.add(data.getLongExtra("user_id", -1));
            input.getText().append(data.getStringExtra("name")).append(" ");
        } else if (requestCode == REQUEST_ADD_MEMBERS && resultCode == 100) {
            CommonUtils.showToast(this, "已添加");
        }
    }

    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "chat_image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read signals the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | NullPointerException e) {
            CommonUtils.showToast(this, "图片读取失败");
            return null;
        }
    }

    /** In a group, typing "@" opens the member list to pick whom to mention. */
    private class MentionWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when exactly one character, an "@", was inserted, so pasting "@x" (count
            // 2) does not open the chooser.
            if (count == 1 && s.charAt(start) == '@') {
                Intent intent = new Intent(ChatActivity.this, GroupChatMemberListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("channel_id", conversation.getChannelId());
                intent.putExtra("role_id", conversation.getRoleId());
                startActivityForResult(intent, REQUEST_MENTION);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /** The upload of a message's file: its URL goes into the message, which is then sent. */
    private static class UploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
        private final MessageObj message;

        UploadCallback(MessageObj message) {
            this.message = message;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
            // Only status 200 or 206 is parsed; any other status counts as a failed upload.
            CloudUploadResponse response = responseInfo.statusCode == 200 || responseInfo.statusCode == 206
                    ? JsonUtil.fromJson(responseInfo.result, CloudUploadResponse.class) : null;
            // A missing response, a false ret or an empty data list fails the message through the
            // service, after which resend can retry the upload.
            if (response == null || !response.isRet() || response.getData() == null || response.getData().isEmpty()) {
                ColorfulMessageService.failed(message);
                return;
            }
            // The first uploaded file's URL is used.
            String url = response.getData().get(0).getFileUrl();
            if (message.content.body.type == 2) {
                message.content.body.imageUrl = url;
            } else {
                message.content.body.voiceUrl = url;
            }
            message.content.body.isFileUploadSuccess = true;
            // The URL is stored before sending, so the saved message points at the uploaded file
            // instead of the local path.
            DbMessageManager.updateMessageUrl(message);
            ColorfulMessageService.send(message);
        }

        @Override
        public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
            ColorfulMessageService.failed(message);
        }
    }
}
