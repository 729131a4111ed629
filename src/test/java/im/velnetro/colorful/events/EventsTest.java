/*
 * Robolectric tests that drive the events, together-post and world-activity screens against the
 * in-process test server. Each test first calls logInAnnWithBob, which sets the shared user, role
 * and main-screen fields that the helpers read. Activities are created straight through the
 * server's create endpoint, and module pages are opened the way a menu action would open them. A
 * test then waits until the list shows the expected rows, taps rows, calls the page's JS bridge or
 * hands activity results back by hand, and checks the started intents and the server's state.
 */
package im.velnetro.colorful.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.*;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.clubs.ClubsTest;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.fragment.PublishModuleFragment;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.ActivityEndpoints;
import server.Store;

/** The events and "together" modules, their pages, publishing, attendees, my activities and deleting. */
public class EventsTest extends AppTestCase {
    /**
     * The main screen from the login; openModule hands actions to it and launches the screen it
     * started.
     */
    private MainActivity main;
    /**
     * The logged-in user; Bob, by contrast, organises most of the activities the tests create.
     */
    private Store.User ann;
    /**
     * Role ids are cached so tests can compare them with bridge extras, chat members and server
     * records.
     */
    private long annRole;
    private Store.User bob;
    private long bobRole;

    /**
     * Adds both users, logs in as Ann and empties the started-activity queue, so later
     * getNextStartedActivity calls return only what the test itself triggered.
     */
    private void logInAnnWithBob() throws Exception {
        bob = addUser("13800000002", "secret2", "Bob");
        bobRole = roleId(bob);
        ann = addUser("13800000001", "secret1", "Ann");
        annRole = roleId(ann);
        main = logIn("13800000001", "secret1");
        // Each call pops one started intent, and the loop stops once the queue returns null.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login's start of the main screen
        }
    }

    /** An activity of the type (2 event, 3 together post) led by the user's role in world 1. */
    private long create(Store.User leader, int type, String title, String mateTags) throws Exception {
        // Creates the activity in world 1 under the leader's role with a fixed start time, and
        // returns the "id" from the server's answer; mateTags is sent as a string such as "1" or
        // "2".
        return post(leader, "/v1/activity/create", "roleId", String.valueOf(roleId(leader)), "iid", "1", "title", title,
                "activityType", String.valueOf(type), "mateTags", mateTags, "startTime", "1700000000000").get("id").getAsLong();
    }

    /** The world's module page (type 9 events, 10 together posts), as the world's menu opens it (aid 24). */
    private InfoPageActivity openModule(int type) {
        // Aid 24 is the module-page action, and the type goes into both moduleId and moduleType;
        // for type 9 the parameter is {"iid":1,"moduleId":9,"moduleType":9,"moduleName":"m"}.
        OperateAction action = new OperateAction();
        action.setAid(24);
        action.setP("{\"iid\":1,\"moduleId\":" + type + ",\"moduleType\":" + type + ",\"moduleName\":\"m\"}");
        OperateActionHandler.handleAction(main, action);
        return launch(InfoPageActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static ListView list(Activity page) {
        return list(page.getWindow().getDecorView(), R.id.info_list);
    }

    private static ListView list(View root, int id) {
        // The pull-to-refresh wrapper holds the real ListView; if the id names any other view
        // type, the cast throws ClassCastException.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The titles the list shows (its rows' R.id.event_theme / together titles), after it loaded. */
    private static List<String> titles(ListView list, int titleId) {
        // Only child views that exist after layout are read, so rows outside the laid-out area are
        // missed, and children without the title view, such as headers, are skipped.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(titleId);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(ListView list, String title, int titleId) {
        // Returns the first child whose title matches exactly, and throws AssertionError when no
        // laid-out row has that title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(titleId);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static void clickRow(ListView list, String title, int titleId) {
        View row = row(list, title, titleId);
        // getPositionForView gives the adapter position, header rows included, so performItemClick
        // gets the same position and id that a real tap would deliver.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static boolean startedChat(Activity from) {
        // Peeking leaves the intent queued, so the test can still read it with
        // getNextStartedActivity once the wait ends.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && ChatActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** What the screen started for a result (taken off the plain list of started screens too). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult openedForResult(Activity from) {
        // One launch sits in both the plain queue and the for-result queue, so both are consumed
        // to keep them aligned for later checks.
        shadowOf(from).getNextStartedActivity();
        return shadowOf(from).getNextStartedActivityForResult();
    }

    private static void layout(ListView list) {
        // Runs posted main-looper work, such as adapter updates from network callbacks, before
        // measuring, so the layout sees the latest data.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 3000 size is forced so the list creates child views for every row these
        // tests expect; rows beyond that height would get no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    private static void waitForTitles(ListView list, int titleId, String... expected) {
        // The comparison is ordered and exact, so an extra row or a different order keeps the wait
        // going; with no titles given, it waits for an empty list.
        List<String> want = java.util.Arrays.asList(expected);
        waitFor(() -> {
            layout(list);
            return titles(list, titleId).equals(want);
        });
    }

    /** The world's activities module (type 6) lists the world's activities and opens one's detail page. */
    @Test
    public void browseWorldActivities() throws Exception {
        logInAnnWithBob();
        // One activity of each type, so the type 6 module is shown to list both events and
        // together posts.
        create(bob, 2, "登山", "2");
        create(bob, 3, "拼车", "1");
        InfoPageActivity page = openModule(6);
        ListView list = list(page.getWindow().getDecorView(), R.id.activity_list);
        // The together post, created second, is expected first.
        waitForTitles(list, R.id.title, "拼车", "登山");

        clickRow(list, "登山", R.id.title);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the activity as JSON in the "obj" extra.
        assertEquals("登山", new JSONObject(detail.getStringExtra("obj")).getString("title"));
    }

    /** The events module lists the world's events, filters them by category, and praises and un-praises one. */
    @Test
    public void browseEventsFilterAndPraise() throws Exception {
        logInAnnWithBob();
        create(bob, 2, "登山", "2");
        create(bob, 2, "夜跑", "1");
        // The together post is created so the events module (type 9) is shown to leave it out.
        create(bob, 3, "拼车", "1");
        InfoPageActivity page = openModule(9);
        ListView list = list(page);
        // 夜跑 was created after 登山 and is expected first.
        waitForTitles(list, R.id.event_theme, "夜跑", "登山");

        // The right navigation icon opens the category filter popup, which is found through the
        // application shadow's latest popup window.
        click(page, R.id.navigationRightIcon);
        GridView filters = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.filter_grid);
        // The first filter keeps only the event created with mateTags "1".
        shadowOf(filters).performItemClick(0);
        waitForTitles(list, R.id.event_theme, "夜跑");

        TextView likes = row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num);
        likes.performClick();
        // The praise goes to the server first, so the test waits until the row's count reads "1".
        waitFor(() -> {
            layout(list);
            return "1".equals(((TextView) row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num)).getText().toString());
        });
        // The selected state is how the row marks that the current role has praised it.
        assertTrue(row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num).isSelected());
        // The server counts praises under the key "activity_" followed by the activity id.
        assertEquals(1, server.group(server.PraiseEndpoints.class).count("activity_" + eventIdOf("夜跑")));

        // The row is looked up again instead of reusing likes, as the list may have rebound its
        // children after the update.
        row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num).performClick();
        waitFor(() -> {
            layout(list);
            return "0".equals(((TextView) row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num)).getText().toString());
        });
        assertEquals(0, server.group(server.PraiseEndpoints.class).count("activity_" + eventIdOf("夜跑")));
    }

    private long eventIdOf(String title) throws Exception {
        // Queries world 1's list as Ann and returns the id of the first activity with this title,
        // for posts made through the UI whose id the test doesn't hold; throws AssertionError if
        // none matches.
        for (com.google.gson.JsonElement a : post(ann, "/v1/activity/getList", "iid", "1").getAsJsonArray("activityList")) {
            if (title.equals(a.getAsJsonObject().get("title").getAsString())) {
                return a.getAsJsonObject().get("id").getAsLong();
            }
        }
        throw new AssertionError(title);
    }

    /** A praise the server refuses (already praised from elsewhere) leaves the row as it was, and the row can be tapped again. */
    @Test
    public void failedPraiseLeavesEventUnchanged() throws Exception {
        logInAnnWithBob();
        long run = create(bob, 2, "夜跑", "1");
        InfoPageActivity page = openModule(9);
        ListView list = list(page);
        waitForTitles(list, R.id.event_theme, "夜跑");
        // Ann praises through the server directly, so the app's own tap reaches a server that
        // already holds her praise.
        post(ann, "/v1/activity/praise", "activityId", String.valueOf(run), "roleId", String.valueOf(annRole));

        TextView likes = row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num);
        likes.performClick();
        // A refused praise changes nothing on screen, so there is no state to wait for; the test
        // waits a fixed second for the answer instead.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        layout(list);
        TextView after = row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num);
        assertEquals("0", after.getText().toString());
        assertFalse(after.isSelected());
        // The server still holds exactly the one praise made directly.
        assertEquals(1, server.group(server.PraiseEndpoints.class).count("activity_" + run));
    }

    /** An event opened from the list: its page sets join state and favourite, opens the group and a private chat, and shares. */
    @Test
    public void eventPage() throws Exception {
        logInAnnWithBob();
        long run = create(bob, 2, "夜跑", "1");
        InfoPageActivity module = openModule(9);
        ListView list = list(module);
        waitForTitles(list, R.id.event_theme, "夜跑");
        clickRow(list, "夜跑", R.id.event_theme);
        // The detail screen is started for a result, which the test later feeds back to the module
        // by hand.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = openedForResult(module);
        assertEquals(EventDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        EventDetailActivity event = launch(EventDetailActivity.class, open.intent);
        WebView page = event.findViewById(R.id.webView);

        // Join state 1 and favourite set here are what the back press later reports as isJoin 1
        // and isPraise true.
        callBridge(page, "joinState", "{\"state\":1}");
        callBridge(page, "toggleFavorite", "{\"set\":1}");
        // The group channel id is "act_" followed by the activity id; sayhi 1 is why the chat
        // intent carries send_text_auto.
        callBridge(page, "createGroupTalk", "{\"cid\":\"act_" + run + "\",\"sayhi\":1}");
        // The group chat opens only after the server call, so the test waits for ChatActivity to
        // start.
        waitFor(() -> startedChat(event));
        Intent group = shadowOf(event).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("act_" + run, new JSONObject(group.getStringExtra("obj")).getString("channelId"));
        assertTrue(group.hasExtra("send_text_auto"));
        // The bridge call also adds Ann's role to the channel's members on the chat server.
        assertTrue(chat.members("act_" + run).contains(annRole));
        callBridge(page, "createP2PTalk", "{\"user\":{\"nick_name\":\"Bob\",\"uid\":" + bob.id + ",\"rid\":" + bobRole + "}}");
        assertEquals("Bob", new JSONObject(shadowOf(event).getNextStartedActivity().getStringExtra("obj")).getString("name"));

        // Ann isn't this event's organiser, so her share dialog offers the report entry; compare
        // deleteMyTogetherPost.
        click(event, R.id.navigationRightIcon);
        assertTrue(dialogLabels().contains("举报"));
        ShadowDialog.getLatestDialog().dismiss();

        event.onBackPressed();
        Intent result = shadowOf(event).getResultIntent();
        assertTrue(result.getBooleanExtra("isPraise", false));
        assertEquals(1, result.getIntExtra("isJoin", 0));
        // Feeding the detail's result to the module lets it mark the row as praised without
        // reloading.
        shadowOf(module).receiveResult(open.intent, Activity.RESULT_OK, result);
        waitFor(() -> {
            layout(list);
            return row(list, "夜跑", R.id.event_theme).findViewById(R.id.event_like_num).isSelected();
        });
    }

    /** The labels of the share dialog shown last. */
    private static List<String> dialogLabels() {
        // Assumes the dialog content's first child is the grid; each label is built from a fresh
        // item view, with null as convertView.
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add(texts(grid.getAdapter().getView(i, null, grid)));
        }
        return labels;
    }

    private static String texts(View view) {
        // Walks depth-first and concatenates every TextView's text; any other leaf view adds
        // nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Jobs 4 and 5: the together module lists the world's together posts; a post's page opens the group chat and a chat with its organiser. */
    @Test
    public void togetherPosts() throws Exception {
        logInAnnWithBob();
        // The event is created so the together module (type 10) is shown to leave it out.
        create(bob, 2, "夜跑", "1");
        long car = create(bob, 3, "拼车去海边", "1");
        InfoPageActivity module = openModule(10);
        ListView list = list(module);
        waitForTitles(list, R.id.title, "拼车去海边");
        clickRow(list, "拼车去海边", R.id.title);
        org.robolectric.shadows.ShadowActivity.IntentForResult open = openedForResult(module);
        TogatherDetailActivity post = launch(TogatherDetailActivity.class, open.intent);
        WebView page = post.findViewById(R.id.webView);

        callBridge(page, "createGroupTalk", "{\"cid\":\"act_" + car + "\"}");
        waitFor(() -> startedChat(post));
        assertEquals("act_" + car, new JSONObject(shadowOf(post).getNextStartedActivity().getStringExtra("obj")).getString("channelId"));
        assertTrue(chat.members("act_" + car).contains(annRole));
        callBridge(page, "createP2PTalk", "{\"user\":{\"nick_name\":\"Bob\",\"uid\":" + bob.id + ",\"rid\":" + bobRole + "}}");
        Intent p2p = shadowOf(post).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), p2p.getComponent().getClassName());
        // The private chat intent carries type 1.
        assertEquals(1, p2p.getIntExtra("type", 0));

        // The cache reads empty after the server's page showed: the rows go with the list.
        waitFor(() -> !ArticleManager.getArticlesByRoleId(annRole, 10).isEmpty());
        // Clears the cached rows for Ann's role and module type 10, once the list's load has
        // written them.
        ArticleManager.deleteArticles(annRole, 10);
        ((PublishModuleFragment) ReflectionHelpers.getField(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter(), "fragment")).loadLocalData();
        // No titles are passed, so this waits for an empty list.
        waitForTitles(list, R.id.title);
    }

    /** Publishing a together post from the module page, through its more settings; the list then shows it. */
    @Test
    public void publishTogetherPost() throws Exception {
        logInAnnWithBob();
        InfoPageActivity module = openModule(10);
        ListView list = list(module);
        click(module, R.id.navigationRightIcon);
        org.robolectric.shadows.ShadowActivity.IntentForResult write = openedForResult(module);
        // The module starts the publish screen with request code 106.
        assertEquals(106, write.requestCode);
        PublishTogertherActivity publish = launch(PublishTogertherActivity.class, write.intent);
        type(publish, R.id.title_et, "周末露营");
        type(publish, R.id.content_et, "带帐篷");
        click(publish, R.id.more_tv);
        // Opening the more settings before a time is chosen only shows a toast.
        assertEquals("请选择约伴时间", ShadowToast.getTextOfLatestToast());
        click(publish, R.id.time_tv);
        // Two pickers open in turn, and each confirm is followed by idling the looper so the next
        // dialog appears.
        for (int dialog = 0; dialog < 2; dialog++) { // the date, then the time
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(publish, R.id.add_image_tv);
        // The picker result hands back the image paths as a string array under
        // "extra_multiple_images_path".
        shadowOf(publish).receiveResult(openedForResult(publish).intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {ClubsTest.photo("camp.png").getPath()}));
        click(publish, R.id.more_tv);
        // The image is uploaded before the more-settings screen starts, so the test waits for that
        // start.
        waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null); // after the upload
        org.robolectric.shadows.ShadowActivity.IntentForResult moreIntent = openedForResult(publish);
        PostTogatherMoreActivity more = launch(PostTogatherMoreActivity.class, moreIntent.intent);
        ((android.widget.Spinner) more.findViewById(R.id.type_sp)).setSelection(1);
        click(more, R.id.navigationRightTextView);
        waitFor(more::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        long id = eventIdOf("周末露营");
        assertEquals("2", server.group(ActivityEndpoints.class).activity(id).get("mateTags"));
        assertEquals(3L, server.group(ActivityEndpoints.class).activity(id).get("activityType"));
        // Images hold the uploaded URL, not the local file path.
        assertTrue(((String) server.group(ActivityEndpoints.class).activity(id).get("images")).startsWith("http"));

        // An OK result from the more-settings screen finishes the publish screen.
        shadowOf(publish).receiveResult(moreIntent.intent, Activity.RESULT_OK, null);
        assertTrue(publish.isFinishing());
        // The publish screen's own result is passed on to the module, which then reloads its list.
        shadowOf(module).receiveResult(write.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        waitForTitles(list, R.id.title, "周末露营");
    }

    /** A page's attendees link (aid/19) lists the roles enrolled in the activity; a row opens the role's page. */
    @Test
    public void attendees() throws Exception {
        logInAnnWithBob();
        long run = create(bob, 2, "夜跑", "1");
        // getJoinInfo answers with a join record, and the id of the first one is the session that
        // paySuccess needs.
        String session = post(ann, "/v1/activity/getJoinInfo", "gid", String.valueOf(run), "rid", String.valueOf(annRole))
                .getAsJsonArray("joinActivityList").get(0).getAsJsonObject().get("id").getAsString();
        // Paying completes Ann's enrollment, which is what the attendee list shows.
        post(ann, "/v1/activity/paySuccess", "gid", String.valueOf(run), "rid", String.valueOf(annRole), "session", session);
        OperateAction action = new OperateAction();
        // Aid 20 opens the event detail for the actId and title in the parameter.
        action.setAid(20);
        action.setP("{\"actId\":" + run + ",\"title\":\"夜跑\"}");
        OperateActionHandler.handleAction(main, action);
        EventDetailActivity event = launch(EventDetailActivity.class, shadowOf(main).getNextStartedActivity());
        WebView page = event.findViewById(R.id.webView);
        // The attendee link is handed to the WebViewClient as if the page had navigated to it.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://_app.example/aid/19?actId=" + run + "&period=0");
        ActivityMemberListActivity members = launch(ActivityMemberListActivity.class, shadowOf(event).getNextStartedActivity());
        ListView rows = members.findViewById(R.id.listView);
        // Only Ann is enrolled, so the list waits for exactly one row.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        shadowOf(rows).performItemClick(0);
        Intent role = shadowOf(members).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), role.getComponent().getClassName());
        assertEquals(annRole, role.getLongExtra("extra_role_id", 0));
    }

    /** The Me tab's activities: the joined page lists what I lead and joined, the unpaid page what waits for payment. */
    @Test
    public void myActivities() throws Exception {
        logInAnnWithBob();
        long run = create(bob, 2, "夜跑", "1");
        long climb = create(bob, 2, "登山", "1");
        // Giving 登山 a cost leaves Ann's later join to it unpaid.
        server.group(ActivityEndpoints.class).activity(climb).put("cost", 20.0);
        create(ann, 3, "拼车", "1");
        create(bob, 3, "看电影", "1");
        String session = post(ann, "/v1/activity/getJoinInfo", "gid", String.valueOf(run), "rid", String.valueOf(annRole))
                .getAsJsonArray("joinActivityList").get(0).getAsJsonObject().get("id").getAsString();
        post(ann, "/v1/activity/paySuccess", "gid", String.valueOf(run), "rid", String.valueOf(annRole), "session", session);
        // Joining without paySuccess puts 登山 on the unpaid page.
        post(ann, "/v1/activity/getJoinInfo", "gid", String.valueOf(climb), "rid", String.valueOf(annRole));

        ViewGroup tabs = main.findViewById(R.id.main_bottom_tabs);
        // The Me tab is found by its label text, since the tabs are matched by content rather than
        // position.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).contains(main.getString(R.string.main_tab_me))) {
                tabs.getChildAt(i).performClick();
            }
        }
        click(main, R.id.me_activities);
        MyActivitiesActivity mine = launch(MyActivitiesActivity.class, shadowOf(main).getNextStartedActivity());
        android.support.v4.view.ViewPager pager = mine.findViewById(R.id.viewPager);
        // Page 0 lists the together post Ann leads and the event she paid for; Bob's 看电影, which
        // Ann neither leads nor joined, is expected to be absent.
        waitForPageTitles(pager, 0, "拼车", "夜跑");
        pager.setCurrentItem(1);
        waitForPageTitles(pager, 1, "登山");
    }

    /** Waits until the pager's page (its pages are added in order) lists these titles. */
    private static void waitForPageTitles(android.support.v4.view.ViewPager pager, int page, String... titles) {
        List<String> want = java.util.Arrays.asList(titles);
        waitFor(() -> {
            // Returns false until the pager has created that page, and relies on child index
            // matching page index.
            if (pager.getChildCount() <= page) {
                return false;
            }
            ListView list = list(pager.getChildAt(page), R.id.listview);
            layout(list);
            return titles(list, R.id.title).equals(want);
        });
    }

    /** The organiser deletes a together post from its page's share dialog; the page closes and the post is gone. */
    @Test
    public void deleteMyTogetherPost() throws Exception {
        logInAnnWithBob();
        // Ann leads this post, so her share dialog offers delete instead of report.
        long car = create(ann, 3, "拼车去海边", "1");
        InfoPageActivity module = openModule(10);
        ListView list = list(module);
        waitForTitles(list, R.id.title, "拼车去海边");
        clickRow(list, "拼车去海边", R.id.title);
        TogatherDetailActivity post = launch(TogatherDetailActivity.class, openedForResult(module).intent);
        click(post, R.id.navigationRightIcon);
        List<String> labels = dialogLabels();
        assertFalse(labels.contains("举报"));
        GridView grid = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(grid).performItemClick(labels.indexOf("删除"));
        waitFor(post::isFinishing);
        // After the delete, the server no longer holds the activity.
        assertEquals(null, server.group(ActivityEndpoints.class).activity(car));
    }
}
