/*
 * Shared base for the chat tests: Ann uses the app under Robolectric, while Bob and Cat exist on
 * the test server and can connect as Peer clients. Each test gets fresh users in addUsers. Helpers
 * log Ann in, give her Bob and Cat as contacts, and have Bob create groups that her app must first
 * store. Screen helpers then drive the UI by visible text or adapter position and move on to the
 * activity that was started next. Every Peer a test opens is recorded, and leaveChat closes all of
 * them after the test.
 */
package im.velnetro.colorful.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.manager.ContactDbManager;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.company.juncai.R;
import server.Store;

/** Ann on the app, Bob and Cat on the server (and on plain chat clients where a test needs them). */
abstract class ChatTestCase extends AppTestCase {
    /**
     * Recreated for every test by addUsers; Ann is the app's user and always owns the contacts and
     * conversations the helpers check.
     */
    Store.User ann;
    Store.User bob;
    Store.User cat;
    /**
     * Every Peer opened through peer(), so leaveChat can close each one even when a test fails
     * partway.
     */
    private final List<Peer> peers = new ArrayList<>();

    @Before
    public void addUsers() throws Exception {
        ann = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
        cat = addUser("13800000003", "secret3", "Cat");
    }

    /**
     * Runs after every test; peers are closed first, then the service's static active channel is
     * reset, because static state outlives the test instance.
     */
    @After
    public void leaveChat() {
        for (Peer peer : peers) {
            peer.close();
        }
        ColorfulMessageService.setActiveChannel(null);
    }

    /** Ann logs in and her app reaches the chat server; Bob and Cat are in her contacts. */
    MainActivity logInAnn() {
        // Waits for the message service to report a connection before saving contacts, so later
        // steps find the app online.
        MainActivity main = logIn("13800000001", "secret1");
        waitFor(ColorfulMessageService::isConnected);
        // Both contacts are stored under Ann's role id, which is what the contact screens of her
        // session read.
        ContactDbManager.getInstance().saveContactList(Arrays.asList(contact(bob, "Bob"), contact(cat, "Cat")), roleId(ann));
        return main;
    }

    Contact contact(Store.User user, String nick) {
        Contact contact = new Contact();
        contact.setId(roleId(user));
        contact.setUserId(user.id);
        contact.setNickename(nick);
        // The title is the nick's first character, so an empty nick would make substring throw.
        contact.setTitle(nick.substring(0, 1));
        contact.setInterestId(1);
        // Always Ann's role, whichever user the contact stands for, because these contacts belong
        // to her.
        contact.setMyRoleId(roleId(ann));
        return contact;
    }

    Peer peer(Store.User user, String nick) throws Exception {
        // Connects to the test chat server and signs in as this user's role; see Peer's
        // constructor.
        Peer peer = new Peer(chat, user.id, roleId(user), nick);
        peers.add(peer);
        return peer;
    }

    /** Bob makes a group of himself, Ann and the others; Ann's app keeps it from the notice. */
    String groupByBob(Peer bobPeer, Store.User... others) throws Exception {
        // Bob comes first and Ann second, which is the member order the tests later assert from
        // chat.members.
        StringBuilder members = new StringBuilder("[" + Peer.member(bob.id, roleId(bob), "Bob") + "," + Peer.member(ann.id, roleId(ann), "Ann"));
        for (Store.User other : others) {
            // Only Cat gets a real nick; any other extra user joins under "?".
            members.append(",").append(Peer.member(other.id, roleId(other), other == cat ? "Cat" : "?"));
        }
        // Bob's createGroupChat reply carries the new conversation id in "id".
        String cid = bobPeer.call("createGroupChat", "{\"members\":" + members + "]}").get("id").getAsString();
        // Returns only once Ann's database has the conversation, meaning her app has handled the
        // server's notice of the new group.
        waitFor(() -> DbConversationManager.getConversationByChannelId(roleId(ann), cid) != null);
        return cid;
    }

    /** Opens the conversations tab and taps the conversation with this name. */
    static ChatActivity openConversation(MainActivity main, String name) {
        clickText(main.findViewById(R.id.main_bottom_tabs), main.getString(R.string.main_tab_messages));
        waitFor(() -> main.findViewById(R.id.conversation_list) != null);
        ListView list = main.findViewById(R.id.conversation_list);
        // rows() leaves headers out, so the row's index plus the header count gives the adapter
        // position tapRow needs; rowWith matches by substring and returns the first match.
        tapRow(list, rows(list).indexOf(rowWith(list, name)) + list.getHeaderViewsCount());
        return follow(main, ChatActivity.class);
    }

    /** Waits until the screen last started is of the type, then launches it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Polls until the intent started last from the screen names this class, then launches that
        // activity with that exact intent so its extras arrive.
        waitFor(() -> startedNow(from, type));
        return launch(type, started(from));
    }

    static boolean startedNow(Activity from, Class<? extends Activity> type) {
        Intent next = started(from);
        // False while nothing has been started yet; otherwise the intent's explicit component
        // class name is compared with the type's full name.
        return next != null && type.getName().equals(next.getComponent().getClassName());
    }

    /** Taps the clickable view (or its clickable parent) showing the text. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        // find needs an exact full-text match, so partial text fails here with the searched text
        // in the message.
        assertTrue("no view shows " + text, view != null);
        // Climbs from the matched label to its nearest clickable ancestor; the view or one of its
        // ancestors must be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps a button of the dialog shown last. */
    static void clickDialog(String text) {
        // Searches the whole decor view of the dialog Robolectric saw shown last, so buttons in
        // its own layout are found as well.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * position is an adapter position, so any header rows count toward it.
     */
    static void tapRow(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        // Inflates a fresh row with a null convertView and passes the adapter's own item id, just
        // as a real tap would report it.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The texts each row of a list shows (headers left out), joined by " | ". */
    static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        // Header and footer rows are skipped at both ends; other AdapterView types have neither.
        // Example: 1 header, 2 items and 0 footers give a count of 3, so i runs from 1 to 2.
        int from = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int to = list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
        for (int i = from; i < to; i++) {
            // Each row is built fresh from the adapter rather than read from the views on screen,
            // so rows count even when they are scrolled off.
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    static String rowWith(AdapterView<?> list, String text) {
        for (String row : rows(list)) {
            if (row.contains(text)) {
                return row;
            }
        }
        // Lists every row in the failure message so a wrong name or a list that is still empty
        // shows up at once.
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** The visible texts of a view and its children, joined by " | ". */
    static String texts(View view) {
        // Hidden or gone subtrees add nothing, so labels a row hides never show up in its text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String own = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = texts(group.getChildAt(i));
                // The separator goes in only when both sides are non-empty. Example: children
                // "Bob", "" and "hi" give "Bob", then "Bob", then "Bob | hi".
                own += own.isEmpty() || child.isEmpty() ? child : " | " + child;
            }
        }
        return own;
    }

    /**
     * Depth-first in child order; the first view whose whole text equals the argument wins, and
     * null comes back when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.navigationTitle)).getText().toString();
    }
}
