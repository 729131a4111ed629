/*
 * Stands in for another device on the chat server: a MetallicaClient that connects to the test
 * server and logs in as one user and role. call sends a command and blocks for its reply. The
 * client delivers pushes through onPush, which keeps only "message" pushes in a queue; next reads
 * that queue while running the app's main looper. send and sendText build message content in the
 * same shape the app writes. Tests must close each Peer, and ChatTestCase does that for every Peer
 * created through it.
 */
package im.velnetro.colorful.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.MetallicaClient;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ChatServer;

/** Another device on the chat server: a plain Metallica client signed in as one role. */
public final class Peer implements MetallicaClient.Listener {
    final long uid;
    final long rid;
    final String nick;
    /**
     * Filled by the client's callback through onPush and drained by next() on the test thread,
     * which is why a blocking queue is used.
     */
    final LinkedBlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();
    private final MetallicaClient client;

    public Peer(ChatServer chat, long uid, long rid, String nick) throws Exception {
        this.uid = uid;
        this.rid = rid;
        this.nick = nick;
        // Connects to the test server's port on the loopback address.
        client = new MetallicaClient("127.0.0.1:" + chat.port(), this);
        JsonObject login = member(uid, rid, nick);
        // The device name "peer-" plus the nick keeps the peer apart from the app's own connection
        // under the same user.
        login.addProperty("device", "peer-" + nick);
        // The login reply is not checked; a refused login shows up only in later calls.
        call("login", login.toString());
    }

    /** Sends a command and waits for its reply. */
    JsonObject call(String command, String body) throws Exception {
        // The reply arrives on the client's callback, so a queue hands it to the waiting test
        // thread.
        LinkedBlockingQueue<String> reply = new LinkedBlockingQueue<>();
        client.request(command, body, message -> reply.add(message.getBodyJson()));
        // Waits up to five seconds for the reply body and parses it as a JSON object.
        return JsonParser.parseString(reply.poll(5, TimeUnit.SECONDS)).getAsJsonObject();
    }

    /** The next pushed message's {id, date, scope, channel_name, logo, content}; the app's main looper runs meanwhile. */
    JsonObject next() throws Exception {
        // Polls for up to ten seconds, idling the main looper every 20 ms so app work posted
        // there, such as a send, can run while the peer waits.
        long end = System.currentTimeMillis() + 10000;
        while (pushes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        JsonObject push = pushes.poll();
        if (push == null) {
            // Ten seconds without a push fails the test and names the peer.
            throw new AssertionError("nothing pushed to " + nick);
        }
        return push;
    }

    /** The body of the next message pushed. */
    JsonObject nextBody() throws Exception {
        return next().getAsJsonObject("content").getAsJsonObject("body");
    }

    /** A text message from this role to the channel. */
    public JsonObject sendText(String cid, String text) throws Exception {
        JsonObject body = new JsonObject();
        // Type 1 marks the body as a text message.
        body.addProperty("type", 1);
        body.addProperty("text", text);
        return send(cid, body);
    }

    /** A message from this role to the channel, as the app's MessageContent is written. */
    JsonObject send(String cid, JsonObject body) throws Exception {
        // tempID comes from System.nanoTime, so each send gets a different value; the sender block
        // carries this peer's user id, role id and nick.
        JsonObject content = JsonParser.parseString("{\"cid\":\"" + cid + "\",\"tempID\":" + System.nanoTime()
                + ",\"sender\":{\"uid\":" + uid + ",\"roleID\":" + rid + ",\"nick_name\":\"" + nick + "\"}}").getAsJsonObject();
        // The send time is written into the caller's body object itself before it is attached.
        body.addProperty("time", System.currentTimeMillis());
        content.add("body", body);
        return call("send", content.toString());
    }

    /**
     * The member shape used both for login and for group member lists, with an empty avatar.
     */
    static JsonObject member(long uid, long rid, String nick) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", uid);
        m.addProperty("rid", rid);
        m.addProperty("nick_name", nick);
        m.addProperty("avatar", "");
        return m;
    }

    @Override
    public void onPush(MetallicaMessage.Message message) {
        // Only pushes with the "message" command are queued; all other pushes are dropped.
        if ("message".equals(message.getCommand())) {
            pushes.add(JsonParser.parseString(message.getBodyJson()).getAsJsonObject());
        }
    }

    @Override
    public void onClosed() {
    }

    public void close() {
        client.close();
    }
}
