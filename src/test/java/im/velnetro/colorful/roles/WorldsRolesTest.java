/*
 * Exercises joining and entering worlds, scanning world and role codes, showing one's own code,
 * managing and switching roles, and listing joined worlds, all through the real screens against
 * the test server. Users and roles are seeded in the server's store, and the test logs in with
 * enter. scan opens the scanner from the side menu, writes a code bitmap to a PNG and returns it
 * as the picker's result, after which scanned takes the screen the scanner started. World codes
 * are built by code from the world's JSON, while role codes are taken from the bitmap
 * ScanImageActivity draws. next asserts the type of each started screen, so a wrong route fails at
 * the step where it happens.
 */
package im.velnetro.colorful.roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.BarcodeCaptureActivity;
import im.velnetro.colorful.activity.BuyRolesActivity;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ConfirmationPayActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.JoinedWorldListActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.activity.ScanImageActivity;
import im.velnetro.colorful.activity.ScanInterestInfoActivity;
import im.velnetro.colorful.activity.ScanRoleInfoActivity;
import im.velnetro.colorful.activity.TransitionImageActivity;
import im.velnetro.colorful.activity.VerifyActivity;
import im.velnetro.colorful.activity.VideoPlayerActivity;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.theme.ThemeManager;
import im.velnetro.company.juncai.R;
import server.FriendEndpoints;
import server.Json;
import server.PayEndpoints;
import server.Store;
import server.WorldEndpoints;

/**
 * Worlds and roles. A scan goes through the side menu's scanner, which is handed an image
 * holding the code (there is no camera) as the app's picker returns it: a world's code made here,
 * a role's code as ScanImageActivity draws it. Decoding real PNGs needs native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldsRolesTest extends AppTestCase {

    /** A role of the user in a seeded world (setup only). */
    private Map<String, Object> addRole(Store.User user, long worldId, String nickname) {
        // Reads the seeded world so the new role carries the world's id, name and JSON.
        Map<String, Object> world = server.group(WorldEndpoints.class).world(worldId);
        // The role is public, sex 1 and created now; the stored map that comes back is what
        // callers read ids from.
        return server.store.addRole(user, Json.obj("nickname", nickname, "interest_id", worldId,
                "interest_name", world.get("interest_name"), "interest", world, "sex", 1, "role_public", true,
                "create_time", System.currentTimeMillis()));
    }

    private long id(Map<String, Object> role) {
        // Ids come back from JSON as some Number type, so longValue gives one form to compare.
        return ((Number) role.get("id")).longValue();
    }

    /** Opens the scanner from the side menu and hands it, as the picker does, an image holding this code. */
    private BarcodeCaptureActivity scan(MainActivity main, Bitmap code) throws Exception {
        // The side menu is opened only when the lookup for the scan entry returns null.
        if (text(main.findViewById(android.R.id.content), "扫一扫") == null) {
            click(main, R.id.main_menu_btn);
        }
        tap(main.findViewById(android.R.id.content), "扫一扫");
        // The scanner must be the next screen; it then starts the image picker, which is the next
        // start recorded on the scanner.
        BarcodeCaptureActivity scanner = launch(BarcodeCaptureActivity.class, next(main, BarcodeCaptureActivity.class));
        Intent pick = next(scanner, ImagePickerActivity.class);
        // The bitmap is written as a lossless PNG into the scanner's cache dir.
        File image = File.createTempFile("code", ".png", scanner.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picker's answer as if the user chose this file: RESULT_OK, with the path in
        // a one-element array under extra_multiple_images_path.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {image.getPath()}));
        return scanner;
    }

    /** The screen the scanner opened once the code was read (and a role looked up). */
    private static Intent scanned(BarcodeCaptureActivity scanner, Class<?> type) {
        // Reading the code and any role lookup run asynchronously, so this waits for the scanner's
        // first start; by then the scanner must be finishing.
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertTrue(scanner.isFinishing());
        return next(scanner, type);
    }

    /** A code as the app reads it; its info JSON escaped to ASCII, which the QR's default byte mode holds. */
    private static Bitmap code(String info) throws Exception {
        StringBuilder ascii = new StringBuilder();
        for (char c : info.toCharArray()) {
            ascii.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        // The info JSON is appended unencoded as the info query parameter of a download link and
        // drawn as a 600 by 600 QR code.
        return new BarcodeEncoder().encodeBitmap("http://download.example/down.html?channel=company&iid=0&info=" + ascii,
                BarcodeFormat.QR_CODE, 600, 600);
    }

    /** Scans a world's code (type 1, the world's JSON as data) and opens the world's screen. */
    private ScanInterestInfoActivity scanWorld(MainActivity main, long worldId) throws Exception {
        // The world's stored JSON is embedded as data under type 1.
        String world = Json.write(server.group(WorldEndpoints.class).world(worldId));
        return launch(ScanInterestInfoActivity.class,
                scanned(scan(main, code("{\"type\":1,\"data\":" + world + "}")), ScanInterestInfoActivity.class));
    }

    /** Scans the code a role's QR screen shows and opens the role's screen. */
    private ScanRoleInfoActivity scanRole(MainActivity main, Map<String, Object> role) throws Exception {
        // Takes the bitmap the role's QR screen shows, so the test scans exactly what the app
        // draws.
        Bitmap code = ((BitmapDrawable) ((ImageView) qrOf(main, role).findViewById(R.id.scan_image)).getDrawable()).getBitmap();
        return launch(ScanRoleInfoActivity.class, scanned(scan(main, code), ScanRoleInfoActivity.class));
    }

    /** The QR screen of a role, opened as the Me tab opens it. */
    private static ScanImageActivity qrOf(Context context, Map<String, Object> role) {
        // The extras are the ones the Me tab passes; role_img is left empty.
        return launch(ScanImageActivity.class, new Intent(context, ScanImageActivity.class)
                .putExtra("role_id", ((Number) role.get("id")).longValue()).putExtra("role_name", (String) role.get("nickname"))
                .putExtra("role_img", "").putExtra("role_interest_id", ((Number) role.get("interest_id")).longValue())
                .putExtra("role_interest_name", (String) role.get("interest_name")));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view under root showing this text, or null. */
    private static View find(View root, String text) {
        // Depth-first search that returns the first TextView whose text matches exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Dialog shownDialog() {
        // Waits until a dialog exists and is showing; because getLatestDialog keeps the last one,
        // an earlier dialog still counts unless ShadowDialog is reset.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in; what was started before the main screen (the login's own start) is left behind. */
    private MainActivity enter(String phone, String password) {
        MainActivity main = logIn(phone, password);
        // Drains every start recorded on the main screen, so later next calls see only starts the
        // test triggers.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    private static Intent next(Activity activity) {
        // Returns null when nothing was started, which the tests use to show that a screen stayed
        // put.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next started screen, which must be of this type. */
    private static Intent next(Activity activity, Class<?> type) {
        Intent intent = next(activity);
        // Fails on a wrong screen, and with a NullPointerException when nothing was started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Scanning a free world joins it with a new role; scanning a world of mine enters it through the transition. */
    @Test
    public void scanWorldJoinsOrEnters() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // Ann holds the role addUser seeds plus this one in world 5.
        addRole(ann, 5, "AnnSings");
        MainActivity main = enter("13800000001", "secret1");

        // World 2 holds no role of Ann's, so its screen offers to join.
        ScanInterestInfoActivity college = scanWorld(main, 2);
        assertEquals("校园", text(college, R.id.name));
        assertEquals("同学、社团和校园里的事", text(college, R.id.real_introduce));
        assertEquals("加入", text(college, R.id.action));
        // Joining creates a role and makes it current; the test waits until the current role's
        // world is 2.
        click(college, R.id.action);
        waitFor(() -> ColorfulApplication.getCurrentRole().getInterestId() == 2L);
        // The joined role is Ann's third, after the seeded one and the world 5 role, and it takes
        // her user name as nickname.
        Map<String, Object> joined = server.store.rolesOf(ann).get(2);
        assertEquals(2L, ((Number) joined.get("interest_id")).longValue());
        assertEquals("Ann", joined.get("nickname"));
        assertEquals(3, ColorfulApplication.getUserRoles().size());

        // World 5 holds AnnSings, so the action enters instead of joining: the role becomes
        // current and the transition starts.
        ScanInterestInfoActivity music = scanWorld(main, 5);
        assertEquals("进入世界", text(music, R.id.action));
        click(music, R.id.action);
        assertEquals("AnnSings", ColorfulApplication.getCurrentRole().getNickname());
        assertTrue(music.isFinishing());
        Intent transition = next(music);
        assertEquals(VideoPlayerActivity.class.getName(), transition.getComponent().getClassName());
        VideoPlayerActivity player = launch(VideoPlayerActivity.class, transition);
        // Advances the main looper by one second so the player moves on to the transition image;
        // the image then needs only 10 ms more before starting the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TransitionImageActivity image = launch(TransitionImageActivity.class, next(player, TransitionImageActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        MainActivity again = launch(MainActivity.class, next(image, MainActivity.class));
        click(again, R.id.main_menu_btn);
        // The reopened main screen's side menu names the role that was entered.
        assertEquals("AnnSings", text(again, R.id.slide_name));
    }

    /** A scanned role offers to add the friend, to chat, or to join its world and add it, by friend type. */
    @Test
    public void scanRoleByFriendType() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        // Made through the store rather than the helper, with the same passPhrase form the login
        // checks.
        Store.User cid = server.store.addUser("13800000003", passPhrase("13800000003", "secret3"));
        // Cid's role is in world 2, where Ann has none, which drives the third case.
        Map<String, Object> cidRole = addRole(cid, 2, "Cid");
        MainActivity main = enter("13800000001", "secret1");
        long annId = ColorfulApplication.getCurrentRoleId();
        // Bob's first role, seeded by the helper.
        long bobId = id(server.store.rolesOf(bob).get(0));

        // Not friends yet, so the action asks to add him and opens VerifyActivity with Bob's role
        // id.
        ScanRoleInfoActivity bobInfo = scanRole(main, server.store.role(bobId));
        assertEquals("Bob", text(bobInfo, R.id.name));
        assertEquals("加好友", text(bobInfo, R.id.action));
        click(bobInfo, R.id.action);
        Intent verify = next(bobInfo);
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(bobId, verify.getLongExtra("role_id", 0));

        // Follows in both directions make the two roles friends, so the same scan now offers a
        // message and opens the chat.
        server.store.follow(annId, bobId, true);
        server.store.follow(bobId, annId, true);
        ScanRoleInfoActivity friend = scanRole(main, server.store.role(bobId));
        assertEquals("发消息", text(friend, R.id.action));
        click(friend, R.id.action);
        assertEquals(ChatActivity.class.getName(), next(friend).getComponent().getClassName());
        assertTrue(friend.isFinishing());

        // Ann has no role in Cid's world, so a hint shows and the action first joins world 2, then
        // applies to Cid.
        ScanRoleInfoActivity cidInfo = scanRole(main, cidRole);
        assertTrue(cidInfo.findViewById(R.id.hint).isShown());
        assertEquals("加入 ”校园“世界并加好友", text(cidInfo, R.id.action));
        click(cidInfo, R.id.action);
        waitFor(cidInfo::isFinishing);
        // Joining added Ann's second role, in world 2; the friend application comes from that
        // role, and it becomes current.
        assertEquals(2, server.store.rolesOf(ann).size());
        long annInCollege = id(server.store.rolesOf(ann).get(1));
        assertEquals(2L, ((Number) server.store.role(annInCollege).get("interest_id")).longValue());
        assertEquals(1, server.group(FriendEndpoints.class).applicationsTo(id(cidRole)).size());
        assertEquals(annInCollege, ((Number) server.group(FriendEndpoints.class).applicationsTo(id(cidRole)).get(0).get("from")).longValue());
        assertEquals(annInCollege, ColorfulApplication.getCurrentRoleId());
    }

    /** World 1's code drawn at another size reads as the world's code, not as a barcode's digits. */
    @Test
    public void scanResizedWorldCode() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        Bitmap code = code("{\"type\":1,\"data\":" + Json.write(server.group(WorldEndpoints.class).world(1)) + "}");
        // Scaled without filtering to 686 pixels, a size the code was not drawn at; it must still
        // read as world 1.
        BarcodeCaptureActivity scanner = scan(main, Bitmap.createScaledBitmap(code, 686, 686, false));
        assertEquals("户外", text(launch(ScanInterestInfoActivity.class, scanned(scanner, ScanInterestInfoActivity.class)), R.id.name));
    }

    /** Jobs 1-2: an image without one of the app's codes, or the code of a role that is gone, only says so. */
    @Test
    public void scanOtherCodesShowsToast() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        // A plain text QR that is not the app's link gives the unknown-code toast, and the scanner
        // closes without starting anything.
        BarcodeCaptureActivity text = scan(main, new BarcodeEncoder().encodeBitmap("hello", BarcodeFormat.QR_CODE, 300, 300));
        assertEquals("未识别的二维码", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isFinishing());
        assertNull(next(text));

        // A type 2 code for role 999, which the store does not hold, leads to the missing-role
        // toast after the lookup.
        BarcodeCaptureActivity gone = scan(main, code("{\"type\":2,\"data\":{\"rid\":999,\"iid\":1}}"));
        waitFor(gone::isFinishing);
        assertEquals("角色不存在", ShadowToast.getTextOfLatestToast());
        assertNull(next(gone));
    }

    /** The Me tab's QR row shows my role with a code that names it and its world. */
    @Test
    public void showMyQrCode() throws Exception {
        addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        // showTab switches to the Me tab directly, without the tab bar.
        main.showTab(MainActivity.TAB_ME);
        click(main, R.id.me_qrcode);
        ScanImageActivity code = launch(ScanImageActivity.class, next(main, ScanImageActivity.class));
        assertEquals("Ann", text(code, R.id.name));
        assertEquals("来自 “world”世界的人物", text(code, R.id.world));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.scan_image)).getDrawable()).getBitmap();
        // The QR bitmap's pixels are fed to ZXing's reader to get back the encoded text.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(qr, qr.startsWith("http://download.example/down.html?channel=company&iid="));
        // The link must end with type 2 data naming the current role and world 1.
        assertTrue(qr, qr.endsWith("\"data\":{\"rid\":" + ColorfulApplication.getCurrentRoleId() + ",\"iid\":1}}"));
    }

    /** Role management lists my roles and, with a pass, adds a role in another world. */
    @Test
    public void manageRolesAndAddOne() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // A recorded payment plus an order for goods 1 gives Ann a pass before she logs in, so
        // adding a role skips the buy dialog.
        server.group(PayEndpoints.class).userPaysForTest(ann);
        post(ann, "/v1/order/create", "goodsId", "1");
        MainActivity main = enter("13800000001", "secret1");
        click(main, R.id.main_menu_btn);
        main.findViewById(R.id.slide_manage_roles).performClick();
        RoleManageActivity manage = launch(RoleManageActivity.class, next(main, RoleManageActivity.class));
        ListView roles = (ListView) manage.findViewById(R.id.listView);
        // The list fills asynchronously, with one row for Ann's one role.
        waitFor(() -> roles.getChildCount() == 1);
        assertNotNull(find(roles, "Ann"));

        click(manage, R.id.role_add);
        // With a pass, role_add starts the world chooser rather than showing a dialog.
        waitFor(() -> shadowOf(manage).peekNextStartedActivity() != null);
        Intent choose = next(manage);
        assertEquals(ChooseInterestActivity.class.getName(), choose.getComponent().getClassName());
        ChooseInterestActivity worlds = launch(ChooseInterestActivity.class, choose);
        // Worlds load asynchronously, so the test waits until the 动漫 row appears before tapping
        // it.
        waitFor(() -> find(worlds.findViewById(R.id.listView), "动漫") != null);
        find(worlds.findViewById(R.id.listView), "动漫").performClick();
        // The right text in the navigation bar confirms the choice and opens the role form for
        // that world.
        click(worlds, R.id.navigationRightTextView);
        Intent create = next(worlds);
        assertEquals(CreateRoleActivity.class.getName(), create.getComponent().getClassName());
        CreateRoleActivity form = launch(CreateRoleActivity.class, create);
        assertEquals("动漫", text(form, R.id.interestTv));
        type(form, R.id.nicknameEdt, "Kiko");
        click(form, R.id.createBtn);
        waitFor(form::isFinishing);
        assertEquals(MainActivity.class.getName(), next(form).getComponent().getClassName());
        // The new role is Ann's second, in world 3, and it is current.
        Map<String, Object> kiko = server.store.rolesOf(ann).get(1);
        assertEquals("Kiko", kiko.get("nickname"));
        assertEquals(3L, ((Number) kiko.get("interest_id")).longValue());
        assertEquals(id(kiko), ColorfulApplication.getCurrentRoleId());
    }

    /** The isCreate=false branch: a closed world offers a pass; buying it stays unpaid, so the world stays closed. */
    @Test
    public void closedWorldOffersUnpaidPass() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        MainActivity main = enter("13800000001", "secret1");
        ScanInterestInfoActivity anime = scanWorld(main, 3);
        // With no pass the action shows the buy dialog; 稍后再说 closes it and starts nothing.
        click(anime, R.id.action);
        Dialog dialog = shownDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅"));
        find(dialog.getWindow().getDecorView(), "稍后再说").performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(anime));

        click(anime, R.id.action);
        // 去购买 opens the role-pass goods with goods_type 1.
        find(shownDialog().getWindow().getDecorView(), "去购买").performClick();
        Intent buy = next(anime, BuyRolesActivity.class);
        assertEquals(1, buy.getIntExtra("goods_type", 0));
        BuyRolesActivity goods = launch(BuyRolesActivity.class, buy);
        ListView list = (ListView) goods.findViewById(R.id.listView);
        waitFor(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(0);
        ConfirmationPayActivity confirm = launch(ConfirmationPayActivity.class, next(goods, ConfirmationPayActivity.class));
        // No paid result is set, so payment fails and neither a pass nor a role is added.
        click(confirm, R.id.pay_tv);
        waitFor(() -> "支付失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.group(PayEndpoints.class).passesBought(ann));
        assertEquals(1, server.store.rolesOf(ann).size());

        ScanInterestInfoActivity again = scanWorld(main, 3);
        // Clears the earlier dialogs so shownDialog waits for one raised by this click.
        ShadowDialog.reset();
        click(again, R.id.action);
        assertTrue(shownDialog().isShowing());
        // World 3 still shows the dialog, and Ann's roles are unchanged.
        assertEquals(1, server.store.rolesOf(ann).size());
    }

    /** Switching role downloads the new world's skin from the server and unpacks it; the main screen reopens as that role. */
    @Test
    public void switchRoleDownloadsTheme() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // Ann gets a second role, Kiko, in world 3; its skin is expected at anime/theme.apk in the
        // app's theme dir.
        addRole(ann, 3, "Kiko");
        MainActivity main = enter("13800000001", "secret1");
        File anime = new File(main.getDir("theme", Context.MODE_PRIVATE), "anime/theme.apk");
        click(main, R.id.main_menu_btn);
        ((ViewGroup) main.findViewById(R.id.slide_roles)).getChildAt(0).performClick();
        // Tapping the role row closes the main screen, goes through the transition image and
        // reopens the main screen as Kiko.
        waitFor(main::isFinishing);
        TransitionImageActivity transition = launch(TransitionImageActivity.class, next(main, TransitionImageActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MainActivity kiko = launch(MainActivity.class, next(transition, MainActivity.class));
        assertEquals("Kiko", ColorfulApplication.getCurrentRole().getNickname());
        // The skin download runs in the background, so the test waits for the file, then checks
        // that ThemeManager points at it.
        waitFor(anime::exists);
        assertTrue(ThemeManager.hasCurrentTheme());
        assertEquals(ThemeManager.getCurrentThemePath(), anime.getAbsolutePath());
        assertFalse(kiko.isFinishing());
    }

    /** The Me tab lists the worlds I joined; another user's list offers to join the others. */
    @Test
    public void listJoinedWorlds() throws Exception {
        Store.User ann = addUser("13800000001", "secret1", "Ann");
        // Ann holds the seeded role and one in world 4; Bob holds his seeded role and one in world
        // 2.
        addRole(ann, 4, "AnnShoots");
        Store.User bob = addUser("13800000002", "secret2", "Bob");
        addRole(bob, 2, "BobStudies");
        MainActivity main = enter("13800000001", "secret1");
        main.showTab(MainActivity.TAB_ME);
        click(main, R.id.me_joined_worlds);
        JoinedWorldListActivity mine = launch(JoinedWorldListActivity.class, next(main, JoinedWorldListActivity.class));
        ListView list = (ListView) mine.findViewById(R.id.listView);
        // Two rows for Ann's two roles; the first row's name and join state are checked.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("摄影", ((TextView) list.getChildAt(0).findViewById(R.id.tvInterestName)).getText().toString());
        assertEquals("已加入", ((TextView) list.getChildAt(0).findViewById(R.id.tvJoinSate)).getText().toString());

        JoinedWorldListActivity bobs = launch(JoinedWorldListActivity.class,
                new Intent(main, JoinedWorldListActivity.class).putExtra("uid", bob.id));
        ListView other = (ListView) bobs.findViewById(R.id.listView);
        waitFor(() -> other.getChildCount() == 2);
        // One of Bob's worlds is one Ann lacks, so its row offers to join; tapping it opens that
        // world's screen, which shows 校园.
        View join = find(other, "加入");
        assertNotNull(join);
        join.performClick();
        Intent scan = next(bobs);
        assertEquals(ScanInterestInfoActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("校园", text(launch(ScanInterestInfoActivity.class, scan), R.id.name));
    }
}
