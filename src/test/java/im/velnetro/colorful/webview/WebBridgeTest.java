/*
 * Robolectric tests of the screens the app opens from a web page's JS bridge, from
 * OperateActionHandler actions, from CardRouter cards and from links caught by a page's
 * WebViewClient. Each test logs in through logInAnn, triggers one route and reads the next started
 * intent from the activity shadow, checking the target class and extras. Bridge calls are answered
 * through bridgeAnswer. The operate and card helpers both start from the main screen and return
 * null when nothing started, which the tests use to check refused routes together with the toast
 * shown.
 */
package im.velnetro.colorful.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.*;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.av.hls.HLSUploadActivity;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.util.CardRouter;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Store;

/** The JS bridge, its handlers, and the routes of OperateActionHandler, CardRouter and BridgeWebViewClient. */
public class WebBridgeTest extends AppTestCase {

    /**
     * The logged-in screen that operate and card launch from.
     */
    private MainActivity main;
    private long myRole;

    /**
     * Adds Ann, logs in, and drains every intent the login started so each route check sees only
     * its own.
     */
    private void logInAnn() throws Exception {
        myRole = roleId(addUser("13800000001", "secret1", "Ann"));
        main = logIn("13800000001", "secret1");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the login's start of this screen is not one of the routes
        }
    }

    /** The screen the main screen opens for an OperateAction (as a banner or chat link would). */
    private Intent operate(int aid, String p) {
        OperateAction action = new OperateAction();
        action.setAid(aid);
        action.setP(p);
        OperateActionHandler.handleAction(main, action);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The card title is "t" plus the type, so card type 4 carries the title "t4".
     */
    private Intent card(int type, String click) {
        CommonCard card = new CommonCard();
        card.setCardType(type);
        card.setCardTitle("t" + type);
        card.setCardClick(click);
        CardRouter.openCard(main, card);
        return shadowOf(main).getNextStartedActivity();
    }

    private WebActivity openWebPage() {
        // Aid 2 opens a URL in WebActivity, and this page is the host for the bridge tests.
        Intent intent = operate(2, "http://www.app.example/site/app/act/index.html?aid=1");
        return launch(WebActivity.class, intent);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The page asks for the app's and the user's info and gets them back through the bridge. */
    @Test
    public void pageGetsAppAndUserInfo() throws Exception {
        logInAnn();
        WebView page = openWebPage().findViewById(R.id.webView);

        callBridge(page, "getAppInfo", "{}");
        // The answer is JSON with success 1 and an appInfo object.
        JSONObject app = new JSONObject(bridgeAnswer(page));
        assertEquals(1, app.getInt("success"));
        assertEquals("android", app.getJSONObject("appInfo").getString("os"));

        callBridge(page, "getUserInfo", "{}");
        JSONObject user = new JSONObject(bridgeAnswer(page)).getJSONObject("userInfo");
        // The user info carries the logged-in role id as rid and world 1 as iid.
        assertEquals(myRole, user.getLong("rid"));
        assertEquals("Ann", user.getString("nickname"));
        assertEquals(1, user.getLong("iid"));
    }

    /** PreviewImages opens the viewer, openMap the map, pageNotExist closes the page with a notice. */
    @Test
    public void pagePreviewsImagesOpensMapAndReportsMissingPage() throws Exception {
        logInAnn();
        WebActivity web = openWebPage();
        WebView page = web.findViewById(R.id.webView);

        // pos 1 becomes extra_index 1, and the URLs keep their order, so index 1 is b.jpg.
        callBridge(page, "previewImages", "{\"pos\":1,\"imgs\":[\"http://img/a.jpg\",\"http://img/b.jpg\"]}");
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertOpens(ImageViewerActivity.class, viewer);
        assertEquals(1, viewer.getIntExtra("extra_index", -1));
        assertEquals("http://img/b.jpg", viewer.getStringArrayExtra("extra_urls")[1]);

        callBridge(page, "openMap", "{\"lat\":31.2,\"lng\":121.5}");
        Intent map = shadowOf(web).getNextStartedActivity();
        assertOpens(MapShowActivity.class, map);
        assertEquals(121.5, map.getDoubleExtra("lng", 0), 1e-9);
        // Launching checks that the map screen can start from the intent the bridge built.
        launch(MapShowActivity.class, map);

        callBridge(page, "pageNotExist", "{}");
        assertEquals("页面不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    /** A page the app opens is loaded from the server replacement, not its *.example host. */
    @Test
    public void pageIsLoadedFromTheServerReplacement() throws Exception {
        logInAnn();
        WebView page = openWebPage().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:" + server.port() + "/site/app/act/index.html?aid=1", shadowOf(page).getLastLoadedUrl());
    }

    /** A message naming no handler goes to the default handler; an unknown name gets no answer. */
    @Test
    public void bridgeMessagesWithoutKnownHandler() throws Exception {
        logInAnn();
        WebView page = openWebPage().findViewById(R.id.webView);
        // A null handler name reaches the default handler, which answers with fixed text.
        callBridge(page, null, "x");
        assertEquals("DefaultHandler response data", bridgeAnswer(page));
        callBridge(page, "noSuchHandler", "{}");
        assertNull(bridgeAnswer(page));
    }

    /** On a topic's page the page follows and favourites the topic, then starts a chat with its author. */
    @Test
    public void topicPageFollowFavouriteAndChat() throws Exception {
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        long bobRole = roleId(bob);
        // Bob's topic is created through the server so its real id can be put into the card.
        long topic = post(bob, "/v1/subject/add", "rid", String.valueOf(bobRole), "title", "徒步路线").get("id").getAsLong();
        logInAnn();
        // Card type 1000 opens the topic page with the id as the long extra "topic_id".
        Intent open = card(1000, "{\"id\":" + topic + "}");
        assertEquals(topic, open.getLongExtra("topic_id", -1));
        TopicDetailActivity topicPage = launch(TopicDetailActivity.class, open);
        WebView page = topicPage.findViewById(R.id.webView);

        callBridge(page, "toggleTopicAttent", "{}");
        callBridge(page, "toggleFavorite", "{\"set\":1}");
        callBridge(page, "createP2PTalk", "{\"user\":{\"nick_name\":\"Bob\",\"uid\":" + bob.id + ",\"rid\":" + bobRole + "}}");
        Intent chat = shadowOf(topicPage).getNextStartedActivity();
        assertOpens(ChatActivity.class, chat);
        JSONObject conversation = new JSONObject(chat.getStringExtra("obj"));
        assertEquals("Bob", conversation.getString("name"));
        // The private channel id contains "_", Bob's user id, "_" and his role id.
        assertTrue(conversation.getString("channelId").contains("_" + bob.id + "_" + bobRole));

        topicPage.onBackPressed();
        Intent result = shadowOf(topicPage).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(topicPage).getResultCode());
        // change reports the follow and isPraise the favourite made through the bridge.
        assertTrue(result.getBooleanExtra("change", false));
        assertTrue(result.getBooleanExtra("isPraise", false));
    }

    /** A chat with oneself from a page is refused. */
    @Test
    public void topicPageRefusesChatWithOneself() throws Exception {
        logInAnn();
        // The user is looked up by the login name used in logInAnn.
        Store.User ann = server.store.userByName("13800000001");
        // The refusal depends only on the user sent, so any topic id will do.
        TopicDetailActivity topicPage = launch(TopicDetailActivity.class, card(1000, "{\"id\":5}"));
        WebView page = topicPage.findViewById(R.id.webView);
        // Sending the logged-in user's own uid and rid gets a toast and no chat.
        callBridge(page, "createP2PTalk", "{\"user\":{\"uid\":" + ann.id + ",\"rid\":" + roleId(ann) + "}}");
        assertEquals("不能跟自己聊天", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(topicPage).getNextStartedActivity());
    }

    /** Every OperateAction aid whose screen is in the build opens it. */
    @Test
    public void operateActionsOpenTheirScreens() throws Exception {
        logInAnn();
        // These aids all open MainActivity, which gets the aid in the int extra "action".
        for (int aid : new int[] {1, 3, 4, 5, 8, 10}) {
            Intent intent = operate(aid, "");
            assertOpens(MainActivity.class, intent);
            assertEquals(aid, intent.getIntExtra("action", 0));
        }
        assertEquals("http://x.example/p", operate(2, "http://x.example/p").getStringExtra("url"));
        assertEquals("88", operate(7, "88").getStringExtra("room_number"));
        assertOpens(InsertFriendActivity.class, operate(9, ""));
        // From "7_1" the part before the underscore becomes the string extra "id".
        assertEquals("7", operate(13, "7_1").getStringExtra("id"));
        assertEquals(42L, operate(14, "42").getLongExtra("extra_role_id", 0));
        // The club's channel id is "club_" followed by the parameter.
        Intent club = operate(15, "9");
        assertOpens(ClubInfoActivity.class, club);
        assertEquals("club_9", club.getStringExtra("channel_id"));
        assertOpens(NearbyFriendsActivity.class, operate(16, ""));
        assertOpens(NearbyClubsActivity.class, operate(17, ""));
        assertOpens(HOFActivity.class, operate(18, ""));
        String act = "{\"actId\":12,\"title\":\"A\"}";
        assertOpens(EventDetailActivity.class, operate(20, act));
        assertOpens(TogatherDetailActivity.class, operate(21, act));
        Intent note = operate(22, "{\"articleId\":\"3\",\"title\":\"N\"}");
        assertOpens(ArticleInfoActivity.class, note);
        assertTrue(note.getBooleanExtra("isNote", false));
        Intent detail = operate(23, act);
        assertOpens(ActivityDetailActivity.class, detail);
        assertEquals(12, new JSONObject(detail.getStringExtra("obj")).getLong("id"));
        // Aid 24 opens the module page and carries moduleType as EXTRA_MODULE_TYPE.
        Intent module = operate(24, "{\"iid\":1,\"moduleId\":6,\"moduleType\":9,\"moduleName\":\"活动\"}");
        assertOpens(InfoPageActivity.class, module);
        assertEquals(9, module.getIntExtra(InfoPageActivity.EXTRA_MODULE_TYPE, 0));
        // Module type 3 opens the HLS upload screen through this handler.
        assertOpens(HLSUploadActivity.class, operate(24, "{\"iid\":1,\"moduleType\":3}"));
        Intent order = operate(25, "{\"rid\":" + myRole + ",\"gid\":12,\"cid\":\"c\"}");
        assertOpens(OrderInfoActivity.class, order);
        assertEquals(12, order.getLongExtra("gid", 0));
        // gid 0 starts nothing and shows a notice instead.
        assertNull(operate(25, "{\"rid\":" + myRole + ",\"gid\":0}"));
        assertEquals("当前活动不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Every card type opens its screen; an unknown type asks to upgrade, bad JSON says so. */
    @Test
    public void cardsOpenTheirScreens() throws Exception {
        logInAnn();
        // A type 0 card delegates to the aid in its click JSON, here 18.
        assertOpens(HOFActivity.class, card(0, "{\"aid\":18}"));
        assertEquals("r1", card(3, "{\"roomNo\":\"r1\"}").getStringExtra("room_number"));
        Intent activity = card(4, "{\"id\":21}");
        assertOpens(ActivityDetailActivity.class, activity);
        assertEquals("t4", new JSONObject(activity.getStringExtra("obj")).getString("title"));
        Intent event = card(9, "{\"id\":22,\"uiid\":3}");
        assertOpens(EventDetailActivity.class, event);
        assertEquals(22, new JSONObject(event.getStringExtra("obj")).getLong("id"));
        Intent together = card(10, "{\"id\":23,\"leaderRid\":5}");
        assertOpens(TogatherDetailActivity.class, together);
        assertEquals(5, new JSONObject(together.getStringExtra("obj")).getLong("leaderRid"));
        Intent note = card(11, "{\"id\":\"24\",\"title\":\"N\"}");
        assertOpens(ArticleInfoActivity.class, note);
        assertEquals("24", note.getStringExtra("id"));
        assertEquals(25, card(1000, "{\"id\":25}").getLongExtra("topic_id", 0));
        Intent floor = card(1001, "{\"id\":26,\"title\":\"F\"}");
        assertOpens(TopicFloorDetailActivity.class, floor);
        assertEquals(26, floor.getLongExtra("id", 0));
        assertEquals("club_27", card(1002, "{\"id\":27}").getStringExtra("channel_id"));
        // Unknown type 77 starts nothing and asks for an upgrade.
        assertNull(card(77, "{}"));
        assertEquals("当前版本过低，查看详情请升级到最新版本", ShadowToast.getTextOfLatestToast());
        // Click data that is not valid JSON starts nothing and shows a parameter error.
        assertNull(card(9, "not json"));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    /** The page links BridgeWebViewClient routes open their screens; tel: opens the dialer. */
    @Test
    public void pageLinksOpenTheirScreens() throws Exception {
        logInAnn();
        WebActivity web = openWebPage();
        WebView page = web.findViewById(R.id.webView);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // Links on this host are routed by the number after /aid/.
        String app = "http://_app.example/aid/";
        // Each pair is a path and query after the prefix, followed by the class it should start;
        // moduleType 3 here leads to LiveVideoListActivity.
        String[][] routes = {
                {"7?roomNo=r9", VideoPlayActivity.class.getName()},
                {"14?rid=42", PersonalPageActivity.class.getName()},
                {"15?cid=9", ClubInfoActivity.class.getName()},
                {"16/", NearbyFriendsActivity.class.getName()},
                {"17/", NearbyClubsActivity.class.getName()},
                {"18/", HOFActivity.class.getName()},
                {"19?actId=12&period=2", ActivityMemberListActivity.class.getName()},
                {"24?iid=1&moduleId=6&moduleType=10&moduleName=%E7%BA%A6%E4%BC%B4", InfoPageActivity.class.getName()},
                {"24?iid=1&moduleType=3", LiveVideoListActivity.class.getName()},
        };
        for (String[] route : routes) {
            assertTrue(client.shouldOverrideUrlLoading(page, app + route[0]));
            Intent intent = shadowOf(web).getNextStartedActivity();
            // The path is the failure message, so a failing assertion names the route.
            assertEquals(route[0], route[1], intent.getComponent().getClassName());
        }
        assertTrue(client.shouldOverrideUrlLoading(page, app + "19?actId=12&period=2"));
        Intent members = shadowOf(web).getNextStartedActivity();
        assertEquals(12, members.getLongExtra("activity_id", 0));
        // period arrives as a query string but is read back as a long extra.
        assertEquals(2, members.getLongExtra("period", 0));
        // The module name is percent-decoded, so %2B becomes "+" and %25 becomes "%".
        assertTrue(client.shouldOverrideUrlLoading(page, app + "24?iid=1&moduleId=6&moduleType=10&moduleName=%E7%BA%A6%E4%BC%B4%2B50%25"));
        assertEquals("约伴+50%", shadowOf(web).getNextStartedActivity().getStringExtra(InfoPageActivity.EXTRA_MODULE_NAME));
        // A tel: URL is handed to the dialer with the same data string.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:10086"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // Unknown aid 99 is still consumed, but it starts nothing and leaves the page open.
        assertTrue(client.shouldOverrideUrlLoading(page, app + "99/"));
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());
    }

    /** An article page's links report the article (aid/12) and open the hall of fame (aid/18). */
    @Test
    public void articlePageLinksOpenTheirScreens() throws Exception {
        logInAnn();
        // A type 11 card opens the article screen with the id "31".
        ArticleInfoActivity article = launch(ArticleInfoActivity.class, card(11, "{\"id\":\"31\",\"title\":\"N\"}"));
        WebView page = article.findViewById(R.id.webView);
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // On this host, aid 12 opens the report screen for this article with contentType 1.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://_company.example/aid/12/"));
        Intent report = shadowOf(article).getNextStartedActivity();
        assertOpens(ReportActivity.class, report);
        assertEquals("31", report.getStringExtra("id"));
        assertEquals(1, report.getIntExtra("contentType", 0));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://_company.example/aid/18/"));
        assertOpens(HOFActivity.class, shadowOf(article).getNextStartedActivity());
    }
}
