/*
 * Replacement of the app's chat server (the socket service the client-info answer names as
 * liveChatIp, which the maker's Metallica library talks to): a plain TCP server on 127.0.0.1 that
 * keeps its state in memory. It speaks the wire format of the stand-in
 * com.velnetro.metallica (one JSON object per line: cmd, seq, body), relays messages between the
 * roles connected to it (keeping them for roles that are offline), keeps channels and groups with
 * their members, answers the group calls ({code 200/403/3007, id, logo, channel_name}) and tells a
 * connection when the same account connects from another device ("kickout"). The HTTP server's
 * endpoints push through it too (push), e.g. friend requests ("friend").
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.MetallicaClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatServer {

    /** Port of the last started chat server, for the client-info answer; -1 before. */
    private static volatile int runningPort = -1;
    /** The last started chat server, which the HTTP endpoints push to. */
    private static volatile ChatServer running;

    /** A channel: one-to-one ("p2p_uidA_ridA_uidB_ridB"), a group made by createGroupChat ("group_N",
     *  closed: only members may use it), or an open channel (clubs, activities) that a role joins
     *  by asking for it or sending to it. */
    static final class Channel {
        final String id;
        String name = "";
        String logo = "";
        final boolean closed;
        /** Members by role id, as {uid, rid, nick_name, avatar}. */
        final Map<Long, JsonObject> members = new LinkedHashMap<>();

        Channel(String id, boolean closed) {
            this.id = id;
            this.closed = closed;
        }
    }

    private final ServerSocket serverSocket;
    private final Map<String, Channel> channels = new HashMap<>();
    /** Connections that logged in, by role id. */
    private final Map<Long, Connection> online = new HashMap<>();
    /** Pushes kept for roles that are offline. */
    private final Map<Long, List<String>> offline = new HashMap<>();
    private long lastId = 1000;

    private ChatServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts a chat server with fresh state on the port (0 picks a free one). */
    public static ChatServer start(int port) throws IOException {
        final ChatServer server = new ChatServer(port);
        runningPort = server.port();
        running = server;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                server.accept();
            }
        }, "chat-server");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ChatServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : MetallicaClient.DEFAULT_PORT);
        System.out.println("chat server listening on " + address());
    }

    /** "127.0.0.1:port" of the running chat server (the default port before one started). */
    public static String address() {
        return "127.0.0.1:" + (runningPort > 0 ? runningPort : MetallicaClient.DEFAULT_PORT);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Connection connection : new ArrayList<>(online.values())) {
                connection.close();
            }
        }
    }

    /** Pushes a command to a role on the last started chat server (kept while the role is offline). */
    public static void push(long rid, String command, String bodyJson) {
        ChatServer server = running;
        if (server != null) {
            server.send(rid, new MetallicaMessage.Message(command, bodyJson).toLine());
        }
    }

    /** The members (role ids) of a channel, for a test to look at. */
    public synchronized List<Long> members(String channelId) {
        Channel channel = channels.get(channelId);
        return channel == null ? new ArrayList<Long>() : new ArrayList<>(channel.members.keySet());
    }

    /** Ends a role's session as an expired one ends: its socket stays open, its next calls answer 403. */
    public synchronized void expire(long rid) {
        Connection connection = online.remove(rid);
        if (connection != null) {
            connection.rid = 0;
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Connection connection = new Connection(serverSocket.accept());
                Thread reader = new Thread(connection, "chat-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client socket; uid and rid are known after its login. */
    final class Connection implements Runnable {
        final Socket socket;
        final Writer out;
        long uid;
        long rid;
        String device = "";
        JsonObject profile;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    MetallicaMessage.Message request = MetallicaMessage.Message.parse(line);
                    JsonObject reply = handle(this, request.getCommand(),
                            JsonParser.parseString(request.getBodyJson()).getAsJsonObject());
                    send(new MetallicaMessage.Message(request.getCommand(), request.getSeq(), reply.toString()).toLine());
                }
            } catch (IOException | RuntimeException ignored) {
            }
            close();
        }

        void send(String line) {
            try {
                synchronized (out) {
                    out.write(line + "\n");
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            synchronized (ChatServer.this) {
                if (online.get(rid) == this) {
                    online.remove(rid);
                }
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized JsonObject handle(Connection from, String command, JsonObject body) {
        if ("login".equals(command)) {
            return login(from, body);
        }
        if (from.rid == 0) {
            return result(403);
        }
        switch (command) {
            case "send":
                return relay(from, body);
            case "createGroupChat":
                return createGroupChat(from, body);
            case "addChannelMembers":
                return addMembers(from, body);
            case "kickGroupMember":
                return kick(from, body);
            case "getGroupMembers":
                return groupMembers(from, body);
            case "createGroup":
            case "fetchGroupInfo":
            case "requestChannelInfo":
                return enter(from, body);
            default:
                return result(404);
        }
    }

    /** body: uid, rid, device, nick_name, avatar. Another device of the same account is told to go. */
    private JsonObject login(Connection from, JsonObject body) {
        from.uid = body.get("uid").getAsLong();
        from.rid = body.get("rid").getAsLong();
        from.device = body.has("device") ? body.get("device").getAsString() : "";
        from.profile = member(from.uid, from.rid, str(body, "nick_name"), str(body, "avatar"));
        for (Connection other : new ArrayList<>(online.values())) {
            if (other != from && other.uid == from.uid) {
                if (!other.device.equals(from.device)) {
                    other.send(new MetallicaMessage.Message("kickout", "{}").toLine());
                }
                other.close();
            }
        }
        online.put(from.rid, from);
        List<String> kept = offline.remove(from.rid);
        if (kept != null) {
            for (String line : kept) {
                from.send(line);
            }
        }
        return result(200);
    }

    /** body: a MessageContent (cid, tempID, sender, body). Answers with the message's id and date. */
    private JsonObject relay(Connection from, JsonObject content) {
        Channel channel = channel(str(content, "cid"));
        if (channel == null) {
            return result(404);
        }
        if (!channel.members.containsKey(from.rid)) {
            if (channel.closed || channel.id.startsWith("p2p_")) {
                return result(403);
            }
            channel.members.put(from.rid, from.profile);
        }
        long id = ++lastId;
        long date = System.currentTimeMillis();
        deliver(channel, from.rid, id, date, content);
        JsonObject reply = result(200);
        reply.addProperty("id", id);
        reply.addProperty("date", date);
        return reply;
    }

    /** body: members [{uid, rid, nick_name, avatar}], the creator among them. */
    private JsonObject createGroupChat(Connection from, JsonObject body) {
        Channel channel = new Channel("group_" + (++lastId), true);
        StringBuilder name = new StringBuilder();
        for (JsonElement element : body.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            channel.members.put(m.get("rid").getAsLong(), m);
            name.append(name.length() > 0 ? "、" : "").append(str(m, "nick_name"));
            if (channel.logo.isEmpty()) {
                channel.logo = str(m, "avatar");
            }
        }
        if (!channel.members.containsKey(from.rid)) {
            return result(403);
        }
        channel.name = name.toString();
        channels.put(channel.id, channel);
        notice(channel, from, str(from.profile, "nick_name") + "邀请你加入了群聊");
        return info(200, channel);
    }

    /** body: cid, members. Only a member may add. */
    private JsonObject addMembers(Connection from, JsonObject body) {
        Channel channel = channels.get(str(body, "cid"));
        if (channel == null || !channel.members.containsKey(from.rid)) {
            return result(403);
        }
        StringBuilder names = new StringBuilder();
        for (JsonElement element : body.getAsJsonArray("members")) {
            JsonObject m = element.getAsJsonObject();
            channel.members.put(m.get("rid").getAsLong(), m);
            names.append(names.length() > 0 ? "、" : "").append(str(m, "nick_name"));
        }
        notice(channel, from, str(from.profile, "nick_name") + "邀请" + names + "加入了群聊");
        JsonObject reply = info(200, channel);
        reply.add("members", memberArray(channel));
        return reply;
    }

    /** body: cid, uid. Removes that account's roles from the group. */
    private JsonObject kick(Connection from, JsonObject body) {
        Channel channel = channels.get(str(body, "cid"));
        if (channel == null || !channel.members.containsKey(from.rid)) {
            return result(403);
        }
        long uid = body.get("uid").getAsLong();
        List<Long> removed = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : channel.members.entrySet()) {
            if (e.getValue().get("uid").getAsLong() == uid) {
                removed.add(e.getKey());
            }
        }
        for (Long rid : removed) {
            JsonObject m = channel.members.remove(rid);
            notice(channel, from, str(m, "nick_name") + "被移出了群聊");
        }
        return info(200, channel);
    }

    private JsonObject groupMembers(Connection from, JsonObject body) {
        Channel channel = channels.get(str(body, "cid"));
        if (channel == null || !channel.members.containsKey(from.rid)) {
            return result(403);
        }
        JsonObject reply = info(200, channel);
        reply.add("members", memberArray(channel));
        return reply;
    }

    /** createGroup / fetchGroupInfo / requestChannelInfo, body: cid. Joins an open channel: 200 on
     *  joining, 3007 when already a member, 403 for a closed group the role is not in. */
    private JsonObject enter(Connection from, JsonObject body) {
        Channel channel = channel(str(body, "cid"));
        if (channel == null) {
            return result(404);
        }
        if (channel.members.containsKey(from.rid)) {
            return info(3007, channel);
        }
        if (channel.closed || channel.id.startsWith("p2p_")) {
            return result(403);
        }
        channel.members.put(from.rid, from.profile);
        return info(200, channel);
    }

    /** The channel of an id; one-to-one and open channels are made on first use. */
    private Channel channel(String id) {
        Channel channel = channels.get(id);
        if (channel == null && !id.isEmpty() && !id.startsWith("group_")) {
            channel = new Channel(id, false);
            if (id.startsWith("p2p_")) {
                String[] parts = id.split("_");
                channel.members.put(Long.parseLong(parts[2]), member(Long.parseLong(parts[1]), Long.parseLong(parts[2]), "", ""));
                channel.members.put(Long.parseLong(parts[4]), member(Long.parseLong(parts[3]), Long.parseLong(parts[4]), "", ""));
            }
            channels.put(id, channel);
        }
        return channel;
    }

    /** A system message (type 9) from the server to every member but the actor. */
    private void notice(Channel channel, Connection actor, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("cid", channel.id);
        content.addProperty("tempID", System.currentTimeMillis());
        JsonObject sender = new JsonObject();
        sender.addProperty("uid", actor.uid);
        sender.addProperty("roleID", actor.rid);
        sender.addProperty("nick_name", str(actor.profile, "nick_name"));
        sender.addProperty("avatar", str(actor.profile, "avatar"));
        content.add("sender", sender);
        JsonObject body = new JsonObject();
        body.addProperty("type", 9);
        body.addProperty("text", text);
        body.addProperty("time", System.currentTimeMillis());
        content.add("body", body);
        deliver(channel, actor.rid, ++lastId, System.currentTimeMillis(), content);
    }

    /** Pushes {id, date, scope, channel_name, logo, content} to every member but the sender. */
    private void deliver(Channel channel, long senderRid, long id, long date, JsonObject content) {
        JsonObject push = new JsonObject();
        push.addProperty("id", id);
        push.addProperty("date", date);
        push.addProperty("scope", channel.id.startsWith("p2p_") ? 1 : channel.id.startsWith("club_") ? 3 : 2);
        push.addProperty("channel_name", channel.name);
        push.addProperty("logo", channel.logo);
        push.add("content", content);
        String line = new MetallicaMessage.Message("message", push.toString()).toLine();
        for (Long rid : channel.members.keySet()) {
            if (rid != senderRid) {
                send(rid, line);
            }
        }
    }

    /** Sends a line to the role's connection, or keeps it until the role logs in. */
    private synchronized void send(long rid, String line) {
        Connection connection = online.get(rid);
        if (connection != null) {
            connection.send(line);
        } else {
            List<String> kept = offline.get(rid);
            if (kept == null) {
                kept = new ArrayList<>();
                offline.put(rid, kept);
            }
            kept.add(line);
        }
    }

    private static JsonObject info(int code, Channel channel) {
        JsonObject reply = result(code);
        reply.addProperty("id", channel.id);
        reply.addProperty("logo", channel.logo);
        reply.addProperty("channel_name", channel.name);
        return reply;
    }

    private static JsonArray memberArray(Channel channel) {
        JsonArray array = new JsonArray();
        for (JsonObject m : channel.members.values()) {
            array.add(m);
        }
        return array;
    }

    private static JsonObject member(long uid, long rid, String nick, String avatar) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("rid", rid);
        m.addProperty("nick_name", nick);
        m.addProperty("avatar", avatar);
        return m;
    }

    private static JsonObject result(int code) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        return reply;
    }

    private static String str(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
