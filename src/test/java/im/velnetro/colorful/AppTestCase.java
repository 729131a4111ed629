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
        server = Server.start(0);
        chat = ChatServer.start(0);
        System.setProperty("colorful.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServers() {
        System.clearProperty("colorful.server");
        chat.stop();
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The password as the login screen sends it. */
    protected static String passPhrase(String phone, String password) throws Exception {
        return AesCipher.encrypt(phone + "&VELNETRO&" + password, "YOUR_AES_KEY_16B");
    }

    /** A user on the server with one role in world 1. */
    protected Store.User addUser(String phone, String password, String nickname) throws Exception {
        Store.User user = server.store.addUser(phone, passPhrase(phone, password));
        Map<String, Object> world = new LinkedHashMap<>();
        world.put("interest_id", 1L);
        world.put("interest_name", "world");
        world.put("style", "blue");
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("nickname", nickname);
        role.put("interest_id", 1L);
        role.put("interest_name", "world");
        role.put("interest", world);
        server.store.addRole(user, role);
        return user;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** The activity the given one started last, as an Intent (null when none). */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity();
    }

    /** Logs in from the login screen as a user would; returns the started MainActivity. */
    protected MainActivity logIn(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        type(login, R.id.usernameEdt, phone);
        type(login, R.id.passwordEdt, password);
        click(login, R.id.loginBtn);
        waitFor(() -> login.isFinishing());
        Intent next = started(login);
        assertTrue(next != null && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        return launch(MainActivity.class, next);
    }
}
