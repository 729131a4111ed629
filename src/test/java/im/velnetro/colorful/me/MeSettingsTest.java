/*
 * Drives the Me tab's screens end to end under Robolectric against the test server. Each test adds
 * a user, logs in through enter, and walks from a Me or settings row into the activity that row
 * starts. It then checks views, toasts, dialogs, preferences, files and what the server recorded.
 * The helpers chain together: open clicks a row and launches the intent it started, find searches
 * a view tree by shown text, row climbs to the row holding an id, and clickInDialog presses a
 * labelled choice in the newest dialog. Tests share the app's preferences, database and storage
 * folders, so each builds its own state first.
 */
package im.velnetro.colorful.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.AccountInfoActivity;
import im.velnetro.colorful.activity.AccountManageActivity;
import im.velnetro.colorful.activity.FeedBackActivity;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.PersonalTaskActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.activity.SettingWebActivity;
import im.velnetro.colorful.activity.SettingsActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.manager.DbConversationManager;
import im.velnetro.colorful.util.NotifySettings;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.company.juncai.R;
import server.CollectEndpoints;
import server.Store;
import server.WorldEndpoints;

/** The Me tab's own screens, settings, feedback and logging out. */
public class MeSettingsTest extends AppTestCase {

    /**
     * Logs in, then drains every activity start queued during login, so later
     * getNextStartedActivity calls on main see only starts the test itself causes. The Me tab is
     * shown only after that.
     */
    private MainActivity enter(String phone, String password) {
        MainActivity main = logIn(phone, password);
        // Each call pops one recorded intent. Without this drain, open would read a login-time
        // start and fail its class check.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        main.showTab(MainActivity.TAB_ME);
        return main;
    }

    /** Touches a Me row (or a row of another screen) and opens what it started. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> type) {
        click(from, row);
        // Takes the oldest start recorded on from. A row that started nothing gives null here, so
        // the next line throws instead of comparing names.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent the row sent, so its extras are exactly what
        // the app passed.
        return launch(type, intent);
    }

    private static String text(Object root, int id) {
        // root must be an Activity or a View, and id must name a TextView. Anything else makes a
        // cast throw.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The view under root showing this text, or null. */
    private static View find(View root, String text) {
        // The match is on the whole text, not a substring. A view is checked before its children,
        // so the search is depth-first pre-order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition both guards the cast and ends at leaves. The first match in child
        // order wins, and a subtree without one yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The nearest ancestor of view that holds a view with this id. */
    private static View row(View view, int id) {
        // view itself counts, so a view that already holds id is returned unchanged. The caller
        // must pass a view inside some ancestor holding id, or the climb runs off the View
        // hierarchy and throws.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void clickInDialog(String text) {
        // Waits until the newest dialog both exists and is showing before searching it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Searching the decor view covers the title, list items and buttons alike.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The matched TextView may sit inside the clickable item, as in a list row. Climbing to
        // the first ancestor with a click listener reaches the element that handles the tap. If no
        // view shows the text, view is null and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The tasks screen shows my profile and the server's tasks with their state. */
    @Test
    public void seeMyTasks() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        PersonalTaskActivity tasks = open(main, R.id.me_tasks, PersonalTaskActivity.class);
        // Tasks arrive from the server after the screen opens. Waiting on one task title also
        // covers the profile and section text checked below.
        waitFor(() -> find(tasks.getWindow().getDecorView(), "创建角色") != null);
        View root = tasks.getWindow().getDecorView();
        assertNotNull(find(root, "Ann"));
        assertNotNull(find(root, "新手任务"));
        // row climbs from the title to the row that holds it, so state and score are read from
        // this task, not from the first row in the list.
        View created = row(find(root, "创建角色"), R.id.task_state);
        assertEquals("已完成", text(created, R.id.task_state));
        assertEquals("+10", text(created, R.id.task_score));
        assertEquals("未完成", text(row(find(root, "绑定手机"), R.id.task_state), R.id.task_state));
    }

    /** Account info shows the roles left and binds a phone with the code sent to it; the phone then logs in. */
    @Test
    public void accountInfoBindsPhone() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        AccountInfoActivity info = open(main, R.id.me_account_info, AccountInfoActivity.class);
        assertEquals("13800000001", text(info, R.id.account_name));
        assertEquals("未绑定", text(info, R.id.account_mobile));
        // The role count is filled in after loading. A fresh user has none.
        waitFor(() -> "0个".equals(text(info, R.id.account_role_num)));

        // With all three fields empty, binding is refused with a toast.
        click(info, R.id.account_bind);
        assertEquals("请填写手机号、验证码和密码", ShadowToast.getTextOfLatestToast());
        type(info, R.id.account_mobile_edt, "13900000009");
        click(info, R.id.account_send_code);
        // The test server records the code it would send to the number, and the test reads that
        // code back.
        waitFor(() -> server.group(WorldEndpoints.class).bindCodeSentTo("13900000009") != null);
        type(info, R.id.account_code_edt, server.group(WorldEndpoints.class).bindCodeSentTo("13900000009"));
        type(info, R.id.account_password_edt, "secret9");
        click(info, R.id.account_bind);
        waitFor(() -> "13900000009".equals(text(info, R.id.account_mobile)));
        // After binding, the server links the new number to the same user, and the number also
        // works as a user name.
        assertEquals("13900000009", server.group(WorldEndpoints.class).mobileOf(ann));
        assertEquals(ann, server.store.userByName("13900000009"));

        open(info, R.id.account_roles, RoleManageActivity.class);
    }

    /** Account management lists my accounts; one whose app is not on the device offers its download. */
    @Test
    public void manageAccountsAndDownload() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        SettingsActivity settings = open(main, R.id.me_settings, SettingsActivity.class);
        AccountManageActivity accounts = open(settings, R.id.settings_account_manage, AccountManageActivity.class);
        ListView list = (ListView) accounts.findViewById(R.id.listView);
        // The list fills after loading. The only account is the one this test logged in with.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Colorful", text(list.getChildAt(0), android.R.id.text1));
        assertEquals("13800000001", text(list.getChildAt(0), android.R.id.text2));

        // While the login component is enabled, tapping the account starts LoginActivity directly.
        shadowOf(list).performItemClick(0);
        assertEquals(LoginActivity.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());

        // Disabling LoginActivity in the package manager makes the tap take the other branch: a
        // dialog offering the download.
        accounts.getPackageManager().setComponentEnabledSetting(new android.content.ComponentName(accounts, LoginActivity.class),
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        shadowOf(list).performItemClick(0);
        clickInDialog("下载");
        DownloadManager downloads = (DownloadManager) accounts.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request is queued, and its URL uses the test server's host and port.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://127.0.0.1:" + server.port() + "/down.html?from=app",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    /** OperateAction 6 shows the current role's profile card, which leads to its page. */
    @Test
    public void profileDialogFromAction() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        OperateAction action = new OperateAction();
        action.setAid(6);
        // The card is shown synchronously, so the latest dialog is checked without waiting.
        OperateActionHandler.handleAction(main, action);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        assertEquals("Ann", ((TextView) card.findViewById(R.id.profile_name)).getText().toString());
        // The sex icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.icon_sex_man, shadowOf(((android.widget.ImageView) card.findViewById(R.id.profile_sex))
                .getDrawable()).getCreatedFromResId());
        // The page button both dismisses the card and starts an activity.
        card.findViewById(R.id.profile_page).performClick();
        assertFalse(card.isShowing());
        assertNotNull(shadowOf(main).getNextStartedActivity());

        // A second card is opened. Its close button dismisses it, and the null shows nothing was
        // started and no start was left over from the first card.
        OperateActionHandler.handleAction(main, action);
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Image style and text size are chosen in dialogs and kept; notification switches set NotifySettings. */
    @Test
    public void settingsStyleSizeAndNotifications() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        SettingsActivity settings = open(main, R.id.me_settings, SettingsActivity.class);
        // Defaults shown before any choice is made.
        assertEquals("彩色", text(settings, R.id.settings_image_style_value));
        assertEquals("中", text(settings, R.id.settings_text_size_value));
        click(settings, R.id.settings_image_style);
        clickInDialog("黑白");
        click(settings, R.id.settings_text_size);
        clickInDialog("大");
        // Picking an option closes its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The choices are stored as ints under these keys: the second style is 2 and the large
        // size is 3.
        assertEquals(2, PrefsUtil.getInt("image_style", 1));
        assertEquals(3, PrefsUtil.getInt("textsize", 2));

        ((CheckBox) settings.findViewById(R.id.settings_notify_voice)).performClick();
        ((CheckBox) settings.findViewById(R.id.settings_notify_shock)).performClick();
        // Each checkbox is clicked once and ends unchecked, so both started checked. The message
        // switch is left on.
        assertTrue(NotifySettings.isMessageNotifyEnabled());
        assertFalse(NotifySettings.isVoiceNotifyEnabled());
        assertFalse(NotifySettings.isShockNotifyEnabled());

        // A new settings activity reads the stored values back, which proves the choices persist
        // beyond the first activity.
        SettingsActivity again = open(main, R.id.me_settings, SettingsActivity.class);
        assertEquals("黑白", text(again, R.id.settings_image_style_value));
        assertEquals("大", text(again, R.id.settings_text_size_value));
        assertFalse(((CheckBox) again.findViewById(R.id.settings_notify_voice)).isChecked());
        click(again, R.id.settings_text_size);
        clickInDialog("小");
        assertEquals("小", text(again, R.id.settings_text_size_value));
        // Small is stored as 1 and large as 3.
        assertEquals(1, PrefsUtil.getInt("textsize", 2));
    }

    /** Clearing the caches empties the image, voice and video folders; clearing chat data drops the conversations. */
    @Test
    public void settingsClearCachesAndChatData() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        // One 2048-byte file goes in each cache folder, so the shown cache size is not zero.
        File[] caches = {new File(StoragePaths.imageDir, "a.jpg"), new File(StoragePaths.voiceDir, "b.amr"),
                new File(StoragePaths.videoDir, "c.mp4")};
        for (File file : caches) {
            // mkdirs creates the folders if they are absent.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        MessageConversation chat = new MessageConversation();
        // Saved under the logged-in role, so the clear-data step has one of this role's
        // conversations to remove.
        chat.setRoleId(ColorfulApplication.getCurrentRoleId());
        chat.setChannelId("c1");
        chat.setName("Bob");
        DbConversationManager.saveConversation(chat);

        SettingsActivity settings = open(main, R.id.me_settings, SettingsActivity.class);
        assertFalse(text(settings, R.id.settings_cache_size).startsWith("0"));
        click(settings, R.id.settings_clear_cache);
        // Cancelling the confirmation leaves the files in place.
        clickInDialog("取消");
        assertTrue(caches[0].exists());
        click(settings, R.id.settings_clear_cache);
        clickInDialog("清除");
        // Deletion finishes after the click returns. The test waits for all three files to go,
        // then for the size label to refresh.
        waitFor(() -> !caches[0].exists() && !caches[1].exists() && !caches[2].exists());
        waitFor(() -> text(settings, R.id.settings_cache_size).startsWith("0"));
        // Only the files are removed; the image folder itself remains.
        assertTrue(new File(StoragePaths.imageDir).isDirectory());

        click(settings, R.id.settings_clear_data);
        clickInDialog("清除");
        // The toast marks the end of the clear. Only after it does the test expect the channel
        // lookup to give null.
        waitFor(() -> "聊天记录已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DbConversationManager.getConversationByChannelId(ColorfulApplication.getCurrentRoleId(), "c1"));
    }

    /** The settings pages open in SettingWebActivity; logging out returns to the login screen and ends the saved session. */
    @Test
    public void settingsPagesAndLogOut() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        SettingsActivity settings = open(main, R.id.me_settings, SettingsActivity.class);
        SettingWebActivity about = open(settings, R.id.settings_about, SettingWebActivity.class);
        // The intent carries the page's public address, while the WebView loads the same path on
        // the test server. The host is therefore replaced before loading.
        assertEquals("http://www.cardpage.example/app/page?pid=about", about.getIntent().getStringExtra("url"));
        assertEquals("http://127.0.0.1:" + server.port() + "/app/page?pid=about", shadowOf((android.webkit.WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        // The agreement row opens the same activity with its own title extra.
        assertEquals("用户协议", open(settings, R.id.settings_agreement, SettingWebActivity.class).getIntent().getStringExtra("title"));

        click(settings, R.id.settings_logout);
        // Logout finishes settings and starts login with from set to 0. The default of -1 would
        // show the extra was absent.
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("from", -1));
        launch(LoginActivity.class, intent);
        // Once the login screen has started, the logout flag reads true from preferences.
        assertTrue(PrefsUtil.getBoolean("logout", false));
    }

    /** Feedback is sent and kept on the server; an empty text is refused on the screen. */
    @Test
    public void sendFeedbackAndRefuseEmpty() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        SettingsActivity settings = open(main, R.id.me_settings, SettingsActivity.class);
        FeedBackActivity feedback = open(settings, R.id.settings_feedback, FeedBackActivity.class);
        // The right-hand title-bar text acts as send. With empty text it only shows a toast, stays
        // open and posts nothing.
        click(feedback, R.id.navigationRightTextView);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.group(CollectEndpoints.class).received("/v1/feedback").isEmpty());

        type(feedback, R.id.feedbackEdt, "The map is slow");
        click(feedback, R.id.navigationRightTextView);
        // The screen finishes after sending. The server keeps each posted body as a map whose
        // content field holds the typed text.
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = server.group(CollectEndpoints.class).received("/v1/feedback").get(0);
        assertEquals("The map is slow", kept.get("content"));
    }
}
