/*
 * Drives Ann's chat screens while Peer connections act as Bob or Cat on the chat server. Peers
 * push messages with send and sendText, and next or nextBody returns what Ann's screens sent them.
 * p2p() gives the one-to-one channel id between Bob and Ann, and conversation() reads Ann's stored
 * conversation for a channel. Rows are checked through the list's adapter or the rows and rowWith
 * helpers, so the tests do not depend on which rows are laid out. Screens started by taps are
 * reached through follow, started or open.
 */
package im.velnetro.colorful.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MapShowActivity;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.colorful.widget.dialog.CardShareDialog;
import im.velnetro.company.juncai.R;

/** The chat screen, the conversations tab and choosing a conversation to share to. */
public class ChatScreensTest extends ChatTestCase {

    /** A one-to-one chat shows every kind of message received and sends text with emoji. */
    @Test
    public void chatShowsEveryKindAndSends() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        String cid = p2p();
        // One body for each message type: 2 image, 4 video, 5 location, 6 card, 7 feed, 8 article
        // and 1 text. The text comes last so its arrival marks the end.
        for (String body : new String[] {
                "{type:2,imageUrl:'http://img.example/p.jpg'}",
                "{type:4,videoImageUrl:'http://img.example/v.jpg',videoUrl:'http://video.example/v.mp4',videoLength:12}",
                "{type:5,location:{address:'West Lake',latitude:30.25,longitude:120.15}}",
                "{type:6,cardString:{cardType:1000,cardTitle:'Topic card',cardDescr:'about tea',cardClick:'{\"id\":5}'}}",
                "{type:7,feedString:{feedId:3,content:'Tea time',feedContentCard:{cardType:1000,cardTitle:'Tea',cardClick:'{\"id\":7}'}}}",
                "{type:8,articleString:{id:'9',title:'Big news',desc:'read me'}}",
                "{type:1,text:'last one'}"}) {
            bobPeer.send(cid, JsonParser.parseString(body).getAsJsonObject());
        }
        // The conversation is stored once its latest message is "last one", the final body sent.
        waitFor(() -> conversation(cid) != null && "last one".equals(conversation(cid).getLatestMsg()));

        ChatActivity chatScreen = openConversation(main, "Bob");
        ListView list = chatScreen.findViewById(R.id.chat_list);
        assertEquals(7, rows(list).size());
        String shown = String.join("\n", rows(list));
        // The video row shows its length, so videoLength 12 appears as 12''. Cards and articles
        // show as title, a bar, then description.
        for (String text : new String[] {"视频 12''", "West Lake", "Topic card | about tea", "Tea time", "Big news | read me", "last one"}) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
        // Tapping the content of the location row opens the map with the message's latitude.
        row(list, rows(list).indexOf(rowWith(list, "West Lake"))).findViewById(R.id.chat_content).performClick();
        Intent map = follow(chatScreen, MapShowActivity.class).getIntent();
        assertEquals(30.25, map.getDoubleExtra("lat", 0), 0.001);
        // Clearing the queue leaves nothing in it, so each open() below gets just the activity its
        // own tap started.
        shadowOf(chatScreen).clearNextStartedActivities();
        assertEquals("http://video.example/v.mp4", open(chatScreen, list, "视频 12''").getStringExtra("extra_video_uri"));
        // The feed's card click carries id 7, and that becomes topic_id, not the feedId 3.
        assertEquals(7, open(chatScreen, list, "Tea time").getLongExtra("topic_id", 0));
        assertEquals("9", open(chatScreen, list, "Big news").getStringExtra("id"));

        ((EditText) chatScreen.findViewById(R.id.chat_input)).setText("Hi \uD83D\uDE00");
        click(chatScreen, R.id.chat_send);
        assertEquals("Hi \uD83D\uDE00", bobPeer.nextBody().get("text").getAsString());
        // The row of the sent message becomes the last row of the list.
        waitFor(() -> rowWith(list, "Hi \uD83D\uDE00").equals(rows(list).get(rows(list).size() - 1)));
    }

    /** In a club: the club's page opens its chat, where members talk. */
    @Test
    public void chatInAClub() throws Exception {
        MainActivity main = logInAnn();
        long club = post(ann, "/v1/clubs/create", "name", "Tea club", "baseRoleId", String.valueOf(roleId(ann)))
                .getAsJsonObject("club").get("id").getAsLong();
        // The club chat's channel id is derived from the club id returned by the create call.
        String cid = ChatActivity.buildClubChannelId(club);
        Peer bobPeer = peer(bob, "Bob");
        // Bob asks for this channel's info before Ann's screens use it.
        bobPeer.call("requestChannelInfo", "{\"cid\":\"" + cid + "\"}");
        ClubInfoActivity page = launch(ClubInfoActivity.class, new Intent(main, ClubInfoActivity.class)
                .putExtra("apiCid", club).putExtra("channel_id", cid));
        // The bottom action shows the enter-group-chat text once the club page has loaded.
        waitFor(() -> texts(page.findViewById(R.id.bottom_club_action)).equals("进入群聊"));
        click(page, R.id.bottom_club_action);

        ChatActivity chatScreen = follow(page, ChatActivity.class);
        assertEquals("Tea club", title(chatScreen));
        ((EditText) chatScreen.findViewById(R.id.chat_input)).setText("hello club");
        click(chatScreen, R.id.chat_send);
        JsonObject push = bobPeer.next();
        // A message in a club channel reaches the peer with scope 3, its text under content.body.
        assertEquals(3, push.get("scope").getAsInt());
        assertEquals("hello club", push.getAsJsonObject("content").getAsJsonObject("body").get("text").getAsString());
        bobPeer.sendText(cid, "welcome");
        ListView list = chatScreen.findViewById(R.id.chat_list);
        waitFor(() -> rows(list).size() == 2);
        // Bob's reply adds a second row, and that row names the sender.
        assertTrue(rowWith(list, "welcome").contains("Bob"));
        // While the chat screen is open, incoming messages leave the unread count at zero.
        assertEquals(0, conversation(cid).getUnreadNumber());
    }

    /** The conversations tab shows unread counts; opening a conversation clears its count. */
    @Test
    public void conversationsTabCountsUnread() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        bobPeer.sendText(p2p(), "one");
        bobPeer.sendText(p2p(), "two");
        // Two messages from Bob leave two unread before the chat is opened.
        waitFor(() -> conversation(p2p()) != null && conversation(p2p()).getUnreadNumber() == 2);

        ChatActivity chatScreen = openConversation(main, "Bob");
        assertEquals(2, rows(chatScreen.findViewById(R.id.chat_list)).size());
        // Cat's channel id puts Cat's user and role first, in the same order p2p() puts Bob's
        // ahead of Ann's.
        peer(cat, "Cat").sendText(ChatActivity.buildChannelId(cat.id, roleId(cat), ann.id, roleId(ann)), "hi from Cat");
        ListView list = main.findViewById(R.id.conversation_list);
        waitFor(() -> rows(list).size() == 2);
        // Cat's conversation has the newest message, so it is row 0 with one unread.
        assertEquals("Cat", ((TextView) row(list, 0).findViewById(R.id.conv_name)).getText().toString());
        assertEquals("1", texts(row(list, 0).findViewById(R.id.conv_unread)));
        assertEquals("Bob", ((TextView) row(list, 1).findViewById(R.id.conv_name)).getText().toString());
        // Bob's count is blank because opening the chat cleared it.
        assertEquals("", texts(row(list, 1).findViewById(R.id.conv_unread)));
    }

    /** The share dialog's "send to friend" sends a card to a recent conversation. */
    @Test
    public void shareCardToRecentConversation() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        // This message gives Ann a recent conversation with Bob to share to.
        bobPeer.sendText(p2p(), "share something");
        waitFor(() -> conversation(p2p()) != null);
        ChooseConversationActivity share = shareCard(main);
        ListView list = share.findViewById(R.id.conversation_list);
        // Header views are added to the index, because tapRow takes a list position and rows()
        // counts only items.
        tapRow(list, list.getHeaderViewsCount() + rows(list).indexOf(rowWith(list, "Bob")));
        // Sharing waits for confirmation in a dialog before the card is sent.
        clickDialog("是");
        assertEquals("Topic card", bobPeer.nextBody()
                .getAsJsonObject("cardString").get("cardTitle").getAsString());
        assertTrue(share.isFinishing());
    }

    /** Through "choose a contact": the contact picked gets the card. */
    @Test
    public void shareCardToAContact() throws Exception {
        MainActivity main = logInAnn();
        Peer catPeer = peer(cat, "Cat");
        ChooseConversationActivity share = shareCard(main);
        ListView conversations = share.findViewById(R.id.conversation_list);
        // The view at adapter position 0 holds the choose-contact entry, so the test takes it from
        // the adapter without any scrolling.
        conversations.getAdapter().getView(0, null, conversations).findViewById(R.id.choose_contact).performClick();
        ContactSendActivity pick = follow(share, ContactSendActivity.class);
        ListView contacts = pick.findViewById(R.id.contacts_lv);
        // The contact picker lists two contacts, and Cat is among them.
        waitFor(() -> rows(contacts).size() == 2);
        tapRow(contacts, contacts.getHeaderViewsCount() + rows(contacts).indexOf(rowWith(contacts, "Cat")));
        clickDialog(pick.getString(R.string.sure));
        // The picker's result code and intent are handed back to the sharing screen through its
        // shadow, which then sends the card to the contact picked.
        shadowOf(share).receiveResult(started(share), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Topic card", catPeer.nextBody()
                .getAsJsonObject("cardString").get("cardTitle").getAsString());
        assertTrue(share.isFinishing());
    }

    /** An event page's "group talk" with sayhi opens the event's chat, which greets by itself. */
    @Test
    public void eventChatSendsGreeting() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        // Bob asks for the event channel "act_7" before Ann's screens use it.
        bobPeer.call("requestChannelInfo", "{\"cid\":\"act_7\"}");
        OperateAction action = new OperateAction();
        // Action 20 with actId 7 opens the event's detail page.
        action.setAid(20);
        action.setP("{\"actId\":7,\"title\":\"Picnic\"}");
        OperateActionHandler.handleAction(main, action);
        EventDetailActivity event = follow(main, EventDetailActivity.class);

        WebView page = event.findViewById(R.id.webView);
        // The page's bridge first reports a queued message through this URL. The short idle then
        // lets the screen ask for the queue.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "vc://__QUEUE_MESSAGE__/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The queue asks the createGroupTalk handler to open channel act_7 with sayhi set to 1.
        String queue = "[{\"handlerName\":\"createGroupTalk\",\"data\":\"{\\\"cid\\\":\\\"act_7\\\",\\\"sayhi\\\":1}\"}]";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "vc://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        ChatActivity chatScreen = follow(event, ChatActivity.class);
        // The greeting the event page passed as send_text_auto is the text Bob receives and the
        // chat's last row ends with.
        String greeting = chatScreen.getIntent().getStringExtra("send_text_auto");
        assertEquals(greeting, bobPeer.nextBody().get("text").getAsString());
        assertTrue(rowWith(chatScreen.findViewById(R.id.chat_list), greeting).endsWith(greeting));
    }

    /** A picture picked from the gallery is uploaded, then sent with its URL. */
    @Test
    public void pictureIsUploadedThenSent() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        bobPeer.sendText(p2p(), "show me");
        waitFor(() -> conversation(p2p()) != null);
        ChatActivity chatScreen = openConversation(main, "Bob");
        click(chatScreen, R.id.chat_picture);
        Intent pick = started(chatScreen);
        // The picture button asks the system for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // The bytes begin with the JPEG start marker and end with its end marker.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // Registering the stream lets the screen read these exact bytes from the content URI.
        shadowOf(chatScreen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg));
        shadowOf(chatScreen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        JsonObject body = bobPeer.nextBody();
        assertEquals(2, body.get("type").getAsInt());
        // The message is of image type 2. Downloading its imageUrl must give back exactly the
        // bytes that were picked.
        assertTrue(Arrays.equals(jpeg, new URL(body.get("imageUrl").getAsString()).openStream().readAllBytes()));
    }

    /** A voice message is recorded while the button is held, uploaded, sent, and played on a tap. */
    @Test
    public void voiceMessageUploadAndPlayback() throws Exception {
        MainActivity main = logInAnn();
        Peer bobPeer = peer(bob, "Bob");
        bobPeer.sendText(p2p(), "say it");
        waitFor(() -> conversation(p2p()) != null);
        ChatActivity chatScreen = openConversation(main, "Bob");
        click(chatScreen, R.id.chat_voice_toggle);
        View hold = chatScreen.findViewById(R.id.chat_voice_record);
        // Holding the record button means ACTION_DOWN, three seconds on the main looper, then
        // ACTION_UP.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));

        JsonObject body = bobPeer.nextBody();
        assertEquals(3, body.get("type").getAsInt());
        // A voice message has type 3, and voiceLength records the three seconds the button was
        // held.
        assertEquals(3, body.get("voiceLength").getAsInt());
        String url = body.get("voiceUrl").getAsString();
        // The uploaded file must start with the AMR file header.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), "ISO-8859-1").startsWith("#!AMR"));

        // Every source reports a 3000 ms duration. The create listener captures the player the
        // screen makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        ListView list = chatScreen.findViewById(R.id.chat_list);
        // Row 0 is Bob's "say it" and row 1 is the voice message just sent.
        row(list, 1).findViewById(R.id.chat_content).performClick();
        waitFor(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED);
        // Playback must use the uploaded voice URL as its data source.
        assertEquals(DataSource.toDataSource(url), player[0].getDataSource());
    }

    /** Taps the chat row showing the text; returns the screen it opened. */
    private static Intent open(ChatActivity chatScreen, ListView list, String text) {
        row(list, rows(list).indexOf(rowWith(list, text))).findViewById(R.id.chat_content).performClick();
        // Returns the next activity started since the last one read, or null if the tap started
        // none.
        return shadowOf(chatScreen).getNextStartedActivity();
    }

    private static View row(ListView list, int position) {
        // Builds a fresh view for the item at that position, offset past the headers, whatever is
        // currently laid out.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    private String p2p() {
        // Bob's user and role ids come before Ann's, matching the channel Bob's peer sends to.
        return ChatActivity.buildChannelId(bob.id, roleId(bob), ann.id, roleId(ann));
    }

    private im.velnetro.colorful.db.bean.MessageConversation conversation(String cid) {
        // Looks up Ann's stored conversation for the channel under her role; the tests treat null
        // as nothing received yet.
        return im.velnetro.colorful.db.manager.DbConversationManager.getConversationByChannelId(roleId(ann), cid);
    }

    /** Shows the share dialog of a topic card and taps "send to friend". */
    private ChooseConversationActivity shareCard(MainActivity main) {
        CommonCard card = new CommonCard();
        // Card type 1000 with click data id 5 makes this a topic card.
        card.setCardType(1000);
        card.setCardTitle("Topic card");
        card.setCardClick("{\"id\":5}");
        CardShareDialog.getInstance().show(main, card);
        // The first child of the dialog's content view is the grid of share targets. Position 0 is
        // the send-to-friend entry that starts ChooseConversationActivity.
        tapRow((GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0), 0);
        return follow(main, ChooseConversationActivity.class);
    }
}
