/*
 * Drives the app's location features end to end under Robolectric against a local test server,
 * with Ann as the signed-in user and Bob and Cat as other roles. Each test seeds the server with
 * positions through at(), fixes the device's position with placeDevice(), logs in, walks the
 * screens by clicking views, and then checks the rendered rows or what the server now holds.
 * Position state lives in statics and preferences that outlive a single test, so freshProcess()
 * must run first to reset them. Most waits poll with waitFor, and the location timeouts are passed
 * by idling the main looper for a fixed time.
 */
package im.velnetro.colorful.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.metallica.socket.MetallicaClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.InsertFriendActivity;
import im.velnetro.colorful.activity.LeidaActivity;
import im.velnetro.colorful.activity.LocationSendActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MapShowActivity;
import im.velnetro.colorful.activity.NearbyFriendsActivity;
import im.velnetro.colorful.activity.NearbyMsgbirdsActivity;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.activity.SendBirdMsgActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.service.LocationService;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.wheels.wheel.WheelView;
import im.velnetro.company.juncai.R;
import server.FriendEndpoints;
import server.Store;

/** Nearby friends and pigeons, sending a pigeon, the radar, maps, picking a place, the location service. */
public class NearbyTest extends AppTestCase {
    /**
     * Base point for every position in these tests; other places are offsets in metres north of
     * it, so the expected distances between users are exact.
     */
    static final double LAT = 22.54;
    static final double LNG = 113.93;
    /**
     * Users created fresh before each test; their role ids key both server requests and the app's
     * preferences.
     */
    private Store.User ann;
    private Store.User bob;
    private Store.User cat;

    /**
     * A fresh app process has no position and no location client yet; Robolectric keeps static
     * fields from the tests before, so they are cleared here.
     */
    @Before
    public void freshProcess() throws Exception {
        // Each class has one static field cleared by reflection: lastLocation on LocationService
        // and client on LocationHelper. Without this, a position or client left over from an
        // earlier test would let the no-position cases find a fix.
        for (Class<?> type : new Class<?>[] {LocationService.class, LocationHelper.class}) {
            java.lang.reflect.Field field = type.getDeclaredField(type == LocationService.class ? "lastLocation" : "client");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Location permissions are granted up front so no screen stops to ask for them during a
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ann = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
        cat = addUser("13800000003", "secret3", "Cat");
        // Bob and Cat get different sex values on their first role; the gender filter in
        // nearbyFriendsFilterAndClear expects exactly one of them under each choice.
        server.store.rolesOf(bob).get(0).put("sex", 1);
        server.store.rolesOf(cat).get(0).put("sex", 2);
    }

    /** The device's network provider reports this place (metres north of LAT, LNG). */
    static void placeDevice(double metresNorth) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // Dividing by 111195 turns metres into degrees of latitude. For example, 1000 metres adds
        // about 0.008993 degrees, and longitude stays fixed so the offset is purely north.
        fix.setLatitude(LAT + metresNorth / 111195);
        fix.setLongitude(LNG);
        // The fix is stamped with the current time, so the app sees it as a new reading rather
        // than a stale one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The user's role reports itself at a place on the server (setup only); returns the reply. */
    private JsonObject at(Store.User user, String path, double metresNorth, String... more) throws Exception {
        // The form alternates keys and values: the acting role, then the position worked out as in
        // placeDevice, then any extra pairs from more. For example, passing "content", "Lost keys"
        // adds one more field.
        List<String> form = new ArrayList<>(List.of("baseRoleId", "" + roleId(user), "latitude", "" + (LAT + metresNorth / 111195),
                "longitude", "" + LNG));
        form.addAll(List.of(more));
        JsonObject reply = post(user, path, form.toArray(new String[0]));
        // Setup has to succeed for the test to mean anything, so any reply without success fails
        // at once, with the whole reply as the message.
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply;
    }

    /** The nicknames in a nearby list of the server's reply. */
    private static List<String> nicknames(JsonObject reply) {
        List<String> names = new ArrayList<>();
        // Reads the locations array of the reply, taking each entry's roles.nickname in server
        // order, which the tests treat as nearest first.
        for (com.google.gson.JsonElement item : reply.getAsJsonArray("locations")) {
            names.add(item.getAsJsonObject().getAsJsonObject("roles").get("nickname").getAsString());
        }
        return names;
    }

    /**
     * Ann's device is placed at the base point before logging in, so the app already has a fix
     * when the first screen asks for one.
     */
    private MainActivity annHere() {
        placeDevice(0);
        return logIn("13800000001", "secret1");
    }

    /** Opens an entry of the discovery tab; returns the screen it starts. */
    private static <T extends Activity> T discovery(MainActivity main, int entry, Class<T> type) {
        // Entries of the discovery tab exist only after the tab is shown, so the test waits for
        // the entry view before clicking it.
        tab(main, R.string.main_tab_discovery).performClick();
        waitFor(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        Intent next = started(main);
        // Checks that the click started the expected screen before launching it from that same
        // intent, so the screen receives whatever extras the app set.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    static View tab(MainActivity main, int titleRes) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_bottom_tabs);
        // Tabs are found by their visible title rather than by position, so reordering the tabs
        // does not break the lookup; a missing title fails with the wanted name.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.tab_title);
            if (title != null && title.getText().toString().equals(main.getString(titleRes))) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + main.getString(titleRes));
    }

    private static ListView list(Activity activity) {
        // The pull-to-refresh widget wraps a plain ListView; the rows and header views belong to
        // that inner list.
        return ((PullToRefreshListView) activity.findViewById(R.id.lv)).getRefreshableView();
    }

    /** "name distance content" of each nearby row. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only data items are rendered. Other adapter entries are skipped, and each remaining
            // row is built fresh through getView.
            if (adapter.getItem(i) instanceof LocationRoles || adapter.getItem(i) instanceof LocationPigeon) {
                View row = adapter.getView(i, null, list);
                // Name, distance and content are joined with spaces and trimmed. For a user row
                // the content is empty, so "Bob 300米 " becomes "Bob 300米".
                rows.add((text(row, R.id.nearby_name) + " " + text(row, R.id.nearby_distance) + " " + text(row, R.id.nearby_content)).trim());
            }
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void dialogClick(int id) {
        // Acts on the newest dialog, so the options dialog must have just been opened by the click
        // before this call.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Roles near me nearest first, filtered by gender; clearing my position drops me from others' lists. */
    @Test
    public void nearbyFriendsFilterAndClear() throws Exception {
        // Cat and Bob report themselves 800 and 300 metres north, so Ann at the base point expects
        // Bob first, then Cat.
        at(cat, "/v1/lbs/nearby/users/list", 800);
        at(bob, "/v1/lbs/nearby/users/list", 300);
        NearbyFriendsActivity nearby = discovery(annHere(), R.id.llNearbyFriends, NearbyFriendsActivity.class);
        ListView list = list(nearby);
        waitFor(() -> rows(list).equals(List.of("Bob 300米", "Cat 800米")));
        // Bob's own query now lists Ann, which shows that opening the screen also reported Ann's
        // position to the server.
        assertEquals(List.of("Ann", "Cat"), nicknames(at(bob, "/v1/lbs/nearby/users/list", 300)));

        // Each filter choice needs the options dialog opened again, because a choice closes it.
        click(nearby, R.id.navigationRightIcon);
        dialogClick(R.id.see_wm_tv);
        waitFor(() -> rows(list).equals(List.of("Cat 800米")));
        click(nearby, R.id.navigationRightIcon);
        dialogClick(R.id.see_man_tv);
        waitFor(() -> rows(list).equals(List.of("Bob 300米")));

        click(nearby, R.id.navigationRightIcon);
        // Clearing the position closes the screen. Afterwards Bob no longer sees Ann, and the
        // foot_print preference for Ann's role is set to false; the default of true proves the
        // value was written.
        dialogClick(R.id.clear_tv);
        waitFor(nearby::isFinishing);
        assertEquals(List.of("Cat"), nicknames(at(bob, "/v1/lbs/nearby/users/list", 300)));
        assertFalse(PrefsUtil.getBoolean("foot_print" + roleId(ann), true));
    }

    /** Pigeons of others near me with their distance and text; tapping one opens the sender's page. */
    @Test
    public void nearbyPigeonsOpenSender() throws Exception {
        // The pigeons are 500 and 2500 metres away, so the rows show both distance formats: 500 as
        // "500米" and 2500 as "2.5公里".
        at(bob, "/v1/lbs/pigeons/create", 500, "content", "Coffee at noon?", "liveDays", "2");
        at(cat, "/v1/lbs/pigeons/create", 2500, "content", "Lost keys", "liveDays", "1");
        NearbyMsgbirdsActivity pigeons = discovery(annHere(), R.id.llNearbyMsgBirds, NearbyMsgbirdsActivity.class);
        ListView list = list(pigeons);
        waitFor(() -> rows(list).equals(List.of("Bob 500米 Coffee at noon?", "Cat 2.5公里 Lost keys")));
        // Header views added by the pull-to-refresh list come before the data, so the first data
        // row sits at the header count, not at zero.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, 0);
        Intent page = started(pigeons);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        // The personal page opened for the nearest pigeon carries Bob's role id.
        assertEquals(roleId(bob), page.getLongExtra("extra_role_id", 0));
    }

    /** A pigeon with a lifetime picked on the wheel reaches the server at my place; others nearby see it. */
    @Test
    public void sendPigeonWithLifetime() throws Exception {
        NearbyMsgbirdsActivity pigeons = discovery(annHere(), R.id.llNearbyMsgBirds, NearbyMsgbirdsActivity.class);
        click(pigeons, R.id.navigationRightTextView);
        // The send screen is started for a result, so its intent is read from the queue of
        // activities started for a result.
        Intent sendIntent = shadowOf(pigeons).getNextStartedActivityForResult().intent;
        SendBirdMsgActivity send = launch(SendBirdMsgActivity.class, sendIntent);
        type(send, R.id.send_bird_et, "Lost cat, grey");
        ((WheelView) send.findViewById(R.id.live_time_wheel)).setCurrentItem(2);
        assertEquals("存活时间     3天", text(send.getWindow().getDecorView(), R.id.live_time_tv));
        click(send, R.id.navigationRightTextView);
        waitFor(send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // Bob queries from Ann's exact spot, so the only pigeon is Ann's. Its distance is checked
        // to within one metre of zero, proving the pigeon carried her position.
        assertEquals(List.of("Ann"), nicknames(at(bob, "/v1/lbs/nearby/pigeons/list", 0)));
        JsonObject pigeon = at(bob, "/v1/lbs/nearby/pigeons/list", 0).getAsJsonArray("locations").get(0).getAsJsonObject();
        assertEquals("Lost cat, grey", pigeon.get("content").getAsString());
        assertEquals(0, pigeon.get("distance").getAsDouble(), 1);
    }

    /** The radar shows roles within reach; one that asks me meanwhile is marked, and adding it makes us friends. */
    @Test
    public void radarFindsAndAddsFriend() throws Exception {
        // Bob is 200 metres away and Cat is 5 km away; the radar is expected to show Bob and leave
        // Cat out.
        at(bob, "/v1/lbs/radar/users/list", 200);
        at(cat, "/v1/lbs/radar/users/list", 5000);
        MainActivity main = annHere();
        // The chat connection has to be up first, because the radar must update while it is open
        // when Bob applies later.
        waitFor(ColorfulMessageService::isConnected);
        tab(main, R.string.main_tab_contacts).performClick();
        waitFor(() -> main.findViewById(R.id.contacts_new_friends) != null);
        main.findViewById(R.id.contacts_new_friends).performClick();
        NewFriendsActivity requests = launch(NewFriendsActivity.class, started(main));
        click(requests, R.id.navigationRightTextView);
        InsertFriendActivity add = launch(InsertFriendActivity.class, started(requests));
        add.findViewById(R.id.leida_add_friend).performClick();
        // The radar is built with an ActivityController kept in screen so it can be shut down
        // through its lifecycle at the end.
        org.robolectric.android.controller.ActivityController<LeidaActivity> screen =
                Robolectric.buildActivity(LeidaActivity.class, started(add)).setup();
        LeidaActivity radar = screen.get();
        ViewGroup container = (ViewGroup) radar.findViewById(R.id.radar_container);
        // Each found role appears as a status view tagged with its role id; it stays invisible
        // until that role has asked to be friends.
        waitFor(() -> container.findViewWithTag(roleId(bob)) != null);
        assertTrue(container.findViewWithTag(roleId(cat)) == null);
        View status = container.findViewWithTag(roleId(bob));
        assertEquals(View.INVISIBLE, status.getVisibility());

        // Bob's application is made on the server while the radar is open, and the radar must then
        // show his status mark.
        post(bob, "/v1/friends/apply", "rid", "" + roleId(ann), "baseRoleId", "" + roleId(bob), "message", "hi");
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        ((View) status.getParent().getParent()).performClick();
        assertEquals("Bob", text(radar.getWindow().getDecorView(), R.id.radar_detail_name));
        assertEquals("请求添加你为朋友", text(radar.getWindow().getDecorView(), R.id.radar_detail_msg));
        click(radar, R.id.radar_detail_action);
        waitFor(() -> radar.findViewById(R.id.radar_detail).getVisibility() == View.GONE);
        // Confirming makes the two friends at once because Bob had already applied. Ann's
        // application to Bob carries a message built from her nickname.
        assertTrue(server.group(FriendEndpoints.class).areFriends(roleId(ann), roleId(bob)));
        assertEquals("我是Ann", server.group(FriendEndpoints.class).applicationsTo(roleId(bob)).get(0).get("message"));
        ((View) status.getParent().getParent()).performClick();
        waitFor(() -> "已经是你的朋友".equals(text(radar.getWindow().getDecorView(), R.id.radar_detail_action)));
        screen.pause().stop().destroy();
    }

    /** A location message in a chat opens the map at its point. */
    @Test
    public void chatLocationOpensMap() throws Exception {
        MainActivity main = annHere();
        waitFor(ColorfulMessageService::isConnected);
        // A second client logs in to the test chat server as Bob; his pushes are not needed, so
        // both listener callbacks do nothing.
        MetallicaClient bobApp = new MetallicaClient("127.0.0.1:" + chat.port(), new MetallicaClient.Listener() {
            @Override
            public void onPush(com.velnetro.metallica.protocol.MetallicaMessage.Message message) {
            }

            @Override
            public void onClosed() {
            }
        });
        bobApp.request("login", "{\"uid\":" + bob.id + ",\"rid\":" + roleId(bob) + ",\"nick_name\":\"Bob\"}", m -> { });
        // The conversation id puts Ann's user and role ids first and Bob's after, so the message
        // lands in Ann's chat with Bob.
        String cid = "p2p_" + ann.id + "_" + roleId(ann) + "_" + bob.id + "_" + roleId(bob);
        // Body type 5 carries a location object with an address and coordinates; the chat row
        // shows the address and the map shows the coordinates.
        bobApp.request("send", new JSONObject().put("cid", cid).put("tempID", 1)
                .put("sender", new JSONObject().put("uid", bob.id).put("roleID", roleId(bob)).put("nick_name", "Bob"))
                .put("body", new JSONObject().put("type", 5).put("time", System.currentTimeMillis())
                        .put("location", new JSONObject().put("address", "Nanshan Park").put("latitude", 22.53).put("longitude", 113.94)))
                .toString(), m -> { });
        tab(main, R.string.main_tab_messages).performClick();
        waitFor(() -> main.findViewById(R.id.conversation_list) != null
                && ((ListView) main.findViewById(R.id.conversation_list)).getAdapter().getCount() > 0);
        ListView conversations = main.findViewById(R.id.conversation_list);
        conversations.performItemClick(null, 0, 0);
        ChatActivity chatScreen = launch(ChatActivity.class, started(main));
        ListView messages = chatScreen.findViewById(R.id.chat_list);
        waitFor(() -> messages.getAdapter().getCount() > 0);
        // The newest message is the last adapter item, and its row is rendered fresh to read the
        // text and click its content.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertEquals("Nanshan Park", text(row, R.id.chat_text));
        row.findViewById(R.id.chat_content).performClick();
        Intent mapIntent = started(chatScreen);
        assertEquals(MapShowActivity.class.getName(), mapIntent.getComponent().getClassName());
        MapShowActivity map = launch(MapShowActivity.class, mapIntent);
        // The map is checked only for a text view showing the point as "latitude, longitude".
        assertTrue(find(map.getWindow().getDecorView(), "22.53, 113.94"));
        bobApp.close();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly; it stops at the first match.
     */
    private static boolean find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (find(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A topics page picks my place by name; the page keeps and shows it. */
    @Test
    public void pickLocationForTopicsPage() throws Exception {
        MainActivity main = annHere();
        OperateAction action = new OperateAction();
        // Action 24 with these module parameters opens the topics page; the assertion below checks
        // that InfoPageActivity is what starts.
        action.setAid(24);
        action.setP(new JSONObject().put("iid", 1).put("moduleId", 7).put("moduleType", 2).put("moduleName", "Nearby").toString());
        OperateActionHandler.handleAction(main, action);
        InfoPageActivity page = launch(InfoPageActivity.class, started(main));
        click(page, R.id.navigationRightTextView);
        Intent pickIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        LocationSendActivity pick = launch(LocationSendActivity.class, pickIntent);
        // The picker shows the device position with five decimals, while the map elsewhere shows
        // the same point as "22.54, 113.93".
        waitFor(() -> "22.54000, 113.93000".equals(text(pick.getWindow().getDecorView(), R.id.location_coords_tv)));
        assertTrue(find(pick.findViewById(R.id.location_map), "22.54, 113.93"));
        type(pick, R.id.location_name_et, "Nanshan Park");
        click(pick, R.id.navigationRightTextView);
        assertTrue(pick.isFinishing());
        // The picker's result is handed back to the page by hand, since the two screens were
        // launched separately.
        shadowOf(page).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("Nanshan Park", text(page.getWindow().getDecorView(), R.id.navigationRightTextView));
        // The chosen name and latitude are stored in preferences under keys built from Ann's role
        // id; the latitude is compared within 0.0001 degrees.
        assertEquals("Nanshan Park", PrefsUtil.getString("location" + roleId(ann), ""));
        assertEquals(LAT, PrefsUtil.getFloat("lat" + roleId(ann), 0), 0.0001);
    }

    /** The login screen starts the location service, which keeps the device's newest position. */
    @Test
    public void locationServiceKeepsPosition() throws Exception {
        placeDevice(0);
        logIn("13800000001", "secret1");
        Intent service = null;
        // Drains every service started so far and keeps the last LocationService intent, ignoring
        // any others started at login.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (LocationService.class.getName().equals(next.getComponent().getClassName())) {
                service = next;
            }
        }
        assertNotNull(service);
        // The service is driven by hand: create, then a start command with no flags and start id
        // 1.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        waitFor(LocationService::hasLocation);
        assertEquals(LAT, LocationService.getLatitude(), 1e-9);
        assertEquals(LNG, LocationService.getLongitude(), 1e-9);
        // a minute later (the service's interval) the device has moved 1 km north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The new fix arrives after the interval; the expected latitude moves by 1000/111195,
        // about 0.008993 degrees.
        placeDevice(1000);
        waitFor(() -> Math.abs(LocationService.getLatitude() - (LAT + 1000.0 / 111195)) < 1e-9);
    }

    /** Without any position: a pigeon is not sent (toast after the wait), the place picker says so; an empty pigeon is refused. */
    @Test
    public void noPositionYet() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both providers disabled and the statics cleared in freshProcess, no fix can ever
        // arrive.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        logIn("13800000001", "secret1");
        SendBirdMsgActivity send = launch(SendBirdMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), SendBirdMsgActivity.class));
        // An empty pigeon is refused at once with a toast, before any position is needed.
        click(send, R.id.navigationRightTextView);
        assertEquals("请输入信鸽内容", ShadowToast.getTextOfLatestToast());
        type(send, R.id.send_bird_et, "Anyone?");
        click(send, R.id.navigationRightTextView);
        // Idling 11 seconds passes the send screen's wait for a fix; it then shows the failure
        // toast and stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("定位失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // Bob reports a position first so that his pigeon query is valid; an empty list proves
        // Ann's pigeon never reached the server.
        at(bob, "/v1/lbs/nearby/users/list", 0);
        assertEquals(new JsonArray(), at(bob, "/v1/lbs/nearby/pigeons/list", 0).getAsJsonArray("locations"));

        LocationSendActivity pick = launch(LocationSendActivity.class, new Intent(send, LocationSendActivity.class));
        assertEquals("正在定位…", text(pick.getWindow().getDecorView(), R.id.location_coords_tv));
        // While the picker is still locating, its confirm button is disabled; after the wait, the
        // coordinate text changes to the failure message.
        assertFalse(pick.findViewById(R.id.navigationRightTextView).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("定位失败", text(pick.getWindow().getDecorView(), R.id.location_coords_tv));
    }
}
