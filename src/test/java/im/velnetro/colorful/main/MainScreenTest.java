/*
 * Tests MainActivity: its bottom tabs and their frames, tab choice through the "action" extra,
 * badges fed by the notice managers and by chat, role switching from the side menu,
 * FeedBroadcaster broadcasts and the Me tab's rows. Tab keys double as child indexes of
 * main_tab_container, which assertShowing relies on. `enter` drains the started-activity queue
 * after login, so each later getNextStartedActivity returns only what the test itself triggered.
 * Tabs are located by their title text, so the lookups follow the localized strings.
 */
package im.velnetro.colorful.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.api.domain.UserRole;

import org.junit.Test;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.AccountInfoActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.CollectActivity;
import im.velnetro.colorful.activity.JoinedWorldListActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MyActivitiesActivity;
import im.velnetro.colorful.activity.MyVideoActivity;
import im.velnetro.colorful.activity.PersonalTaskActivity;
import im.velnetro.colorful.activity.ScanImageActivity;
import im.velnetro.colorful.activity.SettingsActivity;
import im.velnetro.colorful.activity.TransitionImageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.chat.Peer;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.db.manager.TopicNotifyManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.FeedBroadcaster;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Store;
import server.WorldEndpoints;

/** The main screen, its tabs, badges, side menu and Me tab. */
public class MainScreenTest extends AppTestCase {

    /** The bottom tab button titled with this string. */
    private static View tab(MainActivity main, int titleRes) {
        // Each child of the tab bar holds a tab_title; the one whose text equals the localized
        // title is returned.
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_bottom_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.tab_title);
            if (title != null && title.getText().toString().equals(main.getString(titleRes))) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + main.getString(titleRes));
    }

    /** Only the frame of this tab is shown, and it holds its fragment's view. */
    private static void assertShowing(MainActivity main, int key) {
        ViewGroup frames = (ViewGroup) main.findViewById(R.id.main_tab_container);
        for (int j = 0; j < frames.getChildCount(); j++) {
            ViewGroup frame = (ViewGroup) frames.getChildAt(j);
            // A frame's index must equal the tab key for it to be shown, and every other frame
            // must be hidden.
            assertEquals(j == key, frame.isShown());
            // Only the shown frame is checked for holding exactly one child view, and that child
            // must be shown; for every other frame the condition is trivially true.
            assertTrue(j != key || frame.getChildCount() == 1 && frame.getChildAt(0).isShown());
        }
    }

    private static String text(Object root, int id) {
        // Accepts either an activity or a view as the root to search from.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Logs in; what was started before the main screen (the login's own start) is left behind. */
    private MainActivity enter(String phone, String password) {
        MainActivity main = logIn(phone, password);
        // Pops queued starts until none are left; the loop body is empty on purpose.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Every tab shows its fragment when touched; the "action" extra of OperateActionHandler picks a tab. */
    @Test
    public void switchTabsByTouchAndByAction() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        // After login the main screen opens on the topics tab.
        assertEquals(MainActivity.TAB_TOPICS, main.getCurrentTab());
        // The order ends on topics, so every click, the first one included, moves away from the
        // tab shown before it.
        int[] titles = {R.string.main_tab_feeds, R.string.main_tab_discovery, R.string.main_tab_contacts,
                R.string.main_tab_messages, R.string.main_tab_me, R.string.main_tab_topics};
        int[] keys = {MainActivity.TAB_FEEDS, MainActivity.TAB_DISCOVERY, MainActivity.TAB_CONTACTS,
                MainActivity.TAB_MESSAGES, MainActivity.TAB_ME, MainActivity.TAB_TOPICS};
        for (int i = 0; i < titles.length; i++) {
            tab(main, titles[i]).performClick();
            waitFor(() -> true);
            assertEquals(keys[i], main.getCurrentTab());
            assertTrue(tab(main, titles[i]).isSelected());
            assertShowing(main, keys[i]);
        }
        OperateAction action = new OperateAction();
        // aid 8 makes OperateActionHandler restart MainActivity, aimed at the messages tab.
        action.setAid(8);
        OperateActionHandler.handleAction(main, action);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masking checks that both flags are set while ignoring any others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        // The intent is delivered to the running activity, as the clear-top start would do.
        new Instrumentation().callActivityOnNewIntent(main, intent);
        assertEquals(MainActivity.TAB_MESSAGES, main.getCurrentTab());
        assertShowing(main, MainActivity.TAB_MESSAGES);
    }

    /** Every aid that OperateActionHandler sends to the main screen opens its tab, on start too; others leave the tab. */
    @Test
    public void actionExtraPicksTab() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        int[][] aidToKey = {{3, MainActivity.TAB_FEEDS}, {4, MainActivity.TAB_DISCOVERY}, {5, MainActivity.TAB_CONTACTS},
                {8, MainActivity.TAB_MESSAGES}, {10, MainActivity.TAB_ME}, {1, MainActivity.TAB_TOPICS}};
        for (int[] pair : aidToKey) {
            // The side menu is opened each time, to check that picking a tab closes it.
            main.openSideMenu();
            new Instrumentation().callActivityOnNewIntent(main, new Intent(main, MainActivity.class).putExtra("action", pair[0]));
            assertEquals(pair[1], main.getCurrentTab());
            assertFalse(main.isSideMenuOpen());
        }
        // aid 2 is not in the table. The loop ended on topics (aid 1), so the tab stays on topics.
        new Instrumentation().callActivityOnNewIntent(main, new Intent(main, MainActivity.class).putExtra("action", 2));
        assertEquals(MainActivity.TAB_TOPICS, main.getCurrentTab());

        // A fresh start with action 10 opens straight onto the Me tab.
        MainActivity started = launch(MainActivity.class, new Intent(main, MainActivity.class).putExtra("action", 10));
        assertEquals(MainActivity.TAB_ME, started.getCurrentTab());
        assertTrue(started.findViewById(R.id.me_name).isShown());
    }

    /** Unread topic and article notices of the current role add up on the topics tab. */
    @Test
    public void newTopicAndArticleCountsShowOnTab() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        waitFor(() -> true);
        TextView badge = (TextView) tab(main, R.string.main_tab_topics).findViewById(R.id.tab_badge);
        assertFalse(badge.isShown());
        long rid = ColorfulApplication.getCurrentRoleId();
        for (int i = 0; i < 2; i++) {
            // Two unread topic notices for the current role, differing in one field and in the
            // last argument.
            TopicNotify notify = new TopicNotify(null, 1, 7, 8 + i, 1, "Trail", "see you", "", 99, "Bob", "", rid, false, i);
            TopicNotifyManager.saveCommentNotify(notify);
            // Saving alone is not enough; listeners must be told before the badge recounts.
            TopicNotifyManager.notifyListeners(notify);
        }
        waitFor(() -> badge.isShown());
        assertEquals("2", badge.getText().toString());

        ArticleCommentNotify comment = new ArticleCommentNotify();
        comment.setRoleId(rid);
        comment.setSenderName("Bob");
        ArticleCommentNotifyManager.saveCommentNotify(comment);
        ArticleCommentNotifyManager.notifyListeners(comment);
        // The article notice adds to the topic notices: 2 + 1 = 3.
        waitFor(() -> "3".equals(badge.getText().toString()));

        main.setNewTopicCount(150);
        // Counts above 99 are shown capped, so 150 reads as "99+".
        assertEquals("99+", badge.getText().toString());
        TopicNotifyManager.markCommentNotifysRead(rid);
        ArticleCommentNotifyManager.markCommentNotifysRead(rid);
        // Marking all read and notifying with null makes the badge recount to 0 and hide.
        TopicNotifyManager.notifyListeners(null);
        ArticleCommentNotifyManager.notifyListeners(null);
        waitFor(() -> !badge.isShown());
    }

    /** Deliverable 3: messages from another role raise the conversations tab's badge; reading them clears it on return. */
    @Test
    public void unreadMessagesShowOnTab() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        MainActivity main = enter("13800000001", "secret1");
        // The chat connection must be up before Bob's messages are sent, or Ann would not receive
        // them.
        waitFor(ColorfulMessageService::isConnected);
        TextView badge = (TextView) tab(main, R.string.main_tab_messages).findViewById(R.id.tab_badge);
        assertFalse(badge.isShown());
        Peer bobPeer = new Peer(chat, bob.id, roleId(bob), "Bob");
        // The channel id is built from both users' ids and role ids, the same way the chat screen
        // builds it.
        String cid = ChatActivity.buildChannelId(bob.id, roleId(bob), ann.id, roleId(ann));
        bobPeer.sendText(cid, "one");
        bobPeer.sendText(cid, "two");
        // Two unread messages give a badge of "2".
        waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString()));
        bobPeer.close();

        tab(main, R.string.main_tab_messages).performClick();
        waitFor(() -> true);
        tap(main.findViewById(R.id.conversation_list), "Bob");
        Instrumentation instrumentation = new Instrumentation();
        // Main is paused as the chat screen opens over it.
        instrumentation.callActivityOnPause(main);
        ChatActivity chatScreen = launch(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        instrumentation.callActivityOnPause(chatScreen);
        // Reading the chat does not clear the badge while main is paused; it clears only when main
        // resumes.
        assertTrue(badge.isShown());
        instrumentation.callActivityOnResume(main);
        assertFalse(badge.isShown());
    }

    /** The side menu lists the other role; touching it switches and reopens the main screen as that role. */
    @Test
    public void switchRoleFromSideMenu() throws Exception {
        Store.User user = addUser("13800000001", "secret1", "Ann");
        // A copy of world 3's data is embedded in the new role, giving Ann a second role, Kiko, in
        // another world.
        Map<String, Object> world = new LinkedHashMap<>(server.group(WorldEndpoints.class).world(3));
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("nickname", "Kiko");
        role.put("interest_id", 3L);
        role.put("interest_name", world.get("interest_name"));
        role.put("interest", world);
        long kikoId = (Long) server.store.addRole(user, role).get("id");
        MainActivity main = enter("13800000001", "secret1");
        assertEquals("Ann", ColorfulApplication.getCurrentRole().getNickname());

        click(main, R.id.main_menu_btn);
        assertTrue(main.isSideMenuOpen());
        assertEquals("Ann", text(main, R.id.slide_name));
        ViewGroup roles = (ViewGroup) main.findViewById(R.id.slide_roles);
        // Only the other role is listed; the current role appears as slide_name.
        assertEquals(1, roles.getChildCount());
        assertEquals("Kiko", text(roles.getChildAt(0), R.id.role_name));
        roles.getChildAt(0).performClick();

        // Picking a role finishes the main screen.
        waitFor(main::isFinishing);
        assertEquals(kikoId, ColorfulApplication.getCurrentRoleId());
        assertEquals(kikoId, user.lastRoleId); // the next login starts as Kiko
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TransitionImageActivity.class.getName(), next.getComponent().getClassName());
        TransitionImageActivity transition = launch(TransitionImageActivity.class, next);
        // Advancing the main looper 1000 ms lets the transition screen finish and start a new main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(transition.isFinishing());
        Intent reopen = shadowOf(transition).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        MainActivity again = launch(MainActivity.class, reopen);
        assertEquals("Kiko", text(again, R.id.slide_name));
        // After the switch, Ann is now the other role listed in the menu.
        assertEquals("Ann", text((ViewGroup) again.findViewById(R.id.slide_roles), R.id.role_name));
        tab(again, R.string.main_tab_me).performClick();
        assertEquals("Kiko", text(again, R.id.me_name));
    }

    /** The side menu and the Me tab follow the FeedBroadcaster broadcasts; back closes the menu first. */
    @Test
    public void sideMenuAndMeTabFollowBroadcasts() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        tab(main, R.string.main_tab_me).performClick();
        // The current role object is changed in place and then broadcast.
        UserRole renamed = ColorfulApplication.getCurrentRole();
        renamed.setNickname("Anna");
        FeedBroadcaster.sendRoleChanged(renamed);
        waitFor(() -> "Anna".equals(text(main, R.id.slide_name)));
        // A role-changed broadcast updates the side menu only; the Me tab keeps the old name.
        assertEquals("Ann", text(main, R.id.me_name));
        // The app's current role is set to the renamed role, and the Me update then refreshes the
        // Me tab.
        ColorfulApplication.switchRole(renamed, true);
        FeedBroadcaster.sendMeUpdate();
        waitFor(() -> "Anna".equals(text(main, R.id.me_name)));
        renamed.setNickname("Ana");
        // The sliding-menu update reads the role again, picking up the second rename.
        FeedBroadcaster.sendSlidingMenuUpdate();
        waitFor(() -> "Ana".equals(text(main, R.id.slide_name)));

        click(main, R.id.main_menu_btn);
        // Back with the menu open closes the menu instead of finishing the activity.
        main.onBackPressed();
        assertFalse(main.isSideMenuOpen());
        assertFalse(main.isFinishing());
    }

    /** The Me tab shows the current role and its rows. */
    @Test
    public void meTabShowsCurrentRole() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        tab(main, R.string.main_tab_me).performClick();
        assertEquals("Ann", text(main, R.id.me_name));
        // The Me tab shows the role's world name, "world" for the seeded user.
        assertEquals("world", text(main, R.id.me_world));
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.me_avatar)).getDrawable());
        int[] rows = {R.id.me_qrcode, R.id.me_collect, R.id.me_tasks, R.id.me_activities, R.id.me_videos,
                R.id.me_joined_worlds, R.id.me_account_info, R.id.me_settings};
        for (int id : rows) {
            assertTrue(main.findViewById(id).isShown());
        }
    }

    /** Each Me row opens its screen; the QR and task rows carry the role's extras. */
    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        tab(main, R.string.main_tab_me).performClick();
        UserRole role = ColorfulApplication.getCurrentRole();
        Object[][] rows = {{R.id.me_qrcode, ScanImageActivity.class}, {R.id.me_collect, CollectActivity.class},
                {R.id.me_tasks, PersonalTaskActivity.class}, {R.id.me_activities, MyActivitiesActivity.class},
                {R.id.me_videos, MyVideoActivity.class}, {R.id.me_joined_worlds, JoinedWorldListActivity.class},
                {R.id.me_account_info, AccountInfoActivity.class}, {R.id.me_settings, SettingsActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The QR row carries the role's id, name and interest id 1; the tasks row carries only
            // the name.
            if ((Integer) row[0] == R.id.me_qrcode) {
                assertEquals((long) role.getId(), intent.getLongExtra("role_id", 0));
                assertEquals("Ann", intent.getStringExtra("role_name"));
                assertEquals(1L, intent.getLongExtra("role_interest_id", 0));
            } else if ((Integer) row[0] == R.id.me_tasks) {
                assertEquals("Ann", intent.getStringExtra("extra_name"));
            }
            // Each screen is launched from the row's intent and must not finish straight away.
            Activity screen = launch((Class<? extends Activity>) row[1], intent);
            assertFalse(screen.isFinishing());
        }
    }
}
