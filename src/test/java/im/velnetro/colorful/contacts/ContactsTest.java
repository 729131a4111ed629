package im.velnetro.colorful.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.company.juncai.R;
import server.FriendEndpoints;
import server.Store;

/** Issue 19: contacts, friend requests, phone contacts, invites, fans and follows, a role's page. */
public class ContactsTest extends AppTestCase {
    private Store.User ann;
    private Store.User bob;

    private void seed() throws Exception {
        ann = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
    }

    /** The user's role asks the other's for friendship on the server (setup only). */
    private void apply(Store.User from, Store.User to, String note) throws Exception {
        assertTrue(post(from, "/v1/friends/apply", "rid", "" + roleId(to), "baseRoleId", "" + roleId(from),
                "message", note).get("success").getAsBoolean());
    }

    /** The bottom tab button titled with this string. */
    static View tab(MainActivity main, int titleRes) {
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
        tab(main, R.string.main_tab_contacts).performClick();
        waitFor(() -> main.findViewById(R.id.contacts_lv) != null);
        return (ListView) main.findViewById(R.id.contacts_lv);
    }

    /** The nicknames a list shows, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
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

    /** Job 1: friends show in A-Z sections; the index bar jumps to a letter, search filters, a tap opens the page. */
    @Test
    public void contactListWithIndexSearchAndOpen() throws Exception {
        seed();
        Store.User chen = addUser("13800000003", "secret3", "陈晨");
        Store.User dan = addUser("13800000004", "secret4", "Dan");
        for (Store.User friend : new Store.User[] {dan, chen, bob}) {
            apply(friend, ann, "hi");
            apply(ann, friend, "hi");
        }
        MainActivity main = logIn("13800000001", "secret1");
        ListView list = contactsTab(main);
        waitFor(() -> names(list).size() == 3);
        assertEquals(List.of("Bob", "陈晨", "Dan"), names(list));
        assertEquals("C", text(list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list), R.id.tvSection));

        View index = main.findViewById(R.id.contacts_index_bar);
        index.layout(0, 0, 20, 270);
        long t = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 35, 0));
        TextView letter = (TextView) main.findViewById(R.id.contacts_letter_tv);
        assertEquals("D", letter.getText().toString());
        assertEquals(View.VISIBLE, letter.getVisibility());
        index.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 35, 0));
        assertEquals(View.GONE, letter.getVisibility());

        ((TextView) main.findViewById(R.id.contacts_search_input)).setText("da");
        ListView results = (ListView) main.findViewById(R.id.contacts_search_lv);
        assertTrue(results.isShown());
        assertEquals(List.of("Dan"), names(results));
        results.performItemClick(null, results.getHeaderViewsCount(), 0);
        Intent page = started(main);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(roleId(dan), page.getLongExtra("extra_role_id", 0));
    }

    /** Job 4: a pushed request shows under new friends; accepting applies back, both become friends, the contact appears. */
    @Test
    public void acceptFriendRequest() throws Exception {
        seed();
        apply(bob, ann, "I am Bob");
        MainActivity main = logIn("13800000001", "secret1");
        ListView contacts = contactsTab(main);
        main.findViewById(R.id.contacts_new_friends).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, started(main));
        ListView list = (ListView) requests.findViewById(R.id.lv);
        waitFor(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bob", text(row, R.id.new_friend_name));
        assertEquals("I am Bob", text(row, R.id.new_friend_message));
        row.findViewById(R.id.new_friend_action).performClick();
        Intent verifyIntent = started(requests);
        VerifyActivity verify = launch(VerifyActivity.class, verifyIntent);
        assertEquals("我是Ann", ((TextView) verify.findViewById(R.id.verify_content_et)).getText().toString());
        click(verify, R.id.navigationRightTextView);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(requests).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertEquals("已添加", text(list.getAdapter().getView(0, null, list), R.id.new_friend_action));
        assertTrue(server.group(FriendEndpoints.class).areFriends(roleId(ann), roleId(bob)));
        waitFor(() -> names(contacts).contains("Bob"));
    }
}
