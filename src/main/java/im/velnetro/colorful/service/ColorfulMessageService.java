/*
 * All state is static and shared by every caller. A single-thread executor, IO, orders connecting,
 * writing and closing; the volatile client and loggedIn fields describe the one live connection;
 * replies and pushes are posted to the main thread through MAIN. connect does nothing while the
 * current role is already connected, and request queues behind it, so a command issued right after
 * connect goes out on the new socket. Pushes enter through PushListener, which drops those from a
 * replaced connection or an earlier application and sends the rest by command to receive,
 * receiveFriend or the notify managers. Sending takes two steps: newMessage stores the message and
 * updates the conversation, then send posts it and records success or failure for the listeners.
 */
package im.velnetro.colorful.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetro.api.domain.UserRole;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.MetallicaClient;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MessageSender;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.ApplyFriendManager;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.db.manager.ContactDbManager;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.db.manager.DbMessageManager;
import im.velnetro.colorful.db.manager.GroupChatManager;
import im.velnetro.colorful.db.manager.TopicNotifyManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.util.NotifySettings;
import im.velnetro.colorful.util.PinyinUtil;
import im.velnetro.colorful.util.PrefsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat: one socket (com.velnetro.metallica) to the chat server at ColorfulApplication.chatIp,
 * signed in as the current role. Sends messages and the group calls, stores what arrives
 * (DbMessageManager, DbConversationManager), counts it unread unless its chat is on screen, shows
 * a notification as NotifySettings allow, and sets "is_login_on_other_device" when the server says
 * the account connected elsewhere. Friend requests and new friends pushed by the server are stored
 * (receiveFriend), and so are reply notices on topics and comment notices on articles, which the
 * notify managers' listeners are told of. Replies and events reach their handlers on the main thread.
 */
public class ColorfulMessageService extends Service {

    /** Told of every message received and of every sent one that changes state (main thread). */
    public interface MessageListener {
        void onMessage(MessageObj message);
    }

    private static final String TAG = "ColorfulMessageService";
    /**
     * A single id for every chat notification, so a new message replaces the previous notification
     * and clearNotifications removes it.
     */
    private static final int NOTIFY_ID = 1001;
    /**
     * The channel id registered on Android O and later before a notification is posted.
     */
    private static final String NOTIFY_CHANNEL = "chat";
    /**
     * Every reply and push is handed to callers through this handler, on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Connecting and writing happen here, in order. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so that tell can iterate while screens add or remove listeners from inside a
     * callback.
     */
    private static final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    /**
     * volatile because it is written on IO and in socket callbacks and read from any thread.
     */
    private static volatile MetallicaClient client;
    private static volatile boolean loggedIn;
    /**
     * The role the current client logged in as; connect reuses the client only while this matches
     * the current role.
     */
    private static volatile long connectedRoleId;
    /** The channel the chat screen shows; what arrives there is read at once. */
    private static String activeChannelId;
    /**
     * The last temp id handed out by newMessage, guarded by the class lock.
     */
    private static long lastTempId;
    /** The application the state above belongs to; a new one (as each test makes) starts afresh. */
    private static Context owner;

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; all use goes through the static methods.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and
        // onStartCommand then connects again.
        connect();
        return START_STICKY;
    }

    /** Starts the service and connects as the current role (again after a role switch). */
    public static void start(Context context) {
        try {
            // Starting a service from the background can throw IllegalStateException on newer
            // Android; the connection below is made from the caller's process either way.
            context.startService(new Intent(context, ColorfulMessageService.class));
        } catch (IllegalStateException e) {
            LogUtil.debug(TAG, "service not started in background: " + e.getMessage());
        }
        connect();
    }

    /** Drops the connection (sign-out, role switch); start connects again. */
    public static void reset() {
        // Closing runs on IO, so it happens after any connect already queued and before any
        // connect queued later.
        IO.execute(new Runnable() {
            @Override
            public void run() {
                closeClient();
            }
        });
    }

    public static boolean isConnected() {
        MetallicaClient c = client;
        // A socket that is open but whose login has not yet been answered with 200 still counts as
        // not connected.
        return c != null && c.isConnected() && loggedIn;
    }

    public static void addListener(MessageListener listener) {
        // follow runs first, because it clears the list when the application has changed; calling
        // it after add would drop the new listener at once.
        follow();
        listeners.add(listener);
    }

    public static void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** Sets the channel on screen (null when none); also clears the notifications. */
    public static void setActiveChannel(String channelId) {
        follow();
        activeChannelId = channelId;
        // Notifications are cleared only when a chat is opened; passing null leaves the existing
        // ones in place.
        if (channelId != null) {
            clearNotifications();
        }
    }

    // ---- group calls: each answers {code, id, logo, channel_name, ...} to its handler ----

    public static void createGroupChat(JSONObject members, OnDataHandler handler) {
        request("createGroupChat", members, handler);
    }

    public static void createGroup(JSONObject cid, OnDataHandler handler) {
        request("createGroup", cid, handler);
    }

    public static void fetchGroupInfo(JSONObject cid, OnDataHandler handler) {
        request("fetchGroupInfo", cid, handler);
    }

    public static void requestChannelInfo(JSONObject cid, OnDataHandler handler) {
        request("requestChannelInfo", cid, handler);
    }

    public static void addChannelMembers(JSONObject cidAndMembers, OnDataHandler handler) {
        request("addChannelMembers", cidAndMembers, handler);
    }

    public static void kickGroupMember(JSONObject cidAndUid, OnDataHandler handler) {
        request("kickGroupMember", cidAndUid, handler);
    }

    /** The reply (members, name, logo) is also kept as the group's detail (GroupChatManager). */
    public static void getGroupMembers(final JSONObject cid, final OnDataHandler handler) {
        // The role id is read now, so a reply that arrives after a role switch is still stored
        // under the role that asked.
        final long roleId = ColorfulApplication.getCurrentRoleId();
        request("getGroupMembers", cid, new OnDataHandler() {
            @Override
            public void onData(MetallicaMessage.Message message) {
                // Only a 200 reply is stored, but the handler receives every reply, including
                // failures and the local 500 for no connection.
                if (code(message) == 200) {
                    GroupChatManager.saveOrUpdateGroupChannelInfo(roleId, cid.optString("cid"), message.getBodyJson());
                }
                handler.onData(message);
            }
        });
    }

    /** The members in a group reply ({members: [...]}), or null when it has none. */
    public static ArrayList<GroupChatMember> membersOf(String replyJson) {
        JsonObject json = JsonParser.parseString(replyJson).getAsJsonObject();
        // A reply without "members", such as the local {"code":500}, gives null rather than an
        // empty list, so callers must check for null.
        if (!json.has("members")) {
            return null;
        }
        ArrayList<GroupChatMember> members = new ArrayList<GroupChatMember>();
        for (JsonElement member : json.getAsJsonArray("members")) {
            // Each member is converted with the app's Gson, so the field names must match
            // GroupChatMember.
            members.add(JsonUtil.converter.fromJson(member, GroupChatMember.class));
        }
        return members;
    }

    // ---- messages ----

    /** Sends a message to the conversation; see newMessage and send. */
    public static MessageObj sendMessage(MessageConversation conversation, MessageBody body) {
        // The message is stored before the send is queued, so it exists locally, marked as
        // sending, even when there is no connection.
        MessageObj message = newMessage(conversation, body);
        send(message);
        return message;
    }

    /**
     * Makes a message of the current role on the conversation's channel, stores it (sending) and
     * makes it the conversation's latest. Files in the body are uploaded before send is called.
     */
    public static MessageObj newMessage(MessageConversation conversation, MessageBody body) {
        UserRole role = ColorfulApplication.getCurrentRole();
        long now = System.currentTimeMillis();
        // Temp ids must be unique per message: each is the current time, raised to one past the
        // previous id when two messages fall in the same millisecond or the clock steps back. Two
        // calls at time 1000 give 1000 and 1001.
        synchronized (ColorfulMessageService.class) {
            lastTempId = Math.max(lastTempId + 1, now);
            now = lastTempId;
        }
        MessageObj message = new MessageObj();
        message.myRoleId = role.getId();
        message.date = now;
        message.scope = conversation.getType();
        message.content = new MessageContent();
        message.content.cid = conversation.getChannelId();
        message.content.tempID = now;
        message.content.sender = new MessageSender();
        message.content.sender.uid = ColorfulApplication.getUid();
        message.content.sender.roleID = role.getId();
        // A role without an interest id sends 0.
        message.content.sender.interestID = role.getInterestId() == null ? 0 : role.getInterestId();
        message.content.sender.nick_name = role.getNickname();
        message.content.sender.avatar = role.getImgPath();
        message.content.sender.label = role.getLabel();
        body.time = now;
        body.rid = role.getId();
        body.userNickname = role.getNickname();
        body.userAvatar = role.getImgPath();
        body.userLabel = role.getLabel();
        body.userLevel = role.getLevel();
        body.userGender = role.getSex();
        body.isSendingSuccess = false;
        body.isShowFailureIcon = false;
        // DbMessageManager decides from this time, channel and role whether the time stamp is
        // shown above the message.
        body.isShowSendTime = DbMessageManager.isMessageExpired(now, conversation.getChannelId(), role.getId());
        message.content.body = body;
        DbMessageManager.saveMessageObj(message);
        // The conversation is stored only the first time, under the current role; an existing one
        // keeps its stored fields.
        if (DbConversationManager.getConversationByChannelId(role.getId(), conversation.getChannelId()) == null) {
            conversation.setRoleId(role.getId());
            DbConversationManager.saveConversation(conversation);
        }
        // A message of one's own adds 0 to the unread count; the conversation's latest line is the
        // same summary the list shows.
        DbConversationManager.updateLatestMessageAndReceiver(role.getId(), conversation.getChannelId(), now,
                getMessageContent(message), body.type, 0, true, null, role.getId());
        return message;
    }

    /** Sends a stored message; its state (sent or failed) is stored and told to the listeners. */
    public static void send(final MessageObj message) {
        // connect comes first, so a dropped connection is rebuilt; it is queued on IO ahead of the
        // send below.
        connect();
        JSONObject content;
        try {
            // request takes a JSONObject, so the content's Gson JSON is parsed again into one.
            content = new JSONObject(JsonUtil.toJson(message.content));
        } catch (JSONException e) {
            // Content that org.json cannot read becomes an unchecked exception on the caller's
            // thread, not a failed message.
            throw new IllegalStateException(e);
        }
        request("send", content, new OnDataHandler() {
            @Override
            public void onData(MetallicaMessage.Message reply) {
                JsonObject json = JsonParser.parseString(reply.getBodyJson()).getAsJsonObject();
                // Any other code, including the local 500 for no connection and 0 for a reply
                // without a code, goes to failed.
                if (code(reply) == 200) {
                    // The server's id and date replace the local values in both the object and its
                    // stored copy.
                    message.id = json.get("id").getAsLong();
                    message.date = json.get("date").getAsLong();
                    message.content.body.isSendingSuccess = true;
                    message.content.body.isShowFailureIcon = false;
                    DbMessageManager.updateMessageStateToSendSuccess(message);
                } else {
                    // failed already tells the listeners, so the method returns here to avoid
                    // telling them twice.
                    failed(message);
                    return;
                }
                tell(message);
            }
        });
    }

    /** Marks a message as failed to send (also used when its upload failed). */
    public static void failed(MessageObj message) {
        message.content.body.isSendingSuccess = false;
        message.content.body.isShowFailureIcon = true;
        // The failure is recorded by tempID, because a message that failed never received a server
        // id.
        DbMessageManager.updateMessageSendFailure(message.content.tempID);
        tell(message);
    }

    /** One line for the conversation list: the text, or what kind of message it is. */
    public static String getMessageContent(MessageObj message) {
        // A message missing its content or body gives an empty line, not an exception.
        if (message == null || message.content == null || message.content.body == null) {
            return "";
        }
        MessageBody body = message.content.body;
        String summary;
        // Types 1 and 9 show their text; the other known types show a bracketed label, some
        // followed by a card or article title; an unknown type gets a generic label.
        switch (body.type) {
            case 1:
            case 9:
                summary = body.text == null ? "" : body.text;
                break;
            case 2:
                summary = "[图片]";
                break;
            case 3:
                summary = "[语音]";
                break;
            case 4:
                summary = "[视频]";
                break;
            case 5:
                summary = "[位置]";
                break;
            case 6:
                summary = "[名片]" + (body.cardString == null ? "" : body.cardString.getCardTitle());
                break;
            case 7:
                summary = "[动态]";
                break;
            case 8:
                summary = "[资讯]" + (body.articleString == null ? "" : body.articleString.getTitle());
                break;
            case 11:
                summary = "[分享]" + (body.operateCardString == null ? "" : body.operateCardString.getTitle());
                break;
            default:
                summary = "[新消息]";
        }
        MessageSender sender = message.content.sender;
        // The sender's nickname is put in front only outside scope 1, for types other than 9, when
        // someone else sent the message and the nickname is not empty: a text "hi" in a group from
        // a sender named A reads "A: hi".
        if (message.scope != 1 && body.type != 9 && sender != null && sender.roleID != message.myRoleId
                && !TextUtils.isEmpty(sender.nick_name)) {
            summary = sender.nick_name + ": " + summary;
        }
        return summary;
    }

    public static void clearNotifications() {
        Context context = ColorfulApplication.getAppContext();
        // Before the application exists there is nothing to cancel.
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
        }
    }

    // ---- connection ----

    /** Drops what an earlier application left: its connection, its screens' listeners, its open chat. */
    private static synchronized void follow() {
        // Compared by identity; a different application object means the static state belongs to
        // one that is gone.
        if (owner != ColorfulApplication.getAppContext()) {
            owner = ColorfulApplication.getAppContext();
            listeners.clear();
            activeChannelId = null;
            // reset is queued on IO, so the old client is closed before any connect that follows
            // this call.
            reset();
        }
    }

    private static void connect() {
        follow();
        // Captured here so this connection's PushListener drops pushes once another application
        // takes over.
        final Context app = owner;
        final UserRole role = ColorfulApplication.getCurrentRole();
        String address = ColorfulApplication.chatIp;
        // An address from ColorfulApplication is saved, and the saved one is used when none is
        // set, so a later connect without chatIp still finds the last known address.
        if (TextUtils.isEmpty(address)) {
            address = PrefsUtil.getString("chat_ip", null);
        } else {
            PrefsUtil.putString("chat_ip", address);
        }
        // after a kick-out the app stays off the chat until the user has seen the notice
        if (role == null || role.getId() == null || TextUtils.isEmpty(address)
                || PrefsUtil.getBoolean("is_login_on_other_device", false)) {
            // Returning here queues nothing; the flag is read on every connect, so the chat stays
            // off until it is set back to false.
            return;
        }
        final String chatAddress = address;
        IO.execute(new Runnable() {
            @Override
            public void run() {
                MetallicaClient c = client;
                // Nothing to do while the live client is connected as the same role; a role switch
                // or a lost socket builds a new client.
                if (c != null && c.isConnected() && connectedRoleId == role.getId()) {
                    return;
                }
                // The old client is closed first so that only one connection exists; its late
                // onClosed then finds a different client and changes nothing.
                closeClient();
                try {
                    PushListener listener = new PushListener(app);
                    c = new MetallicaClient(chatAddress, listener);
                    // Set right after construction; PushListener compares it with client to tell
                    // pushes of the current connection from stale ones.
                    listener.owner = c;
                    client = c;
                    // Recorded before the login is answered, so a second connect for the same role
                    // while the login is pending reuses this client.
                    connectedRoleId = role.getId();
                    JSONObject login = new JSONObject();
                    login.put("uid", ColorfulApplication.getUid());
                    login.put("rid", role.getId());
                    login.put("nick_name", role.getNickname());
                    login.put("avatar", role.getImgPath());
                    login.put("device", CommonUtils.getDeviceId());
                    // loggedIn follows the login reply; requests made before that reply still go
                    // out on this socket.
                    c.request("login", login.toString(), new OnDataHandler() {
                        @Override
                        public void onData(MetallicaMessage.Message message) {
                            loggedIn = code(message) == 200;
                        }
                    });
                } catch (IOException | JSONException e) {
                    // After any failure client is null, so later requests are answered with 500
                    // until connect is called again.
                    LogUtil.error(TAG, "chat server not reached at " + chatAddress + ": " + e);
                    client = null;
                }
            }
        });
    }

    private static void closeClient() {
        MetallicaClient c = client;
        // client is cleared before close, so the old connection's onClosed finds nothing of its
        // own to clear.
        client = null;
        loggedIn = false;
        if (c != null) {
            c.close();
        }
    }

    /**
     * Sends a command after the connection queued before it; the reply goes to the handler on the
     * main thread. Without a connection the handler gets code 500.
     */
    private static void request(final String command, final JSONObject body, final OnDataHandler handler) {
        // Read on the caller's thread, so the reply is dropped if the application changes before
        // it arrives.
        final Context app = ColorfulApplication.getAppContext();
        IO.execute(new Runnable() {
            @Override
            public void run() {
                MetallicaClient c = client;
                try {
                    // No client takes the same path as a socket error: the handler receives a 500
                    // reply made locally.
                    if (c == null) {
                        throw new IOException("not connected");
                    }
                    c.request(command, body.toString(), new OnDataHandler() {
                        @Override
                        public void onData(final MetallicaMessage.Message message) {
                            onMain(app, handler, message);
                        }
                    });
                } catch (IOException e) {
                    // The local reply carries only a code, so handlers that read more than code
                    // must check it first, as send and getGroupMembers do.
                    onMain(app, handler, new MetallicaMessage.Message(command, "{\"code\":500}"));
                }
            }
        });
    }

    /** Hands the reply to the handler on the main thread, unless the application asking is gone. */
    private static void onMain(final Context app, final OnDataHandler handler, final MetallicaMessage.Message message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Replies meant for an earlier application are dropped instead of being handed to
                // screens that no longer exist.
                if (app == ColorfulApplication.getAppContext()) {
                    handler.onData(message);
                }
            }
        });
    }

    private static int code(MetallicaMessage.Message message) {
        JsonObject json = JsonParser.parseString(message.getBodyJson()).getAsJsonObject();
        // A body without code gives 0, which every caller here treats as a failure because only
        // 200 counts.
        return json.has("code") ? json.get("code").getAsInt() : 0;
    }

    private static void tell(MessageObj message) {
        // Listeners run on the calling thread: the main thread for replies and pushes, and
        // whichever thread calls failed otherwise.
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    /** Pushes of one connection: messages and the kick-out. */
    private static class PushListener implements MetallicaClient.Listener {
        final Context app;
        /**
         * The client this listener belongs to; connect sets it after construction.
         */
        MetallicaClient owner;

        PushListener(Context app) {
            this.app = app;
        }

        @Override
        public void onPush(final MetallicaMessage.Message message) {
            // read here: a kick-out is followed by the end of the connection, which clears client
            final boolean current = owner == client;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    // Dropped when the connection was replaced or the application changed before
                    // the post ran.
                    if (!current || app != ColorfulApplication.getAppContext()) {
                        return;
                    }
                    if ("kickout".equals(message.getCommand())) {
                        // The flag blocks every later connect, and reset closes this connection on
                        // IO.
                        PrefsUtil.putBoolean("is_login_on_other_device", true);
                        reset();
                    } else if ("message".equals(message.getCommand())) {
                        receive(JsonParser.parseString(message.getBodyJson()).getAsJsonObject());
                    } else if ("friend".equals(message.getCommand())) {
                        receiveFriend(JsonParser.parseString(message.getBodyJson()).getAsJsonObject());
                    } else if ("topic_notify".equals(message.getCommand())) {
                        // The push body is read straight into the notice type and stored before
                        // the listeners are told, so a listener can read it back from storage.
                        TopicNotify notify = JsonUtil.converter.fromJson(message.getBodyJson(), TopicNotify.class);
                        TopicNotifyManager.saveCommentNotify(notify);
                        TopicNotifyManager.notifyListeners(notify);
                    } else if ("article_notify".equals(message.getCommand())) {
                        ArticleCommentNotify notify = JsonUtil.converter.fromJson(message.getBodyJson(), ArticleCommentNotify.class);
                        ArticleCommentNotifyManager.saveCommentNotify(notify);
                        ArticleCommentNotifyManager.notifyListeners(notify);
                    }
                }
            });
        }

        @Override
        public void onClosed() {
            // Only the current connection clears the shared state; a replaced one that closes late
            // leaves the new client alone.
            if (owner == client) {
                client = null;
                loggedIn = false;
            }
        }
    }

    /** Stores a pushed message {id, date, scope, channel_name, logo, content} and tells about it. */
    private static void receive(JsonObject push) {
        // Stored under connectedRoleId, the role this connection logged in as, not the current
        // role read at the time of the call.
        long myRoleId = connectedRoleId;
        MessageObj message = new MessageObj();
        message.myRoleId = myRoleId;
        message.id = push.get("id").getAsLong();
        message.date = push.get("date").getAsLong();
        message.scope = push.get("scope").getAsInt();
        message.content = JsonUtil.converter.fromJson(push.get("content"), MessageContent.class);
        String cid = message.content.cid;
        MessageBody body = message.content.body;
        // A received message counts as delivered and never shows the failure icon.
        body.isSendingSuccess = true;
        body.isShowFailureIcon = false;
        body.isShowSendTime = DbMessageManager.isMessageExpired(message.date, cid, myRoleId);
        // Unread unless its channel is the one on screen; this one flag also decides the unread
        // count and the notification below.
        message.isUnRead = !cid.equals(activeChannelId);
        DbMessageManager.saveMessageObj(message);

        MessageConversation conversation = DbConversationManager.getConversationByChannelId(myRoleId, cid);
        // The first message of a channel creates its conversation, with notifications on.
        if (conversation == null) {
            conversation = new MessageConversation();
            conversation.setRoleId(myRoleId);
            conversation.setReceiveRoleId(myRoleId);
            conversation.setChannelId(cid);
            conversation.setType(message.scope);
            conversation.setIsNotify(true);
            // Scope 1 takes its name, avatar and label from the sender; any other scope takes
            // channel_name and logo from the push, which must then be present or getAsString
            // fails.
            if (message.scope == 1) {
                conversation.setName(message.content.sender.nick_name);
                conversation.setAvatar(message.content.sender.avatar);
                conversation.setLabel(message.content.sender.label);
            } else {
                conversation.setName(push.get("channel_name").getAsString());
                conversation.setAvatar(push.get("logo").getAsString());
            }
            DbConversationManager.saveConversation(conversation);
        }
        DbConversationManager.updateLatestMessageAndReceiver(myRoleId, cid, message.date, getMessageContent(message),
                body.type, message.isUnRead ? 1 : 0, false, null, myRoleId);
        tell(message);
        // A conversation whose isNotify is false is still stored and told to the listeners, but it
        // posts no notification.
        if (message.isUnRead && conversation.getIsNotify()) {
            notify(conversation, message);
        }
    }

    /**
     * A friend push {type, role, message, time}: "apply" stores the role's request (NewFriendsActivity),
     * "accept" adds the role to the contacts. The contacts list is told to reload.
     */
    private static void receiveFriend(JsonObject push) {
        long myRoleId = connectedRoleId;
        UserRole role = JsonUtil.converter.fromJson(push.get("role"), UserRole.class);
        // Any type other than "apply" is handled as an accepted friend.
        if ("apply".equals(push.get("type").getAsString())) {
            // Keyed by my role and the applicant's role, e.g. "12_34", so a repeated request from
            // the same role gets the same key.
            ApplyFriend friend = new ApplyFriend(myRoleId + "_" + role.getId());
            friend.setUid(myRoleId);
            friend.setRoleid(myRoleId);
            friend.setRid(role.getId());
            friend.setNickName(role.getNickname());
            friend.setHeadImg(role.getImgPath());
            friend.setSex(CommonUtils.safeInteger(role.getSex()));
            friend.setLevel(CommonUtils.safeInteger(role.getLevel()));
            friend.setLabel(role.getLabel());
            friend.setMessage(push.get("message").getAsString());
            friend.setUpdatetime(push.get("time").getAsLong());
            ApplyFriendManager.getInstance().saveApplyFriend(friend);
        } else {
            Contact contact = new Contact();
            contact.setMyRoleId(myRoleId);
            contact.setId(role.getId());
            contact.setUserId(CommonUtils.safeLong(role.getUid()));
            contact.setInterestId(CommonUtils.safeLong(role.getInterestId()));
            contact.setNickename(role.getNickname());
            contact.setImgPath(role.getImgPath());
            contact.setSex(CommonUtils.safeInteger(role.getSex()));
            contact.setLevel(CommonUtils.safeInteger(role.getLevel()));
            contact.setLabel(role.getLabel());
            // The index letter is the upper-cased first character of the nickname's pinyin
            // initials.
            contact.setTitle(PinyinUtil.toPinyinInitials(role.getNickname()).substring(0, 1).toUpperCase());
            contact.setAddtime(System.currentTimeMillis());
            ContactDbManager.getInstance().saveContact(contact);
        }
        // A local broadcast carrying the role id, sent for both types.
        LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext())
                .sendBroadcast(new Intent("im.velnetro.colorful.contactsupdate").putExtra("role_id", myRoleId));
    }

    private static void notify(MessageConversation conversation, MessageObj message) {
        Context context = ColorfulApplication.getAppContext();
        // No notification without an application, with message notifications turned off, or when
        // NotifySettings.canDisturb says no.
        if (context == null || !NotifySettings.isMessageNotifyEnabled() || !NotifySettings.canDisturb()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no effect, so it is done before every
            // notification.
            manager.createNotificationChannel(new NotificationChannel(NOTIFY_CHANNEL, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, NOTIFY_CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(context, ChatActivity.class);
        // ChatActivity receives from=2, the conversation type and the conversation as JSON to open
        // this chat.
        intent.putExtra("from", 2);
        intent.putExtra("type", conversation.getType());
        intent.putExtra("obj", JsonUtil.toJson(conversation));
        // Needed because the activity is started from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Sound and vibration bits are added from the user's settings; 0 means neither.
        int defaults = 0;
        if (NotifySettings.isVoiceNotifyEnabled()) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (NotifySettings.isShockNotifyEnabled()) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The content intent uses request code 0 with FLAG_UPDATE_CURRENT, so one PendingIntent is
        // reused and its extras become the latest conversation's; FLAG_IMMUTABLE keeps the
        // receiver from changing them.
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(conversation.getName())
                .setContentText(getMessageContent(message))
                .setAutoCancel(true)
                .setDefaults(defaults)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The same NOTIFY_ID every time, so only the latest message's notification is shown.
        manager.notify(NOTIFY_ID, builder.build());
    }
}
