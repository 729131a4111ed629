/*
 * Gives Robolectric tests a live HTTP server and chat server per test and points the app at the
 * HTTP one through a system property, then drains the main looper, clears the property and stops
 * both servers afterwards. Helpers drive the app as a user would (launch, type, click, tap by
 * text, pull to refresh, scroll to the end, log in), and waitFor pumps the main looper while
 * answers arrive on other threads. Further helpers prepare server data directly and play the page
 * side of a web view's JS bridge.
 */
package im.velnetro.colorful;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.util.AesCipher;
import im.velnetro.company.juncai.R;
import server.ChatServer;
import server.Server;
import server.Store;

/**
 * Base of the tests that run the app against the server replacements: each test gets a fresh
 * HTTP server and chat server on 127.0.0.1, and the app's server setting points at them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected Server server;
    protected ChatServer chat;

    @Before
    public void startServers() throws Exception {
        // The port in use is always read back through port() rather than taken as 0.
        server = Server.start(0);
        chat = ChatServer.start(0);
        // Set before any activity launches, so every request in the test goes to this server.
        System.setProperty("colorful.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServers() {
        // what the test left queued (a frame, an answer) runs in it, not in the next test
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("colorful.server");
        chat.stop();
        server.stop();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Tests fail after 10 seconds of real time without the condition holding.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The clock moves on with real time, so delayed posts (list loads after 500 ms) run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives server and request threads time between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // One last check, so a condition that becomes true right at the deadline still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The password as the login screen sends it. */
    protected static String passPhrase(String phone, String password) throws Exception {
        // The phone and password are joined with a fixed separator and encrypted with a fixed key;
        // addUser stores this form, so a later logIn with the same pair sends a matching value.
        return AesCipher.encrypt(phone + "&VELNETRO&" + password, "YOUR_AES_KEY_16B");
    }

    /** A user on the server with one role in world 1. */
    protected Store.User addUser(String phone, String password, String nickname) throws Exception {
        Store.User user = server.store.addUser(phone, passPhrase(phone, password));
        Map<String, Object> world = new LinkedHashMap<>();
        // The role and its nested world both use interest id 1, so the user's single role belongs
        // to world 1.
        world.put("interest_id", 1L);
        world.put("interest_name", "world");
        world.put("style", "blue");
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("nickname", nickname);
        role.put("sex", 1);
        role.put("interest_id", 1L);
        role.put("interest_name", "world");
        role.put("interest", world);
        server.store.addRole(user, role);
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through creation to a visible, resumed state before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A disabled view fails the test here, since a user's tap on it would do nothing.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** The activity the given one started last, as an Intent (null when none). */
    protected static Intent started(Activity activity) {
        // Peeking leaves the intent queued, so later calls still see it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Logs in from the login screen as a user would; returns the started MainActivity. */
    protected MainActivity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // the screen's client info (the chat address) answers while a user types
        waitFor(() -> ChatServer.address().equals(im.velnetro.colorful.app.ColorfulApplication.chatIp));
        type(login, R.id.usernameEdt, phone);
        type(login, R.id.passwordEdt, password);
        click(login, R.id.loginBtn);
        // The login screen finishing is the sign that the server accepted the login.
        waitFor(() -> login.isFinishing());
        Intent next = started(login);
        assertTrue(next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        // The started intent is launched as given, so MainActivity gets whatever extras the login
        // screen put in it.
        return launch(MainActivity.class, next);
    }

    /** The id of the user's (first) role on the server. */
    protected long roleId(Store.User user) {
        // Read through Number so an integer or long id both work.
        return ((Number) server.store.rolesOf(user).get(0).get("id")).longValue();
    }

    /** Posts a form to the server replacement as the user (setup only); returns its JSON reply. */
    protected com.google.gson.JsonObject post(Store.User user, String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            // Keys go in as written and only values are URL-encoded, e.g. ("a", "x y", "b", "1")
            // gives a=x+y&b=1; an odd count of arguments throws.
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(java.net.URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:" + server.port() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The bearer token comes from the store's login for this user, so the request acts as that
        // user.
        http.setRequestProperty("Authorization", "bearer " + server.store.login(user));
        http.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // HttpURLConnection throws here on an error status, failing the setup; the body must be a
        // JSON object.
        try (java.io.InputStream in = http.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** Drags the list down past the refresh threshold and lets go, as a user pulls to refresh. */
    protected static void pullToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<?> list) {
        long t = android.os.SystemClock.uptimeMillis();
        // 600 dp in pixels; the drag starts 1 px from the top and moves down in four equal steps
        // 20 ms apart, releasing at 100 ms.
        float y = 600 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 1, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 10, y * i / 4, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Scrolls the list to its last row, as a user does to load more. */
    protected static void scrollToEnd(android.widget.ListView list) {
        list.setSelection(list.getCount() - 1);
        // Idling lets the list lay out at its new position and run its scroll callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls a handler of a page's JS bridge as the page's script would (its script does not run
     * here): the page has loaded, it signals a message (vc://), and hands over its queue
     * (vc://return/_fetchQueue/...) when the app asks for it. A null handler means the default one.
     */
    protected static void callBridge(android.webkit.WebView page, String handler, String data) throws Exception {
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageFinished(page, page.getUrl());
        // Tells the app a message is waiting; the 200 ms idle then lets it ask the page for its
        // queue.
        client.shouldOverrideUrlLoading(page, "vc://__QUEUE_MESSAGE__/");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The callback id page_cb is what bridgeAnswer looks for in the app's reply.
        org.json.JSONObject message = new org.json.JSONObject().put("data", data).put("callbackId", "page_cb");
        if (handler != null) {
            message.put("handlerName", handler);
        }
        client.shouldOverrideUrlLoading(page, "vc://return/_fetchQueue/"
                + java.net.URLEncoder.encode(new org.json.JSONArray().put(message).toString(), "UTF-8"));
    }

    /** The answer the app last handed the page for callBridge (its responseData), or null. */
    protected static String bridgeAnswer(android.webkit.WebView page) throws Exception {
        String js = shadowOf(page).getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // The quoted argument runs from the prefix to the last closing quote and parenthesis.
        String literal = js.substring(prefix.length(), js.lastIndexOf("');"));
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            // Each backslash keeps only the character after it, e.g. \" becomes " and \\ becomes
            // \; a lone backslash at the end is kept as is.
            text.append(c == '\\' && ++i < literal.length() ? literal.charAt(i) : c);
        }
        org.json.JSONObject message = new org.json.JSONObject(text.toString());
        // Replies to other callbacks give null, as does a reply without responseData.
        return "page_cb".equals(message.optString("responseId")) ? message.optString("responseData", null) : null;
    }

    /** Shown and not scrolled away (pager pages lie side by side). */
    protected static boolean onScreen(View view) {
        // getGlobalVisibleRect is false when the view is clipped away entirely, as with an
        // off-screen pager page.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The on-screen view with this id under root, or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T shown(View root, int id) {
        // Depth-first in child order, so the first match wins; a view that is not a group skips
        // the loop.
        if (root.getId() == id && onScreen(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = shown(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The on-screen text view showing exactly this text under root, or null. */
    protected static TextView text(View root, String text) {
        // Matches the whole text exactly, not a part of it.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && onScreen(root)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text under root: the nearest clickable view holding it, or its row in a list. */
    protected static void tap(View root, String text) {
        // Idling first lets pending layout and posts finish, so the text is found where it is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        View view = text(root, text);
        assertTrue("no " + text, view != null);
        // Climbs to the first ancestor with a click listener, or stops at a list row when the text
        // sits in one.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            // A list row is clicked through its list, with its position and item id, as a real tap
            // would do.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
    }

    /** The page a web view's URL names, as the server replacement serves it. */
    protected static String fetch(String url) throws Exception {
        // The whole body is read and decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(im.velnetro.colorful.net.ServerConfig.rewrite(url)).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The root view of the latest dialog shown. */
    protected static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
