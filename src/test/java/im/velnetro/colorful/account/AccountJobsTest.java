/*
 * Drives the login screen's account flows end to end under Robolectric, with the server
 * replacement behind them. The flows are phone login, refused login, remembered accounts,
 * registration with a server-issued code, password reset, first-role creation, third-party sign-in
 * and being logged out by another device. Each test launches real activities and follows the
 * intents they start by asserting the target class and then launching it. Activity results are
 * handed back explicitly with returnResult. The server's store and endpoint groups are read
 * directly to check what the app sent. The chat address and the sign-in stubs are shared statics,
 * so they are reset around every test.
 */
package im.velnetro.colorful.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.metallica.socket.MetallicaClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MentionActivity;
import im.velnetro.colorful.activity.forgetpassword.ForgetPasswordActivity;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.activity.register.NoCodeRegisterActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.HistoryAccount;
import im.velnetro.colorful.db.manager.HistoryAccountManager;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;
import im.velnetro.company.juncai.wxapi.WXEntryActivity;
import server.AccountEndpoints;
import server.ChatServer;
import server.Json;
import server.Store;
import server.WeixinEndpoints;

/** The account jobs from the login screen, against the server replacement. */
public class AccountJobsTest extends AppTestCase {

    @Before
    public void noChatAddressYet() {
        // chatIp is static on the application class. Clearing it means tests that wait for it to
        // become non-null see this test's own client-info answer, not a leftover from an earlier
        // test.
        ColorfulApplication.chatIp = null;
    }

    @After
    public void signInServicesBackToNoAccount() {
        // These static fields decide whether each third-party sign-in yields an account, and null
        // makes it end cancelled. A value left by one test would otherwise leak into the next.
        com.tencent.tauth.Tencent.signInAccount = null;
        com.sina.weibo.sdk.auth.sso.SsoHandler.signInAccount = null;
        com.tencent.mm.sdk.openapi.WXAPIFactory.signInCode = null;
    }

    private static LoginActivity openLogin() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The activity `from` started, which must be of the type; launched. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = started(from);
        assertNotNull(type.getSimpleName() + " not started", next);
        // Comparing class names makes a wrong screen fail with both names in the message instead
        // of failing later at launch.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The activity of the type started last from anywhere (the application's context too), launched. */
    private static <T extends Activity> T followApp(Class<T> type) {
        Intent next;
        // Drains the application's started-activity queue and discards intents for other classes
        // until one matches. Skipped intents are consumed, and an empty queue fails the assertion.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + " not started", next);
        } while (!type.getName().equals(next.getComponent().getClassName()));
        return launch(type, next);
    }

    /** Logs in on a new login screen; returns it, finished with MainActivity started. */
    private static LoginActivity signIn(String phone, String password) {
        LoginActivity login = openLogin();
        type(login, R.id.usernameEdt, phone);
        type(login, R.id.passwordEdt, password);
        click(login, R.id.loginBtn);
        // The login answer arrives asynchronously, so the test polls until the screen finishes
        // before reading the intent it started.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        return login;
    }

    /** Taps the shown view with this text in the view tree. */
    private static boolean tapText(View view, String text) {
        // A shown TextView, which includes buttons, matches only on its whole text. If the match
        // has no click listener, performClick returns false and the search goes on to later views.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapInDialog(String text) {
        // Only the most recently shown dialog is searched, and it must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue("no " + text, tapText(dialog.getWindow().getDecorView(), text));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Hands `from`'s result to `to`, which started it for a result. */
    private static void returnResult(Activity from, Activity to) {
        // from's own starting intent identifies the request, from which the shadow recovers the
        // request code. So `to` must be the activity that actually started `from` for a result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Registers from the login screen with the verify code; returns the screen it ends on. */
    private NoCodeRegisterActivity register(LoginActivity login, String phone, String password) {
        type(login, R.id.usernameEdt, phone);
        type(login, R.id.passwordEdt, password);
        click(login, R.id.registerTv);
        // Registration is started for a result with request code 1. returnResult later depends on
        // this recorded request.
        assertEquals(1, shadowOf(login).peekNextStartedActivityForResult().requestCode);
        NoCodeRegisterActivity register = follow(login, NoCodeRegisterActivity.class);
        // The phone and password typed on the login screen are carried over to the register
        // screen.
        assertEquals(phone, text(register, R.id.phoneEdt));
        assertEquals(password, text(register, R.id.passwordEdt));
        click(register, R.id.sendCodeBtn);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from the server's record of what it sent to this phone. It exists only
        // after the toast confirms the send request completed.
        type(register, R.id.codeEdt, server.group(AccountEndpoints.class).codeSentTo(phone));
        click(register, R.id.registerBtn);
        waitFor(register::isFinishing);
        return register;
    }

    @Test
    public void phoneLoginKeepsTheSessionAndRemembersTheAccount() throws Exception {
        Store.User ann = addUser("13800000011", "secret11", "Ann");
        MainActivity main = logIn("13800000011", "secret11");
        assertFalse(main.isFinishing());
        assertEquals(ann, server.store.userOfToken(ColorfulApplication.getToken()));
        assertEquals(ann.id, ColorfulApplication.getUid().longValue());
        assertEquals("Ann", ColorfulApplication.getCurrentRole().getNickname());
        // The history entry keeps the password in its passPhrase form, not as typed.
        HistoryAccount saved = HistoryAccountManager.getHistoryAccounts("").get(0);
        assertEquals("13800000011", saved.getPhone());
        assertEquals(passPhrase("13800000011", "secret11"), saved.getPwd());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        addUser("13800000012", "secret12", "Bob");
        LoginActivity login = openLogin();
        View loginBtn = login.findViewById(R.id.loginBtn);
        // The button stays disabled with the phone only, with a five-character password, and with
        // an empty phone. So enabling it needs more than both fields being non-empty.
        assertFalse(loginBtn.isEnabled());
        type(login, R.id.usernameEdt, "13800000012");
        assertFalse(loginBtn.isEnabled());
        type(login, R.id.passwordEdt, "12345");
        assertFalse(loginBtn.isEnabled());
        type(login, R.id.usernameEdt, "");
        type(login, R.id.passwordEdt, "wrong-password");
        assertFalse(loginBtn.isEnabled());

        // Both fields are now filled with a password long enough to enable the button. The
        // password is wrong, so nothing is started or remembered.
        type(login, R.id.usernameEdt, "13800000012");
        click(login, R.id.loginBtn);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(started(login));
        assertTrue(HistoryAccountManager.getHistoryAccounts("").isEmpty());
    }

    @Test
    public void chatConnectsWhenTheChatAddressAnswersAfterTheLoginScreenIsGone() throws Exception {
        addUser("13800000013", "secret13", "Cat");
        // The client-info request is captured and left unanswered, so login finishes and its
        // screen is destroyed before any chat address exists.
        List<com.sun.net.httpserver.HttpExchange> held = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.raw("/v1/client/info", held::add);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        type(login.get(), R.id.usernameEdt, "13800000013");
        type(login.get(), R.id.passwordEdt, "secret13");
        click(login.get(), R.id.loginBtn);
        waitFor(login.get()::isFinishing);
        Robolectric.buildActivity(MainActivity.class, started(login.get())).setup();
        // Destroying the login screen here shows that the chat connection does not depend on that
        // screen staying alive.
        login.pause().stop().destroy();
        assertFalse(ColorfulMessageService.isConnected());

        // Only the first held exchange is answered, with the chat server's address. The declared
        // length is the UTF-8 byte count, not the string length.
        byte[] body = Json.write(Json.ok("liveChatIp", ChatServer.address())).getBytes("UTF-8");
        held.get(0).sendResponseHeaders(200, body.length);
        held.get(0).getResponseBody().write(body);
        held.get(0).close();
        waitFor(ColorfulMessageService::isConnected);
    }

    @Test
    public void rememberedAccountIsPickedOrDeleted() throws Exception {
        Store.User cat = addUser("13800000013", "secret13", "Cat");
        addUser("13800000014", "secret14", "Dan");
        signIn("13800000013", "secret13");
        signIn("13800000014", "secret14");

        // the newest account is filled in; the other one is picked from the list under the field
        LoginActivity login = openLogin();
        AutoCompleteTextView username = login.findViewById(R.id.usernameEdt);
        assertEquals("13800000014", username.getText().toString());
        username.requestFocus();
        // Typing a prefix shared by both saved phones makes the drop-down offer both accounts.
        username.setText("138000000");
        // Robolectric's windows never report themselves visible, so the list the typed text opens
        // under the field is shown here as the field shows it
        username.showDropDown();
        assertTrue(username.isPopupShowing());
        // mPopup is the framework's private field holding the drop-down, and it is read here to
        // reach its list.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(username, "mPopup")).getListView();
        waitFor(() -> list.getChildCount() == 2);
        // The list is newest first, so position 1 is the earlier account. Signing in with it again
        // moves it to the front, which is why the newer phone's row is at index 1 in the panel
        // below.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertEquals("13800000013", username.getText().toString());
        click(login, R.id.loginBtn);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(cat, server.store.userOfToken(ColorfulApplication.getToken()));

        // Dan's account is deleted from the history panel
        login = openLogin();
        click(login, R.id.arrow_img);
        LinearLayout rows = login.findViewById(R.id.historyAccounts);
        assertEquals(2, rows.getChildCount());
        View danRow = rows.getChildAt(1);
        assertEquals("13800000014", ((HistoryAccount) danRow.getTag()).getPhone());
        // A long press reveals the row's clear icon. Both the row and the stored entry go only
        // after the dialog's confirm button is tapped.
        danRow.performLongClick();
        View clear = danRow.findViewById(R.id.accountClearImg);
        assertTrue(clear.isShown());
        clear.performClick();
        tapInDialog("删除");
        assertEquals(1, rows.getChildCount());
        List<HistoryAccount> left = HistoryAccountManager.getHistoryAccounts("");
        assertEquals(1, left.size());
        assertEquals("13800000013", left.get(0).getPhone());
    }

    @Test
    public void registerGoesOnToCreateTheFirstRole() throws Exception {
        LoginActivity login = openLogin();
        NoCodeRegisterActivity register = register(login, "13800000015", "newpass15");

        Store.User user = server.store.userByName("13800000015");
        assertEquals(passPhrase("13800000015", "newpass15"), user.password);
        assertEquals("13800000015", HistoryAccountManager.getHistoryAccounts("").get(0).getPhone());
        // Handing the register screen's result back makes the login screen finish itself.
        returnResult(register, login);
        assertTrue(login.isFinishing());

        // The role screen is started by the register screen, not by the login screen.
        CreateRoleActivity create = follow(register, CreateRoleActivity.class);
        assertEquals(user.id, create.getIntent().getLongExtra("extra_uid", 0));
        assertTrue(create.getIntent().getBooleanExtra("extra_first_role", false));
        assertEquals(login.getString(R.string.choose_interest), text(create, R.id.interestTv));
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneLogsIn() throws Exception {
        Store.User eve = addUser("13800000016", "oldpass16", "Eve");
        LoginActivity login = openLogin();
        type(login, R.id.usernameEdt, "13800000016");
        click(login, R.id.forgetPasswordTv);
        // The forgotten-password screen is started for a result with request code 3.
        assertEquals(3, shadowOf(login).peekNextStartedActivityForResult().requestCode);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        assertEquals("13800000016", text(forget, R.id.phoneEdt));

        click(forget, R.id.sendCodeBtn);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.codeEdt, server.group(AccountEndpoints.class).codeSentTo("13800000016"));
        type(forget, R.id.passwordEdt, "newpass16");
        click(forget, R.id.submitBtn);
        waitFor(forget::isFinishing);
        // The store's user object is updated in place, so the reset shows up on the object addUser
        // returned.
        assertEquals(passPhrase("13800000016", "newpass16"), eve.password);

        // The field is cleared first, so the assertion proves the phone comes back through the
        // reset screen's result.
        type(login, R.id.usernameEdt, "");
        returnResult(forget, login);
        assertEquals("13800000016", text(login, R.id.usernameEdt));
        type(login, R.id.passwordEdt, "newpass16");
        click(login, R.id.loginBtn);
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        assertEquals("Eve", ColorfulApplication.getCurrentRole().getNickname());
    }

    @Test
    public void madeUpCodeDoesNotResetThePassword() throws Exception {
        Store.User eve = addUser("13800000017", "oldpass17", "Eve");
        String password = eve.password;
        LoginActivity login = openLogin();
        type(login, R.id.usernameEdt, "13800000017");
        click(login, R.id.forgetPasswordTv);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        // No code was ever requested for this phone, so any typed code is refused and the stored
        // password is left as it was.
        type(forget, R.id.codeEdt, "123456");
        type(forget, R.id.passwordEdt, "newpass17");
        click(forget, R.id.submitBtn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(password, eve.password);
    }

    @Test
    public void firstRoleIsCreatedInAChosenWorld() throws Exception {
        NoCodeRegisterActivity register = register(openLogin(), "13800000017", "newpass17");
        CreateRoleActivity create = follow(register, CreateRoleActivity.class);
        type(create, R.id.nicknameEdt, "Fay");
        click(create, R.id.interestTv);

        ChooseInterestActivity choose = follow(create, ChooseInterestActivity.class);
        // Setting the caller gives the choose screen a calling activity, as it would have if it
        // had been started for a result.
        shadowOf(choose).setCallingActivity(new ComponentName(create, CreateRoleActivity.class));
        View root = choose.getWindow().getDecorView();
        // The interests load asynchronously, and tapText reports true only once a matching entry
        // accepts the click, so the tap is retried until then.
        waitFor(() -> tapText(root, "户外"));
        click(choose, R.id.navigationRightTextView);
        assertTrue(choose.isFinishing());
        returnResult(choose, create);
        assertEquals("户外", text(create, R.id.interestTv));

        click(create, R.id.createBtn);
        waitFor(create::isFinishing);
        follow(create, MainActivity.class);
        Store.User fay = server.store.userByName("13800000017");
        assertEquals(1, server.store.rolesOf(fay).size());
        assertEquals("Fay", server.store.rolesOf(fay).get(0).get("nickname"));
        assertEquals(1L, server.store.rolesOf(fay).get(0).get("interest_id"));
        assertEquals(roleId(fay), ColorfulApplication.getCurrentRole().getId().longValue());
        // The new role is both the current role in the app and the user's last role on the server.
        assertEquals(roleId(fay), fay.lastRoleId);
    }

    @Test
    public void thirdPartySignInWithNoAccountEndsCancelled() {
        LoginActivity login = openLogin();
        click(login, R.id.qqLogin);
        // With every stub field null, each sign-in ends in its cancel toast and the login screen
        // stays open.
        waitFor(() -> "已取消QQ登录".equals(ShadowToast.getTextOfLatestToast()));
        click(login, R.id.weibo_btn);
        waitFor(() -> "已取消微博登录".equals(ShadowToast.getTextOfLatestToast()));
        click(login, R.id.wxLogin);
        // The wx entry activity is started from the application's context, not the login screen,
        // so followApp searches the application's queue.
        WXEntryActivity entry = followApp(WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertEquals(login.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdPartySignInWithAnAccountGoesOnToTheFirstRole() throws Exception {
        // A non-null account object makes this sign-in succeed, and the server then holds a user
        // named by the openid.
        com.tencent.tauth.Tencent.signInAccount = new JSONObject()
                .put("openid", "qq-open-1").put("access_token", "qq-token").put("expires_in", "7200");
        LoginActivity login = openLogin();
        click(login, R.id.qqLogin);
        waitFor(login::isFinishing);
        assertEquals(server.store.userByName("qq-open-1").id, follow(login, CreateRoleActivity.class)
                .getIntent().getLongExtra("extra_uid", 0));

        Bundle weibo = new Bundle();
        weibo.putString("uid", "wb-1");
        weibo.putString("access_token", "wb-token");
        com.sina.weibo.sdk.auth.sso.SsoHandler.signInAccount = weibo;
        login = openLogin();
        click(login, R.id.weibo_btn);
        waitFor(login::isFinishing);
        assertEquals(server.store.userByName("wb-1").id, follow(login, CreateRoleActivity.class)
                .getIntent().getLongExtra("extra_uid", 0));

        // The code is registered with the server's weixin group, and the nickname given here is
        // expected prefilled on the role screen.
        server.group(WeixinEndpoints.class).addAccount("wx-code-1", "wx-open-1", "微信小明", 2);
        com.tencent.mm.sdk.openapi.WXAPIFactory.signInCode = "wx-code-1";
        LoginActivity wxLogin = openLogin();
        click(wxLogin, R.id.wxLogin);
        followApp(WXEntryActivity.class);
        waitFor(wxLogin::isFinishing);
        CreateRoleActivity create = follow(wxLogin, CreateRoleActivity.class);
        assertEquals(server.store.userByName("wx-open-1").id, create.getIntent().getLongExtra("extra_uid", 0));
        assertEquals("微信小明", text(create, R.id.nicknameEdt));
        assertEquals(server.store.userByName("wx-open-1"), server.store.userOfToken(ColorfulApplication.getToken()));
    }

    @Test
    public void loginOnAnotherDeviceShowsTheNoticeAndBackToLogin() throws Exception {
        Store.User gus = addUser("13800000018", "secret18", "Gus");
        LoginActivity login = signIn("13800000018", "secret18");
        waitFor(() -> ChatServer.address().equals(ColorfulApplication.chatIp)); // client info, asked by the login screen
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(login)).setup();
        waitFor(ColorfulMessageService::isConnected);

        // The payload names the same user and role but a different device id, which the next line
        // checks.
        JSONObject other = new JSONObject().put("uid", gus.id).put("rid", roleId(gus))
                .put("nick_name", "Gus").put("avatar", "").put("device", "another-phone");
        assertFalse("another-phone".equals(CommonUtils.getDeviceId()));
        // A second chat client on the same address logs in as this user. Its push and close
        // callbacks are deliberately empty.
        MetallicaClient otherDevice = new MetallicaClient(ColorfulApplication.chatIp, new MetallicaClient.Listener() {
            @Override
            public void onPush(com.velnetro.metallica.protocol.MetallicaMessage.Message message) {
            }

            @Override
            public void onClosed() {
            }
        });
        otherDevice.request("login", other.toString(), message -> { });
        // The app records the takeover in a preference flag and then drops its own chat
        // connection.
        waitFor(() -> PrefsUtil.getBoolean("is_login_on_other_device", false));
        waitFor(() -> !ColorfulMessageService.isConnected());

        // Cycling MainActivity through pause and resume after the flag is set is what starts the
        // notice screen.
        main.pause().resume();
        MentionActivity notice = followApp(MentionActivity.class);
        tapInDialog("确定");
        assertTrue(notice.isFinishing());
        follow(notice, LoginActivity.class);
        otherDevice.close();
    }

    @Test
    public void chatAddressBoxOfADebugBuildSetsTheChatServer() {
        // With the shipped resources the debug box is hidden.
        assertFalse(openLogin().findViewById(R.id.debugRl).isShown());

        // a debug build: its string debug_is_show_login_input is "true"
        ActivityController<LoginActivity> debug = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Resources shipped = debug.get().getResources();
        // The resources are swapped before setup, so onCreate and inflation already read the
        // overridden string. Every other id falls through to the shipped resources.
        ReflectionHelpers.setField(ContextThemeWrapper.class, debug.get(), "mResources",
                new Resources(shipped.getAssets(), shipped.getDisplayMetrics(), shipped.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.debug_is_show_login_input ? "true" : super.getString(id);
                    }
                });
        LoginActivity login = debug.setup().get();
        // Waiting for the client-info answer first stops it from overwriting the address typed
        // next.
        waitFor(() -> ColorfulApplication.chatIp != null);
        assertTrue(login.findViewById(R.id.debugRl).isShown());
        type(login, R.id.debugEt, "127.0.0.1:9999");
        click(login, R.id.debugBtn);
        // The box writes the typed host:port straight into the static chat address.
        assertEquals("127.0.0.1:9999", ColorfulApplication.chatIp);
        assertEquals("聊天IP已修改为:127.0.0.1:9999", ShadowToast.getTextOfLatestToast());
    }
}
