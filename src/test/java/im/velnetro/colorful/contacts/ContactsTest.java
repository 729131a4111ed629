/*
 * Runs the contacts, friend-request, phone-contacts, invite, fans and follows screens under
 * Robolectric against the in-process test server. seed creates two users before every test. Setup
 * helpers such as apply, role, elder and addressBook change the server store or the fake contacts
 * provider directly. The tests then log in, open screens by touch or from started intents, and
 * check both what the views show and what the server recorded. Server answers and pushes arrive
 * asynchronously, so every check that depends on them goes through waitFor.
 */
package im.velnetro.colorful.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.AddPhoneContactsActivity;
import im.velnetro.colorful.activity.FansActivity;
import im.velnetro.colorful.activity.FollowersActivity;
import im.velnetro.colorful.activity.InsertFriendActivity;
import im.velnetro.colorful.activity.LeidaActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.PhoneInviteActivity;
import im.velnetro.colorful.activity.PhoneManagerActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.FriendEndpoints;
import server.Store;

/** Contacts, friend requests, phone contacts, invites, fans and follows, a role's page. */
public class ContactsTest extends AppTestCase {
    /**
     * Both users are created again by seed before each test, with phones 13800000001 and
     * 13800000002. Tests log in with those numbers and the matching passwords.
     */
    private Store.User ann;
    private Store.User bob;

    @Before
    public void seed() throws Exception {
        ann = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
    }

    /** The user's role asks the other's for friendship on the server (setup only). */
    private void apply(Store.User from, Store.User to, String note) throws Exception {
        // rid is the role being asked and baseRoleId the asking role; the call must report
        // success. The tests make two roles friends by sending a request in each direction.
        assertTrue(post(from, "/v1/friends/apply", "rid", "" + roleId(to), "baseRoleId", "" + roleId(from),
                "message", note).get("success").getAsBoolean());
    }

    /** The bottom tab button titled with this string. */
    static View tab(MainActivity main, int titleRes) {
        // Matches each bottom-bar child's tab_title text against the resource string. Children
        // without a tab_title are skipped, and the test fails if no tab matches.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_bottom_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.tab_title);
            if (title != null && title.getText().toString().equals(main.getString(titleRes))) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + main.getString(titleRes));
    }

    /** The contacts tab, opened by touch; returns its list. */
    private static ListView contactsTab(MainActivity main) {
        // The list view exists only once the tab's content is created, so the wait is for
        // findViewById to return non-null.
        tab(main, R.string.main_tab_contacts).performClick();
        waitFor(() -> main.findViewById(R.id.contacts_lv) != null);
        return (ListView) main.findViewById(R.id.contacts_lv);
    }

    /** The nicknames a list shows, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Only Contact items are collected; anything else the list holds at a position is skipped.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Contact) {
                names.add(((Contact) item).getNickename());
            }
        }
        return names;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Friends show in A-Z sections; the index bar jumps to a letter, search filters, a tap opens the page. */
    @Test
    public void contactListWithIndexSearchAndOpen() throws Exception {
        Store.User chen = addUser("13800000003", "secret3", "陈晨");
        Store.User dan = addUser("13800000004", "secret4", "Dan");
        // Each user and the logged-in user apply to each other, which makes them friends. The
        // order dan, chen, bob differs from the order the list shows.
        for (Store.User friend : new Store.User[] {dan, chen, bob}) {
            apply(friend, ann, "hi");
            apply(ann, friend, "hi");
        }
        MainActivity main = logIn("13800000001", "secret1");
        ListView list = contactsTab(main);
        waitFor(() -> names(list).size() == 3);
        // The list is sorted by section letter, not by when each friendship formed, so 陈晨 falls
        // under C between Bob and Dan.
        assertEquals(List.of("Bob", "陈晨", "Dan"), names(list));
        // One position past the headers is the second contact, 陈晨, whose section title must read
        // C.
        assertEquals("C", text(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), R.id.tvSection));

        View index = main.findViewById(R.id.contacts_index_bar);
        // Gives the index bar a fixed 20 by 270 size so a touch at y 35 lands on a known letter.
        // The screen shows that letter, D, while the finger is down and hides it on ACTION_UP.
        index.layout(0, 0, 20, 270);
        long t = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 35, 0));
        TextView letter = (TextView) main.findViewById(R.id.contacts_letter_tv);
        assertEquals("D", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 35, 0));
        assertEquals(View.GONE, letter.getVisibility());

        ((TextView) main.findViewById(R.id.contacts_search_input)).setText("da");
        // Typing da shows a separate search list in which only Dan matches. Touching the first row
        // past the headers starts Dan's page with his role id.
        ListView results = (ListView) main.findViewById(R.id.contacts_search_lv);
        assertTrue(results.isShown());
        assertEquals(List.of("Dan"), names(results));
        results.performItemClick(null, results.getHeaderViewsCount(), 0);
        Intent page = started(main);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(roleId(dan), page.getLongExtra("extra_role_id", 0));
    }

    /** A request pushed to the open contacts tab with no contacts yet; accepting applies back, both become friends, the contact appears. */
    @Test
    public void acceptFriendRequest() throws Exception {
        MainActivity main = logIn("13800000001", "secret1");
        ListView contacts = contactsTab(main);
        // The push reaches the app only once the message service is connected, so the request is
        // sent after that. The app then keeps the request in ApplyFriendManager under the user's
        // role.
        waitFor(ColorfulMessageService::isConnected);
        apply(bob, ann, "I am Bob");
        waitFor(() -> !im.velnetro.colorful.db.manager.ApplyFriendManager.getInstance().getApplyFriends(roleId(ann)).isEmpty());
        main.findViewById(R.id.contacts_new_friends).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, started(main));
        ListView list = (ListView) requests.findViewById(R.id.lv);
        waitFor(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", text(row, R.id.new_friend_name));
        assertEquals("I am Bob", text(row, R.id.new_friend_message));
        // The row's button opens the verify screen, which is prefilled with 我是 followed by the
        // accepting user's nickname.
        row.findViewById(R.id.new_friend_action).performClick();
        Intent verifyIntent = started(requests);
        VerifyActivity verify = launch(VerifyActivity.class, verifyIntent);
        assertEquals("我是Ann", ((TextView) verify.findViewById(R.id.verify_content_et)).getText().toString());
        // Sending from the title bar applies back to the requester, and the screen finishes with
        // RESULT_OK when the server answers.
        click(verify, R.id.navigationRightTextView);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Screens built separately under Robolectric are not linked, so the result is handed to
        // the request list by hand. Only then does the row's button read 已添加.
        shadowOf(requests).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertEquals("已添加", text(list.getAdapter().getView(0, null, list), R.id.new_friend_action));
        assertTrue(server.group(FriendEndpoints.class).areFriends(roleId(ann), roleId(bob)));
        // The contacts tab opened before the request must also take in the new friend.
        waitFor(() -> names(contacts).contains("Bob"));
    }

    /** Sets a field of the user's role on the server (setup only). */
    private void role(Store.User user, String key, Object value) {
        // Writes directly into the first role's map in the server store, without a request, so the
        // app sees the value only on its next load from the server.
        server.store.rolesOf(user).get(0).put(key, value);
    }

    /** The phone's address book, rows of {name, number}, as the contacts provider answers ContactLoader. */
    private static void addressBook(String[]... rows) {
        // Registers a cursor for the phone-data URI. It walks the rows with an index starting at
        // -1, and getString reads column 0 as the name and column 1 as the number of the current
        // row. With no rows, the first moveToNext returns false; close does nothing.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
                    int at = -1;

                    @Override
                    public boolean moveToNext() {
                        return ++at < rows.length;
                    }

                    @Override
                    public String getString(int column) {
                        return rows[at][column];
                    }

                    @Override
                    public void close() {
                    }
                });
    }

    /** Taps the button of the dialog shown last that shows the text. */
    static void clickDialog(String text) {
        // Looks in the latest dialog's view tree for a view with exactly this text and clicks it.
        // If none is found, the test fails with the text in the message.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, view);
        view.performClick();
    }

    /**
     * Depth-first search that returns root if it is a TextView with this exact text, otherwise the
     * first match among its descendants, or null.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the contacts tab: new friends, then "添加朋友". */
    private static InsertFriendActivity addFriendScreen(MainActivity main) {
        contactsTab(main);
        main.findViewById(R.id.contacts_new_friends).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, started(main));
        // The right title text of the new-friends screen leads on to the add-friend screen.
        click(requests, R.id.navigationRightTextView);
        return launch(InsertFriendActivity.class, started(requests));
    }

    /** Searches the add-friend screen; returns the nicknames found. */
    private static List<String> search(InsertFriendActivity add, String keyword) {
        ListView found = (ListView) add.findViewById(R.id.friends_list);
        // The field is clicked, then an empty string is typed before the keyword, so the results
        // of an earlier keyword are not read.
        add.findViewById(R.id.insert_search_at).performClick();
        type(add, R.id.insert_search_at, "");
        type(add, R.id.insert_search_at, keyword);
        // Waits until rows arrive or the no-result text shows. A search with no match, such as
        // Zed, returns an empty list.
        waitFor(() -> found.getCount() > 0 || add.findViewById(R.id.search_result_tv).getVisibility() == View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            // Rows are built from the adapter rather than read from the list's children.
            names.add(text(found.getAdapter().getView(i, null, found), R.id.textView));
        }
        return names;
    }

    /** A role's page as the starter's intent opens it; waits for the server's profile. */
    private static PersonalPageActivity page(Intent intent) {
        // The page counts as ready once either its content or its error view is visible, so an
        // unknown role also returns.
        assertEquals(PersonalPageActivity.class.getName(), intent.getComponent().getClassName());
        PersonalPageActivity page = launch(PersonalPageActivity.class, intent);
        waitFor(() -> page.findViewById(R.id.data_content).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.data_error).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Search public roles of my world and open one; making my role public leads on to phone contacts; the other entries. */
    @Test
    public void addFriendSearchAndPublicRole() throws Exception {
        Store.User bobby = addUser("13800000005", "secret5", "Bobby");
        // Only Bob's role is public, so searching Bob finds Bob but not Bobby, even though Bobby
        // contains Bob. The logged-in user's role is private, so the phone-contacts entry first
        // asks to make it public.
        role(bob, "role_public", true);
        role(bobby, "role_public", false);
        role(ann, "role_public", false);
        InsertFriendActivity add = addFriendScreen(logIn("13800000001", "secret1"));
        assertEquals(List.of("Bob"), search(add, "Bob"));
        ((ListView) add.findViewById(R.id.friends_list)).performItemClick(null, 0, 0);
        assertEquals(roleId(bob), page(started(add)).getIntent().getLongExtra("extra_role_id", 0));
        assertEquals(List.of(), search(add, "Zed"));
        // Going back leaves the search and shows next_view again, which holds the entries clicked
        // below.
        add.onBackPressed();
        assertEquals(View.VISIBLE, add.findViewById(R.id.next_view).getVisibility());

        add.findViewById(R.id.add_phone_contacts).performClick();
        // Confirming the dialog makes the role public on the server, and only after that is the
        // phone-contacts screen started. Hence the wait on the started intent.
        clickDialog("设为公开");
        waitFor(() -> started(add) != null && AddPhoneContactsActivity.class.getName().equals(started(add).getComponent().getClassName()));
        assertEquals(Boolean.TRUE, server.store.rolesOf(ann).get(0).get("role_public"));
        add.findViewById(R.id.contacts_invite_v).performClick();
        assertEquals(PhoneManagerActivity.class.getName(), started(add).getComponent().getClassName());
        add.findViewById(R.id.phone_invite_v).performClick();
        assertEquals(PhoneInviteActivity.class.getName(), started(add).getComponent().getClassName());
        add.findViewById(R.id.leida_add_friend).performClick();
        assertEquals(LeidaActivity.class.getName(), started(add).getComponent().getClassName());
    }

    /** From a role's page, a request with my note; that role sees it under new friends when it logs in. */
    @Test
    public void sendFriendRequestWithNote() throws Exception {
        role(bob, "role_public", true);
        InsertFriendActivity add = addFriendScreen(logIn("13800000001", "secret1"));
        search(add, "Bob");
        ((ListView) add.findViewById(R.id.friends_list)).performItemClick(null, 0, 0);
        PersonalPageActivity page = page(started(add));
        // On a stranger's page the action button reads 加好友 and starts the verify screen with
        // interest_id 1 in its intent.
        assertEquals("加好友", ((TextView) page.findViewById(R.id.data_action_btn)).getText().toString());
        click(page, R.id.data_action_btn);
        Intent verifyIntent = started(page);
        assertEquals(1L, verifyIntent.getLongExtra("interest_id", 0));
        VerifyActivity verify = launch(VerifyActivity.class, verifyIntent);
        // clear_iv empties the prefilled note so only the typed text is sent. The first
        // application the server holds for Bob shows this.
        click(verify, R.id.clear_iv);
        type(verify, R.id.verify_content_et, "Hi Bob, Ann from the hike");
        click(verify, R.id.navigationRightTextView);
        waitFor(verify::isFinishing);
        assertEquals("Hi Bob, Ann from the hike",
                server.group(FriendEndpoints.class).applicationsTo(roleId(bob)).get(0).get("message"));

        // Ann's home screen finishes its first load before she leaves
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The second user logs in within the same process. The request sent earlier must be listed
        // under new friends with its note and the 接受 button.
        MainActivity bobMain = logIn("13800000002", "secret2");
        contactsTab(bobMain);
        bobMain.findViewById(R.id.contacts_new_friends).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, started(bobMain));
        ListView list = (ListView) requests.findViewById(R.id.lv);
        waitFor(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ann", text(row, R.id.new_friend_name));
        assertEquals("Hi Bob, Ann from the hike", text(row, R.id.new_friend_message));
        assertEquals("接受", text(row, R.id.new_friend_action));
    }

    /** The address book is uploaded, registered numbers with a public role are listed; a follower is added at once, others through the note. */
    @Test
    public void phoneContactsFindAndAdd() throws Exception {
        // Bob's number is written with dashes and Cat's with +86, yet both must match registered
        // users. Hidden's role is never made public and Plumber has no account, so only two rows
        // appear.
        Store.User cat = addUser("13800000003", "secret3", "Cat");
        addUser("13800000006", "secret6", "Hidden");
        role(ann, "role_public", true);
        role(bob, "role_public", true);
        role(cat, "role_public", true);
        // Bob already follows the logged-in user, so touching Bob's add button makes them friends
        // at once. Cat has to go through the note screen.
        post(bob, "/v1/friendships/create", "rid", "" + roleId(ann), "baseRoleId", "" + roleId(bob));
        addressBook(new String[] {"Bob Mobile", "138-0000-0002"}, new String[] {"Cat", "+8613800000003"},
                new String[] {"Hidden", "13800000006"}, new String[] {"Plumber", "13912345678"});
        InsertFriendActivity add = addFriendScreen(logIn("13800000001", "secret1"));
        add.findViewById(R.id.add_phone_contacts).performClick();
        AddPhoneContactsActivity phone = launch(AddPhoneContactsActivity.class, started(add));
        ListView list = (ListView) phone.findViewById(R.id.phone_contacts_lv);
        waitFor(() -> list.getChildCount() == 2);
        // Cat comes first and Bob Mobile second. Each row shows the address-book name, and Bob's
        // row also shows his app nickname.
        assertEquals("Cat", text(list.getChildAt(0), R.id.phone_contact_name));
        assertEquals("Bob Mobile", text(list.getChildAt(1), R.id.phone_contact_name));
        assertEquals("Bob", text(list.getChildAt(1), R.id.phone_contact_nickname));

        list.getChildAt(1).findViewById(R.id.phone_contact_add).performClick();
        waitFor(() -> "已添加".equals(text(list.getChildAt(1), R.id.phone_contact_add)));
        assertTrue(server.group(FriendEndpoints.class).areFriends(roleId(ann), roleId(bob)));
        list.getChildAt(0).findViewById(R.id.phone_contact_add).performClick();
        Intent verify = started(phone);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(roleId(cat), verify.getLongExtra("role_id", 0));
        // Handing RESULT_OK back from the verify screen turns Cat's button to 已申请.
        shadowOf(phone).receiveResult(verify, Activity.RESULT_OK, null);
        assertEquals("已申请", text(list.getAdapter().getView(0, null, list), R.id.phone_contact_add));
    }

    /** Ann's role is of type 3 in a world with three scopes (setup only). */
    private void elder() {
        // Sets the role's type to 3 and gives its world three scopes at levels 1 to 3. The invite
        // tests below invite at levels below 3.
        role(ann, "type", 3);
        ((Map<String, Object>) server.store.rolesOf(ann).get(0).get("interest")).put("scopes", List.of(
                Map.of("scope", "访客", "scope_level", 1), Map.of("scope", "居民", "scope_level", 2),
                Map.of("scope", "元老", "scope_level", 3)));
    }

    /** The level the invite gave: the type of the role a new user with that phone makes in world 1. */
    private long invitedType(String phone) throws Exception {
        // Creates an account with the invited number and a role with iid 1. The test then reads
        // the type the server gave that role, which is how it sees the level the invite recorded.
        Store.User user = server.store.addUser(phone, "x");
        post(user, "/v1/rolesV2/create", "iid", "1", "nickname", "New");
        return ((Number) server.store.rolesOf(user).get(0).get("type")).longValue();
    }

    /** Address-book contacts invited at a scope below mine: the SMS app opens and the server keeps the level. */
    @Test
    public void inviteAddressBookByScope() throws Exception {
        elder();
        addressBook(new String[] {"Dee", "13912345678"});
        InsertFriendActivity add = addFriendScreen(logIn("13800000001", "secret1"));
        add.findViewById(R.id.contacts_invite_v).performClick();
        PhoneManagerActivity invite = launch(PhoneManagerActivity.class, started(add));
        // The screen opens at 居民. The scope dialog lists 2 entries, the levels below the role's
        // type 3.
        assertEquals("居民", ((TextView) invite.findViewById(R.id.limit_tv)).getText().toString());
        click(invite, R.id.choose_limit);
        ListView scopes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.limit_list);
        assertEquals(2, scopes.getCount());
        scopes.performItemClick(null, 0, 0);
        assertEquals("访客", ((TextView) invite.findViewById(R.id.limit_tv)).getText().toString());
        ListView book = (ListView) invite.findViewById(R.id.phone_manager_lv);
        // Touching the address-book row opens the SMS app with a smsto URI for that number and
        // records the invite on the server. 邀请成功 is shown once the server answers.
        book.performItemClick(null, 0, 0);
        Intent sms = started(invite);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The invite was made at 访客, level 1, so the new role's type is 1.
        assertEquals(1, invitedType("13912345678"));
    }

    /** An SMS invite by number: a wrong number is refused; the dialog's confirm opens the SMS app and records the invite. */
    @Test
    public void inviteByPhoneNumber() throws Exception {
        elder();
        InsertFriendActivity add = addFriendScreen(logIn("13800000001", "secret1"));
        add.findViewById(R.id.phone_invite_v).performClick();
        PhoneInviteActivity invite = launch(PhoneInviteActivity.class, started(add));
        // The send button is disabled while the field is empty. A seven-digit number is refused
        // with a toast, so the latest dialog is the one shown for the full number.
        assertFalse(invite.findViewById(R.id.send_btn).isEnabled());
        type(invite, R.id.phone_num_tv, "1391234");
        click(invite, R.id.send_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.phone_num_tv, "13912345678");
        click(invite, R.id.send_btn);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's message holds the world name. Confirming it starts the SMS app with the
        // number and a body containing the download page.
        assertTrue(((TextView) dialog.findViewById(R.id.content_et)).getText().toString().contains("world世界"));
        dialog.findViewById(R.id.sure_tv).performClick();
        Intent sms = started(invite);
        assertEquals("smsto:13912345678", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("down.html"));
        waitFor(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // No scope was picked, so the default 居民 at level 2 is recorded.
        assertEquals(2, invitedType("13912345678"));
    }

    /** My own page through the profile card (OperateAction 6). */
    private static PersonalPageActivity myPage(MainActivity main) {
        // aid 6 shows the profile card dialog, whose profile_page view opens the user's own page.
        OperateAction action = new OperateAction();
        action.setAid(6);
        OperateActionHandler.handleAction(main, action);
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_page).performClick();
        return page(started(main));
    }

    /** "nickname icon" of each fans/follows row, icon as b(ilateral) / a(dd) / - (hidden). */
    private static List<String> fans(ListView list) {
        List<String> rows = new ArrayList<>();
        // Skips header and footer views, so only data rows are read, each built fresh from the
        // adapter. The icon resource comes from the drawable's shadow, and any unlisted resource
        // maps to ?. For example, Cat a is a fan row showing the add icon.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ImageView icon = (ImageView) row.findViewById(R.id.relationImg);
            int res = icon.getVisibility() != View.VISIBLE ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
            rows.add(text(row, R.id.textView) + " " + (res == 0 ? "-" : res == R.drawable.icon_follow_each ? "b"
                    : res == R.drawable.icon_add ? "a" : "?"));
        }
        return rows;
    }

    /** My fans with follow-back, and whom I follow, from my page. */
    @Test
    public void fansAndFollows() throws Exception {
        Store.User cat = addUser("13800000003", "secret3", "Cat");
        role(bob, "sex", 1);
        role(cat, "sex", 2);
        // Bob and Cat follow the logged-in user, who follows Bob back. So Bob shows as mutual (b)
        // and Cat with the add icon (a).
        post(bob, "/v1/friendships/create", "rid", "" + roleId(ann), "baseRoleId", "" + roleId(bob));
        post(cat, "/v1/friendships/create", "rid", "" + roleId(ann), "baseRoleId", "" + roleId(cat));
        post(ann, "/v1/friendships/create", "rid", "" + roleId(bob), "baseRoleId", "" + roleId(ann));
        PersonalPageActivity mine = myPage(logIn("13800000001", "secret1"));
        click(mine, R.id.data_fans);
        FansActivity fansScreen = launch(FansActivity.class, started(mine));
        ListView fans = ((PullToRefreshListView) fansScreen.findViewById(R.id.fans_listView)).getRefreshableView();
        waitFor(() -> fans(fans).equals(List.of("Cat a", "Bob b")));
        // Touching Cat's add icon follows Cat back, which turns Cat mutual and makes the server
        // count the two roles as friends.
        fans.getAdapter().getView(fans.getHeaderViewsCount(), null, fans).findViewById(R.id.relationImg).performClick();
        waitFor(() -> fans(fans).equals(List.of("Cat b", "Bob b")));
        assertTrue(server.group(FriendEndpoints.class).areFriends(roleId(ann), roleId(cat)));

        click(mine, R.id.data_follows);
        FollowersActivity followsScreen = launch(FollowersActivity.class, started(mine));
        ListView follows = ((PullToRefreshListView) followsScreen.findViewById(R.id.fans_listView)).getRefreshableView();
        waitFor(() -> fans(follows).size() == 2);
        // Both are followed after Cat's follow-back, with Cat listed first; only the names are
        // checked.
        assertTrue(fans(follows).get(0).startsWith("Cat ") && fans(follows).get(1).startsWith("Bob "));
    }

    /** A role's page (OperateAction 14): profile, follow and unfollow, fans of another role without buttons. */
    @Test
    public void rolePageFollow() throws Exception {
        role(bob, "signature", "Up the hills");
        role(bob, "sex", 1);
        MainActivity main = logIn("13800000001", "secret1");
        OperateAction action = new OperateAction();
        action.setAid(14);
        action.setP("" + roleId(bob));
        // aid 14, with the role id in p, opens that role's page.
        OperateActionHandler.handleAction(main, action);
        PersonalPageActivity page = page(started(main));
        assertEquals("Bob", ((TextView) page.findViewById(R.id.data_nickname)).getText().toString());
        assertEquals("world", ((TextView) page.findViewById(R.id.data_world)).getText().toString());
        assertEquals("Up the hills", ((TextView) page.findViewById(R.id.data_signature)).getText().toString());
        TextView follow = (TextView) page.findViewById(R.id.data_follow_btn);
        assertEquals("关注", follow.getText().toString());
        // Each touch toggles the follow on the server, and the button text changes once the server
        // answers.
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(server.store.followedBy(roleId(ann)).contains(roleId(bob)));
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertFalse(server.store.followedBy(roleId(ann)).contains(roleId(bob)));

        click(page, R.id.data_fans);
        FansActivity fansScreen = launch(FansActivity.class, started(page));
        ListView fans = ((PullToRefreshListView) fansScreen.findViewById(R.id.fans_listView)).getRefreshableView();
        // The follow is made on the server after the fans screen opened, so a pull-to-refresh is
        // needed to see it. On another role's fans list the row has no relation icon, hence the
        // dash.
        post(ann, "/v1/friendships/create", "rid", "" + roleId(bob), "baseRoleId", "" + roleId(ann));
        pullToRefresh((PullToRefreshListView) fansScreen.findViewById(R.id.fans_listView));
        waitFor(() -> fans(fans).equals(List.of("Ann -")));
    }

    /** A page by nickname finds the role; an unknown role shows the retry view; a request across worlds fails and the note screen stays. */
    @Test
    public void pageByNicknameUnknownRoleAndRefusedRequest() throws Exception {
        role(bob, "role_public", true);
        Store.User far = addUser("13800000007", "secret7", "Far");
        // This role is in the world with interest_id 2, unlike the logged-in user's role.
        role(far, "interest_id", 2L);
        MainActivity main = logIn("13800000001", "secret1");
        // A page can be opened with only extra_nickname, and it finds the role by that name.
        PersonalPageActivity byName = page(new Intent(main, PersonalPageActivity.class).putExtra("extra_nickname", "Bob"));
        assertEquals("Bob", ((TextView) byName.findViewById(R.id.data_nickname)).getText().toString());

        // No role has id 99, so only the error view shows.
        PersonalPageActivity unknown = page(new Intent(main, PersonalPageActivity.class).putExtra("extra_role_id", 99L));
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.data_error).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.data_content).getVisibility());

        VerifyActivity verify = launch(VerifyActivity.class, new Intent(main, VerifyActivity.class)
                .putExtra("role_id", roleId(far)).putExtra("Nickname", "Annie"));
        // The Nickname extra sets the prefilled 我是 text, here Annie instead of the user's own
        // nickname.
        assertEquals("我是Annie", ((TextView) verify.findViewById(R.id.verify_content_et)).getText().toString());
        click(verify, R.id.navigationRightTextView);
        // Waits 1.5 seconds of wall-clock time for the refusal to come back. The screen must still
        // be open afterwards, and the server must hold no application to that role.
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertFalse(verify.isFinishing());
        assertTrue(server.group(FriendEndpoints.class).applicationsTo(roleId(far)).isEmpty());
    }

    /** The shown contacts tab takes in each new friendship as it is pushed, one after another. */
    @Test
    public void shownContactsFollowEachNewFriend() throws Exception {
        Store.User cat = addUser("13800000003", "secret3", "Cat");
        MainActivity main = logIn("13800000001", "secret1");
        // The tab is already shown while the friendships form, so it must take them in from pushes
        // rather than a reload. Each pair of mutual requests adds one name, and names stay in
        // sorted order.
        waitFor(ColorfulMessageService::isConnected);
        ListView list = contactsTab(main);
        apply(bob, ann, "hi");
        apply(ann, bob, "hi");
        waitFor(() -> names(list).equals(List.of("Bob")));
        apply(ann, cat, "hi");
        apply(cat, ann, "hi");
        waitFor(() -> names(list).equals(List.of("Bob", "Cat")));
    }
}
