/*
 * Drives the app's screens under Robolectric against the in-process test server to check
 * favourites, reports and sharing reached through an activity card's share menu. Each test
 * registers users and logs in through enter. Most tests then post an activity as the second user
 * so openEvent can open its detail screen, and share opens the menu dialog and taps one entry by
 * its label. Results are checked on screen and on the server, through favourite or the endpoint
 * groups' recorded requests. The share flag on WXAPIFactory is static and shared by every test, so
 * resetShares sets it back to false after each one.
 */
package im.velnetro.colorful.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.CollectActivity;
import im.velnetro.colorful.activity.CollectDetailActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.ReportActivity;
import im.velnetro.colorful.activity.ActivityDetailActivity;
import com.velnetro.api.domain.ActivityInfo;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.LocalCollectManager;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.company.juncai.R;
import server.CollectEndpoints;
import server.FileEndpoints;
import server.Store;

/** Favourites, reports and the share dialog's targets, from an activity's share menu. */
public class FavouritesTest extends AppTestCase {
    /**
     * Controller of the detail screen opened by the last openEvent call. It is kept so
     * shareTargets can pause and resume that screen, which a bare activity reference cannot do.
     */
    private ActivityController<ActivityDetailActivity> detailScreen;

    /**
     * The flag is static, so a test that leaves it true would make every later test's share
     * succeed.
     */
    @After
    public void resetShares() {
        com.tencent.mm.sdk.openapi.WXAPIFactory.shareSucceeds = false;
    }

    /**
     * Logs in, then discards every activity start the login queued, so a test's next
     * getNextStartedActivity call sees only what the test itself triggers. The loop body is empty
     * because each call in the condition already removes one intent.
     */
    private MainActivity enter(String phone, String password) {
        MainActivity main = logIn(phone, password);
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Bob's activity in world 1, opened as its card opens it (CardRouter type 4). */
    private ActivityDetailActivity openEvent(Activity from, Store.User bob) throws Exception {
        // Creates the activity on the server as the given user, in that user's role, and reads the
        // new id from the answer; the detail screen is opened with this id.
        long id = post(bob, "/v1/activity/create", "title", "Night hike", "content", "Bring a torch",
                "roleId", String.valueOf(roleId(bob))).get("id").getAsLong();
        // Only the id and title are filled in, so the card serialised into the obj extra carries
        // nothing else.
        ActivityInfo info = new ActivityInfo();
        info.setId(id);
        info.setTitle("Night hike");
        Intent intent = new Intent(from, ActivityDetailActivity.class).putExtra("obj", JsonUtil.toJson(info));
        // setup takes the screen through create, start and resume so its views and title icon are
        // ready. The controller is kept in detailScreen.
        detailScreen = Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup();
        return detailScreen.get();
    }

    /** Opens the share menu of the activity screen and touches the entry with this label. */
    private static void share(ActivityDetailActivity event, String label) {
        // Touching the right title icon shows the share dialog, which is then taken as the latest
        // dialog Robolectric recorded.
        click(event, R.id.navigationRightIcon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = findGrid(dialog.getWindow().getDecorView());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each label is read from a row view freshly built by the adapter, not from the grid's
            // own children, and the first exact match is clicked.
            if (label.equals(((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString())) {
                grid.performItemClick(null, i, i);
                // Picking an entry must close the menu, because the next share call looks only at
                // the latest dialog.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        throw new AssertionError("no share entry " + label);
    }

    /**
     * Depth-first search that returns the first GridView under root, root included, or null when
     * there is none. A view that is not a ViewGroup ends the descent.
     */
    private static GridView findGrid(View root) {
        if (root instanceof GridView) {
            return (GridView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = findGrid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Takes the next intent the from screen started and fails unless it targets type. It then
     * builds and sets up that screen with the same intent, so the screen sees the extras the app
     * put in.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private CollectActivity openFavourites(MainActivity main) {
        // The favourites entry is on the me tab, so that tab is shown before me_collect is
        // clicked.
        main.showTab(MainActivity.TAB_ME);
        click(main, R.id.me_collect);
        return openNext(main, CollectActivity.class);
    }

    /** "收藏" in the share menu saves the card as a favourite of the current role. */
    @Test
    public void addFavouriteFromShareMenu() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        MainActivity main = enter("13800000001", "secret1");
        ActivityDetailActivity event = openEvent(main, bob);
        share(event, "收藏");
        // Saving reaches the server asynchronously, so the test polls until the list holds an
        // entry before reading it.
        waitFor(() -> favourite() != null);
        Map<String, Object> saved = favourite();
        // Gson reads untyped JSON numbers as Double, hence the casts through Number. The saved
        // type must be 12 and rid must be the role that is current in the app.
        assertEquals(12, ((Number) saved.get("type")).intValue());
        assertEquals(ColorfulApplication.getCurrentRoleId(), ((Number) saved.get("rid")).longValue());
        assertTrue(String.valueOf(saved.get("cardString")).contains("Night hike"));
    }

    /** Ann's newest favourite on the server, or null. */
    private Map<String, Object> favourite() {
        try {
            // Posts collect/list as the user with phone 13800000001 for the app's current role and
            // parses the collects array into a list of maps. Element 0 is taken as the newest.
            List<?> list = new com.google.gson.Gson().fromJson(post(server.store.userByName("13800000001"), "/v1/collect/list",
                    "rid", String.valueOf(ColorfulApplication.getCurrentRoleId())).get("collects"), List.class);
            return list.isEmpty() ? null : (Map<String, Object>) list.get(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Jobs 1 and 2: the favourites list shows a saved card, opens it, and deletes it after a long press. */
    @Test
    public void listOpenAndRemoveFavourites() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        MainActivity main = enter("13800000001", "secret1");
        share(openEvent(main, bob), "收藏");
        CollectActivity list = openFavourites(main);
        ListView rows = (ListView) list.findViewById(R.id.collect_list);
        // Rows appear only after the list has loaded, so the test waits for exactly one child
        // view.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Night hike", ((TextView) rows.getChildAt(0).findViewById(R.id.collect_item_text)).getText().toString());
        // The same favourite must also be stored locally for the current role, not only shown.
        assertEquals(1, LocalCollectManager.getCollects(ColorfulApplication.getCurrentRoleId()).size());

        // Touching the row opens the detail screen. The sender's name shows at once, but the
        // content container is filled later, hence the wait.
        shadowOf(rows).performItemClick(0);
        CollectDetailActivity detail = openNext(list, CollectDetailActivity.class);
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.collect_name)).getText().toString());
        waitFor(() -> ((ViewGroup) detail.findViewById(R.id.collect_content_v)).getChildCount() > 0);

        // The long-press listener is called directly for the first row. It shows the options
        // dialog that the next lines search for 删除.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(dialog, "删除");
        waitFor(() -> shadowOf(list).getResultCode() == Activity.RESULT_OK); // set when the server's answer is back
        // After the delete, the server list, the adapter and the local store must all be empty.
        assertEquals(null, favourite());
        assertEquals(0, rows.getCount());
        assertEquals(0, LocalCollectManager.getCollects(ColorfulApplication.getCurrentRoleId()).size());
    }

    /** "取消收藏" after a long press cancels the favourite on the server and in the list. */
    @Test
    public void cancelFavourite() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // Seeds one favourite with the text Hello directly on the server for the user's first
        // role, so the list has a row without going through the share menu.
        server.group(CollectEndpoints.class).addForTest(server.store.rolesOf(ann).get(0), 1, "Hello", "", "", 0);
        CollectActivity list = openFavourites(enter("13800000001", "secret1"));
        ListView rows = (ListView) list.findViewById(R.id.collect_list);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消收藏");
        // The wait is on the adapter count reaching zero, after which the server must hold no
        // favourite either.
        waitFor(() -> rows.getCount() == 0);
        assertEquals(null, favourite());
    }

    /** A voice favourite is downloaded from the server on the first touch and plays. */
    @Test
    public void playVoiceFavourite() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // Stores four bytes as a file on the server and gets back its URL, which the seeded
        // favourite points to. The favourite's last value, 4, is what the row later shows as 4".
        String url = server.group(FileEndpoints.class).putForTest("hello.amr", new byte[] {1, 2, 3, 4});
        server.group(CollectEndpoints.class).addForTest(server.store.rolesOf(ann).get(0), 3, "", "", url, 4);
        // Every source is given a 4000 ms duration so the shadow media player can prepare and play
        // it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        MainActivity main = enter("13800000001", "secret1");
        CollectActivity list = openFavourites(main);
        ListView rows = (ListView) list.findViewById(R.id.collect_list);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("4\"", ((TextView) rows.getChildAt(0).findViewById(R.id.collect_item_text)).getText().toString());
        VoiceImageView voice = (VoiceImageView) rows.getChildAt(0).findViewById(R.id.collect_item_voice);
        assertTrue(voice.isShown());
        shadowOf(rows).performItemClick(0);
        // Playing starts an animation on the voice icon. After that the URL must have a local path
        // in ServerUrlCache, which shows the first touch downloaded the file.
        waitFor(() -> voice.getAnimation() != null);
        assertNotNull(im.velnetro.colorful.db.manager.ServerUrlCache.getLocalPath(url));
    }

    /** "举报" opens the report screen for the activity; a reason sends it to common/report. */
    @Test
    public void reportFromShareMenu() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        MainActivity main = enter("13800000001", "secret1");
        ActivityDetailActivity event = openEvent(main, bob);
        share(event, "举报");
        ReportActivity report = openNext(event, ReportActivity.class);
        assertEquals(3, report.getIntent().getIntExtra("contentType", 0));
        // Touching politicalTv sends the report and finishes the screen. The first common/report
        // request the server recorded is then checked.
        click(report, R.id.politicalTv);
        waitFor(report::isFinishing);
        Map<String, Object> kept = server.group(CollectEndpoints.class).received("/v1/common/report").get(0);
        // Form fields arrive as strings, so numbers are compared as text. contentId must equal the
        // id extra the report screen was started with.
        assertEquals(report.getIntent().getStringExtra("id"), kept.get("contentId"));
        assertEquals("3", kept.get("contentType"));
        assertEquals("3", kept.get("reportType"));
        assertEquals("1", kept.get("iid"));
    }

    /** The share targets: a conversation, my feed, WeChat, Weibo and QQ, which end cancelled unless a test says otherwise. */
    @Test
    public void shareTargets() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        MainActivity main = enter("13800000001", "secret1");
        ActivityDetailActivity event = openEvent(main, bob);

        share(event, "发送给朋友");
        // Send-to-friend starts the conversation chooser with the card, JSON containing the title,
        // in card_obj.
        Intent friend = shadowOf(event).getNextStartedActivity();
        assertEquals(ChooseConversationActivity.class.getName(), friend.getComponent().getClassName());
        assertTrue(friend.getStringExtra("card_obj").contains("Night hike"));
        share(event, "分享到动态");
        Intent feed = shadowOf(event).getNextStartedActivity();
        assertEquals(CirclePublishActivity.class.getName(), feed.getComponent().getClassName());
        // The feed entry passes a page URL for this activity in the url extra; only the fixed part
        // before the id is checked.
        assertTrue(feed.getStringExtra("url").startsWith("http://www.cardpage.example/app/page?pid=college&aid="));

        share(event, "微信好友");
        // The WXEntryActivity intent is read from the application, where it is started, not from
        // the detail screen. Building the entry screen with that intent delivers the share result.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("im.velnetro.company.juncai.wxapi.WXEntryActivity", wechat.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(im.velnetro.company.juncai.wxapi.WXEntryActivity.class, wechat).setup().get();
        // With shareSucceeds false, the entry screen shows the errcode_cancel text and finishes
        // itself.
        assertEquals(event.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        com.tencent.mm.sdk.openapi.WXAPIFactory.shareSucceeds = true;
        share(event, "微信朋友圈");
        Robolectric.buildActivity(im.velnetro.company.juncai.wxapi.WXEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals(event.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

        share(event, "新浪微博");
        // Pausing and resuming the detail screen, as leaving for another app and returning would,
        // leads to the cancelled toast.
        detailScreen.pause().resume();
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing toasts makes each later wait see only the toast from its own share.
        ShadowToast.reset();
        share(event, "QQ好友");
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        share(event, "QQ空间");
        waitFor(() -> "分享已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks every TextView under root whose text equals text exactly. The search continues after
     * a match, so every matching view is clicked; when nothing matches, nothing happens.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
