/*
 * Test helpers for the club screens, run against an in-process server store. Each test starts with
 * the users Ann and Bob. The club and join helpers post straight to the server to set up data. The
 * remaining helpers walk the app's own screens: locating the device, logging in, opening the
 * discovery tab and the nearby list, then a club's profile and its settings. Screen changes go
 * through next, which checks and launches the last intent a screen started; deliver then hands a
 * finished screen's result back to the screen that started it.
 */
package im.velnetro.colorful.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ClubInfoActivity;
import im.velnetro.colorful.activity.EditClubInfoActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NearbyClubsActivity;
import im.velnetro.company.juncai.R;
import server.Store;

/** Clubs near (30, 120) on the server replacement, and the way from the app's start to them. */
abstract class ClubTestCase extends AppTestCase {
    /**
     * The coordinates every test device reports, and that club offsets are measured from.
     */
    static final double LAT = 30.0;
    static final double LNG = 120.0;
    Store.User ann;
    Store.User bob;

    /**
     * Runs before every test, so each test may log in as either user and create clubs for them
     * without further setup.
     */
    @Before
    public void addUsers() throws Exception {
        ann = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
    }

    /** The user's role makes a club north of (LAT, LNG) by that many metres (setup only); returns its id. */
    long club(Store.User owner, String name, double metresNorth) throws Exception {
        // The metre offset becomes a latitude offset by dividing by 111195, so 300 metres adds
        // about 0.0027 to LAT; longitude stays at LNG.
        com.google.gson.JsonObject reply = post(owner, "/v1/clubs/create", "baseRoleId", "" + roleId(owner), "name", name, "imgPath", "",
                "lat", "" + (LAT + metresNorth / 111195), "lng", "" + LNG);
        // The whole reply is the failure message, so a refusal shows the server's answer instead
        // of a bare false.
        assertTrue(reply.toString(), reply.get("success").getAsBoolean());
        return reply.getAsJsonObject("club").get("id").getAsLong();
    }

    /** The user's role asks to join (a type 0 club takes it at once; setup only). */
    void join(Store.User user, long cid) throws Exception {
        // Fails the test if the server does not report success, so later steps never run on a
        // missing application.
        assertTrue(post(user, "/v1/clubs/members/apply", "cid", "" + cid, "rid", "" + roleId(user)).get("success").getAsBoolean());
    }

    /** The device knows it is at (LAT, LNG); the shared location client starts afresh on this app. */
    static void locateHere() throws Exception {
        // Both permissions are granted before a location is simulated, so the app's permission
        // checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        // Stamped with the current time so the location counts as fresh when read.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
    }

    /** Logs in at (LAT, LNG). */
    MainActivity enter(String phone, String password) throws Exception {
        // The location is set up before logging in, so it is already there when the app first asks
        // for it.
        locateHere();
        return logIn(phone, password);
    }

    /** Opens the nearby clubs from the discovery tab; waits for the list. */
    static NearbyClubsActivity nearby(MainActivity main) {
        // The discovery tab is picked by its visible title, as a user would pick it.
        tap(main.findViewById(R.id.main_bottom_tabs), main.getString(R.string.main_tab_discovery));
        // The nearby clubs entry is not there right after the tab switch, so the click waits for
        // it to appear.
        waitFor(() -> main.findViewById(R.id.llNearbyClubs) != null);
        main.findViewById(R.id.llNearbyClubs).performClick();
        NearbyClubsActivity nearby = next(main, NearbyClubsActivity.class);
        // Returns only once the first page request has finished and the progress overlay is
        // hidden.
        waitFor(() -> !busy(nearby));
        return nearby;
    }

    NearbyClubsActivity nearby(String phone, String password) throws Exception {
        return nearby(enter(phone, password));
    }

    /** Opens the club's profile from the nearby list, as a user taps its row. */
    static ClubInfoActivity openClub(NearbyClubsActivity nearby, String name) {
        // The tap goes by the row's text, so the row must be in the list before it is tapped.
        waitFor(() -> names(list(nearby)).contains(name));
        tap(nearby.getWindow().getDecorView(), name);
        ClubInfoActivity info = next(nearby, ClubInfoActivity.class);
        // The profile counts as open once it shows the club's name and has no request still
        // running.
        waitFor(() -> name.contentEquals(((TextView) info.findViewById(R.id.club_name_tv)).getText()) && !busy(info));
        return info;
    }

    /** Logs in and opens the club's profile from the nearby list. */
    ClubInfoActivity openClub(String phone, String password, String name) throws Exception {
        return openClub(nearby(phone, password), name);
    }

    /** The screen's progress overlay shows (a request is on its way). */
    static boolean busy(im.velnetro.colorful.activity.BaseActivity screen) {
        return screen.getProgressContainer().getVisibility() == View.VISIBLE;
    }

    /** The club's settings from its profile's title bar. */
    static EditClubInfoActivity settings(ClubInfoActivity info) {
        click(info, R.id.navigationRightTextView);
        return next(info, EditClubInfoActivity.class);
    }

    /** Launches the screen the activity started last, after checking its type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Assertions, not casts, catch a wrong or missing screen, so a test fails with the
        // expected and actual class names.
        Intent intent = started(from);
        assertTrue("nothing started from " + from, intent != null);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Hands the result of the screen back to the one that started it (as the system does when it finishes). */
    static void deliver(Activity from, Activity screen) {
        // Only a finished screen has a result worth handing back.
        assertTrue(screen.isFinishing());
        // The screen's own starting intent identifies the request, and the result code and data
        // are the ones it set before finishing.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static ListView list(NearbyClubsActivity nearby) {
        // The pull-to-refresh widget wraps the real ListView that holds the rows.
        return ((PullToRefreshListView) nearby.findViewById(R.id.lv)).getRefreshableView();
    }

    /** The texts of the list's rows with this id, in order (headers and footers left out). */
    static List<String> column(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        // Header and footer rows are counted in the adapter, so they are cut from both ends; for
        // example, with one header, 21 clubs and one footer, the count is 23 and the indices run
        // from 1 to 21.
        int from = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        int to = list.getAdapter().getCount() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
        for (int i = from; i < to; i++) {
            // Each row is built fresh from the adapter rather than read from the screen, so rows
            // scrolled out of view are read too.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    static List<String> names(ListView list) {
        return column(list, R.id.nearby_name);
    }

    /** A user's drag up from the list's end: the list settles with its last row in view. */
    static void flingToEnd(ListView list) {
        // Jumps to the last row first, so the drag below starts at the list's end.
        list.setSelection(list.getCount() - 1);
        long t = SystemClock.uptimeMillis();
        // One pointer going down at y 300, five moves of 40 pixels upward every 10 ms, then up at
        // y 100: a 200-pixel upward drag over 60 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 10, 300 - 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 100, 0));
        // The condition holds at once; the call only gives the list the chance to settle after the
        // gesture that waitFor allows.
        waitFor(() -> true);
    }

    /** A row view of the list (as its adapter draws it) whose view with this id shows the text. */
    static View row(AdapterView<?> list, int id, String text) {
        // Every adapter position is tried, headers included; a row without the view is skipped
        // through the null check, and the first match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView view = row.findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the list's row whose view with this id shows the text. */
    static void tapRow(AdapterView<?> list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView view = row.findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                // Passes the position and the adapter's item id, the same values an item click
                // listener gets from a real tap.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
