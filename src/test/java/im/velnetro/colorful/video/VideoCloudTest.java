/*
 * Drives the app's video screens end to end under Robolectric against the test server that
 * AppTestCase provides. Each test seeds two users and sets up rooms or cloud files straight
 * through server endpoints. It then logs in, reaches a screen through OperateActionHandler, a page
 * link or a list tap, and checks both what the screen shows and what the server now stores. The
 * helpers split into server-side setup (room, cloudFile) and server-side reads (rooms,
 * visibleFiles), so assertions never rely on the UI alone. seed must run before any helper,
 * because they read the user fields it fills.
 */
package im.velnetro.colorful.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ContactsChooseActivity;
import im.velnetro.colorful.activity.LiveVideoListActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.MyVideoActivity;
import im.velnetro.colorful.activity.VideoPlayActivity;
import im.velnetro.colorful.activity.VideoPlayerActivity;
import im.velnetro.colorful.activity.VideoRecorderActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.av.hls.HLSUploadActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.manager.ContactDbManager;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.FileEndpoints;
import server.Store;

/** Video rooms, the live list, HLS upload, my cloud videos and who sees them. */
public class VideoCloudTest extends AppTestCase {
    /**
     * Set only by seed; this is the user every test logs in as, so its rooms and files are the
     * "mine" side of each check.
     */
    private Store.User me;
    /**
     * The second user, whose rooms and files must stay apart from the first user's in lists,
     * deletes and visibility checks.
     */
    private Store.User bob;

    /**
     * The logIn calls in the tests reuse the first user's phone and password literals, so these
     * must match them.
     */
    private void seed() throws Exception {
        me = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
    }

    /** A room of the user's on the live video server; returns its number. */
    private String room(Store.User user, String title) throws Exception {
        // The stream URL is built from the title under the test server's files path, which is why
        // playVideoRoom can predict the exact URI the VideoView receives. The room number is read
        // from the first entry of the reply's list, so callers rely on the server placing the new
        // room there.
        JsonObject reply = post(user, "/v1/livevideo/create", "rid", "" + roleId(user), "iid", "1", "title", title,
                "url", "http://127.0.0.1:" + server.port() + "/files/" + title + ".m3u8");
        return reply.getAsJsonArray("online_videos").get(0).getAsJsonObject().get("roomNo").getAsString();
    }

    /** The rooms of world 1 as the server lists them. */
    private JsonArray rooms() throws Exception {
        // Always asks as the first user for world 1, the same iid every room is created with, so
        // every room a test creates is listed here.
        return post(me, "/v1/livevideo/list", "iid", "1").getAsJsonArray("online_videos");
    }

    /** A file of that type the user put in the cloud store (a multipart upload as FileUploader sends it). */
    private void cloudFile(Store.User user, String dir, String name, int type) throws Exception {
        // The multipart body is built by hand with three plain form fields (baseRoleId, dir, type)
        // and one file part whose content is a short text. Each part opens with --boundary and the
        // body closes with --boundary--, all with CRLF line ends.
        String boundary = "t8boundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"baseRoleId\"\r\n\r\n" + roleId(user)
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"dir\"\r\n\r\n" + dir
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n" + type
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name
                + "\"\r\nContent-Type: video/mp4\r\n\r\nvideo " + name + "\r\n--" + boundary + "--\r\n")
                .getBytes(StandardCharsets.UTF_8));
        // Bypasses post() because this upload is multipart rather than form fields; the token from
        // the store's login goes in a bearer Authorization header.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1/cloud/upload")
                .openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        http.setRequestProperty("Authorization", "bearer " + server.store.login(user));
        http.getOutputStream().write(body.toByteArray());
        // Reading the response code sends the request; anything but 200 fails the calling test
        // before it touches a screen.
        assertEquals(200, http.getResponseCode());
    }

    /** The files of owner's that viewer may see, as the cloud folder answers viewer. */
    private JsonArray visibleFiles(Store.User owner, Store.User viewer) throws Exception {
        // Asks as the viewer, with the viewer's role as baseRoleId and the owner's as roleId, so
        // the result reflects the server's visibility rules rather than ownership.
        return post(viewer, "/v1/cloud/folder/detail", "baseRoleId", "" + roleId(viewer), "roleId", "" + roleId(owner))
                .getAsJsonArray("data");
    }

    /**
     * aid picks the route and p carries its parameter, which is a URL, a room number or a JSON
     * object depending on aid.
     */
    private static OperateAction action(int aid, String p) {
        OperateAction action = new OperateAction();
        action.setAid(aid);
        action.setP(p);
        return action;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The position of the list row showing the room, or -1. */
    private static int rowOf(ListView list, String roomNo) {
        // Scans every position and skips any item that is not a Video, so the position returned
        // matches the list's own adapter positions and can go straight to its listeners.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Video && roomNo.equals(((Video) item).getRoomNo())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean longPress(AdapterView<?> list, int position) {
        // Calls the registered long-click listener directly, with no view and an id equal to the
        // position. Its boolean return says whether the screen handled the press, which the tests
        // use to tell their own rows from others'.
        return list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    /** A room opened by its route (OperateAction 7) plays its stream and counts the viewer. */
    @Test
    public void playVideoRoom() throws Exception {
        seed();
        // The room belongs to the second user, so playing and counting are checked on someone
        // else's room.
        String roomNo = room(bob, "Sunset");
        MainActivity main = logIn("13800000001", "secret1");
        OperateActionHandler.handleAction(main, action(7, roomNo));
        // handleAction only starts the play screen; launch builds it from the captured intent so
        // its loading actually runs.
        VideoPlayActivity play = launch(VideoPlayActivity.class, started(main));
        // The count text changes only after the server answers the room lookup, so this wait also
        // proves the room was fetched; the single view is the logged-in user's.
        waitFor(() -> text(play, R.id.viewer_count).equals("1人看过"));
        assertEquals("Sunset", text(play, R.id.navigationTitle));
        assertEquals("http://127.0.0.1:" + server.port() + "/files/Sunset.m3u8",
                shadowOf((VideoView) play.findViewById(R.id.video_view)).getVideoURIString());
    }

    /** A room that is gone says so. */
    @Test
    public void missingRoomSaysSo() throws Exception {
        seed();
        MainActivity main = logIn("13800000001", "secret1");
        // A room number the server never issued: the screen must show its not-found toast and
        // never hand a URI to the VideoView.
        OperateActionHandler.handleAction(main, action(7, "999"));
        VideoPlayActivity play = launch(VideoPlayActivity.class, started(main));
        waitFor(() -> "视频不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf((VideoView) play.findViewById(R.id.video_view)).getVideoURIString());
    }

    /**
     * A web page's link (aid/24, module type 3) opens the live list; only my own video offers
     * to be deleted, and deleting it removes it on the server and from the list; a tap opens a room.
     */
    @Test
    public void liveListAndDeleteMyVideo() throws Exception {
        seed();
        String mine = room(me, "Mine");
        String his = room(bob, "His");
        MainActivity main = logIn("13800000001", "secret1");
        // aid 2 opens a web page, so the live list is reached through the page's link route rather
        // than a direct action.
        OperateActionHandler.handleAction(main, action(2, "http://127.0.0.1:" + server.port() + "/files/page.html"));
        WebActivity page = launch(WebActivity.class, started(main));
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The link on the app's reserved host must be consumed by the page's client (true) instead
        // of loaded, and consuming it starts the live list.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://_app.example/aid/24?moduleType=3"));
        LiveVideoListActivity live = launch(LiveVideoListActivity.class, started(page));
        ListView list = ((PullToRefreshListView) live.findViewById(R.id.video_list)).getRefreshableView();
        // Waits for both rows because the list fills asynchronously from the server after the
        // screen starts.
        waitFor(() -> rowOf(list, mine) >= 0 && rowOf(list, his) >= 0);

        // A long press on another user's row returns false, so no delete dialog is offered for it.
        assertFalse(longPress(list, rowOf(list, his)));
        assertTrue(longPress(list, rowOf(list, mine)));
        waitFor(() -> text(dialog(), "删除") != null);
        tap(dialog(), "删除");
        // The row goes away only after the delete completes; the server queries below then show
        // the other room is the only one left.
        waitFor(() -> rowOf(list, mine) < 0);
        assertEquals(1, rooms().size());
        assertEquals(his, rooms().get(0).getAsJsonObject().get("roomNo").getAsString());

        // A plain tap on the remaining row starts the play screen and passes the room number under
        // room_number.
        list.performItemClick(null, rowOf(list, his), 0);
        Intent open = started(live);
        assertEquals(VideoPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(his, open.getStringExtra("room_number"));
    }

    /** Records a clip from the upload screen's cover. */
    private static void recordClip(HLSUploadActivity upload) {
        // Tapping the cover starts the recorder for a result; the pending request is kept so its
        // result can be fed back to the upload screen.
        click(upload, R.id.cover);
        ShadowActivity.IntentForResult record = shadowOf(upload).getNextStartedActivityForResult();
        VideoRecorderActivity recorder = launch(VideoRecorderActivity.class, record.intent);
        // The first click starts recording and relabels the button; the second stops it and
        // finishes the recorder with a result intent.
        click(recorder, R.id.record);
        assertEquals("停止", text(recorder, R.id.record));
        click(recorder, R.id.record);
        assertTrue(recorder.isFinishing());
        // Robolectric does not pass results between screens on its own, so the recorder's result
        // intent is delivered here with RESULT_OK.
        shadowOf(upload).receiveResult(record.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
    }

    /**
     * OperateAction 24 (module type 3) opens the upload screen; the cover records a clip
     * (the recorder's plain path here), and "上传" sends it to the cloud store and opens its room.
     */
    @Test
    public void recordAndUploadVideo() throws Exception {
        seed();
        MainActivity main = logIn("13800000001", "secret1");
        // With moduleType 3, aid 24 opens the upload screen rather than a module page.
        OperateActionHandler.handleAction(main, action(24, "{\"iid\":1,\"moduleType\":3}"));
        HLSUploadActivity upload = launch(HLSUploadActivity.class, started(main));
        // The send button stays disabled until a clip exists.
        assertFalse(upload.findViewById(R.id.navigationRightTextView).isEnabled());

        recordClip(upload);

        // Sending with a clip but no title is refused with a toast and creates no room on the
        // server.
        click(upload, R.id.navigationRightTextView);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(rooms().isEmpty());

        type(upload, R.id.title, "Trip");
        click(upload, R.id.navigationRightTextView);
        // The screen finishes only after the upload and the room creation both succeed.
        waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject room = rooms().get(0).getAsJsonObject();
        assertEquals("Trip", room.get("title").getAsString());
        // The room must belong to the logged-in user's role. Its URL must equal a file the file
        // endpoint received into a dir starting with hls/, which ties the room to the uploaded
        // stream.
        assertEquals(roleId(me), room.get("rid").getAsLong());
        String url = room.get("url").getAsString();
        assertTrue(server.group(FileEndpoints.class).uploads().stream()
                .anyMatch(f -> url.equals(f.get("fileUrl")) && String.valueOf(f.get("dir")).startsWith("hls/")));
    }

    /** The Me tab's videos row shows my cloud videos; managing them deletes the chosen one. */
    @Test
    public void myCloudVideosAndDelete() throws Exception {
        seed();
        // Two videos of the first user and one of the second's, so the grid must show only the two
        // owned by the logged-in user.
        cloudFile(me, "video", "a.mp4", 3);
        cloudFile(me, "video", "b.mp4", 3);
        cloudFile(bob, "video", "c.mp4", 3);
        MyVideoActivity videos = openMyVideos();
        GridView grid = (GridView) videos.findViewById(R.id.grid_view);
        waitFor(() -> grid.getCount() == 2);
        assertEquals("我的视频(2)", text(videos, R.id.navigationTitle));

        // Outside manage mode, a tap opens the video in the player screen.
        grid.performItemClick(null, 0, 0);
        Intent play = started(videos);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());

        // The title's right button enters manage mode and shows the bottom bar. Taps then select
        // instead of playing, and the delete label counts the selection, e.g. one pick gives (1).
        click(videos, R.id.navigationRightTextView);
        assertTrue(videos.findViewById(R.id.bottom_bar).isShown());
        grid.performItemClick(null, 1, 1);
        assertEquals("删除(1)", text(videos, R.id.delete));
        click(videos, R.id.delete);
        waitFor(() -> grid.getCount() == 1);
        // Three files were uploaded, so two left on the server shows the delete reached it, not
        // only the grid. The bar hides again as manage mode ends.
        assertEquals(2, server.group(FileEndpoints.class).uploads().size());
        assertFalse(videos.findViewById(R.id.bottom_bar).isShown());
    }

    /** A video uploaded from the app is my role's, so a friend it is shown to sees it. */
    @Test
    public void uploadedVideoSeenByFriend() throws Exception {
        seed();
        MainActivity main = logIn("13800000001", "secret1");
        OperateActionHandler.handleAction(main, action(24, "{\"iid\":1,\"moduleType\":3}"));
        HLSUploadActivity upload = launch(HLSUploadActivity.class, started(main));
        recordClip(upload);
        type(upload, R.id.title, "Trip");
        click(upload, R.id.navigationRightTextView);
        waitFor(upload::isFinishing);
        // This test uploads nothing else, so the first upload the file endpoint recorded is the
        // app's clip.
        Object fileId = server.group(FileEndpoints.class).uploads().get(0).get("fileId");
        // Grants visibility to the second user's role straight on the server, then checks it from
        // that user's side.
        post(me, "/v1/cloud/visible", "fileId", "" + fileId, "rids", "" + roleId(bob));
        assertEquals(1, visibleFiles(me, bob).size());
    }

    /** My videos lists the uploads posted as videos (type 3), not a chat picture or voice clip. */
    @Test
    public void myVideosListsVideosOnly() throws Exception {
        seed();
        cloudFile(me, "video", "a.mp4", 3);
        // Of these three files only the first is counted, giving 1. Type 3 alone is not enough
        // (the voice clip has it), and a type 0 file with an empty dir is left out too, so the
        // list depends on both type and dir.
        cloudFile(me, "", "b.jpg", 0);
        cloudFile(me, "voice", "c.amr", 3); // a voice clip, which its callers post with type 3 too
        MyVideoActivity videos = openMyVideos();
        // Waits on the title prefix rather than the count, so a wrong count fails on the assertion
        // below instead of timing out.
        waitFor(() -> text(videos, R.id.navigationTitle).startsWith("我的视频("));
        assertEquals("我的视频(1)", text(videos, R.id.navigationTitle));
    }

    /**
     * Logs in as the first user and switches to the Me tab. It waits until the videos row exists
     * and is shown, since the tab's views appear after the switch; only then does the click start
     * the videos screen.
     */
    private MyVideoActivity openMyVideos() {
        MainActivity main = logIn("13800000001", "secret1");
        main.showTab(MainActivity.TAB_ME);
        waitFor(() -> main.findViewById(R.id.me_videos) != null && main.findViewById(R.id.me_videos).isShown());
        main.findViewById(R.id.me_videos).performClick();
        return launch(MyVideoActivity.class, started(main));
    }

    /**
     * A long press on a video chooses who may see it (ContactsChooseActivity, from=6); the
     * chosen friend then sees it in my folder, and an empty choice hides it again.
     */
    @Test
    public void chooseWhoSeesCloudFile() throws Exception {
        seed();
        cloudFile(me, "video", "a.mp4", 3);
        MyVideoActivity videos = openMyVideos();
        // Saves the second user as the first user's contact in the local database, so the chooser
        // has exactly one row.
        Contact friend = new Contact();
        friend.setId(roleId(bob));
        friend.setMyRoleId(roleId(me));
        friend.setNickename("Bob");
        friend.setTitle("B");
        ContactDbManager.getInstance().saveContact(friend);
        GridView grid = (GridView) videos.findViewById(R.id.grid_view);
        waitFor(() -> grid.getCount() == 1);
        // Before any choice, the file is not visible to the second user.
        assertTrue(visibleFiles(me, bob).isEmpty());

        // Two rounds on the same file. The first picks the contact and must make the file visible;
        // the second confirms with nothing picked and must hide it again.
        for (String pick : new String[] {"Bob", null}) {
            assertTrue(longPress(grid, 0));
            ShadowActivity.IntentForResult choose = shadowOf(videos).getNextStartedActivityForResult();
            assertEquals(ContactsChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
            assertEquals(6, choose.intent.getIntExtra("from", 0));
            ContactsChooseActivity contacts = launch(ContactsChooseActivity.class, choose.intent);
            ListView list = (ListView) contacts.findViewById(R.id.section_list_view);
            waitFor(() -> list.getAdapter() != null && list.getCount() == 1);
            if (pick != null) {
                // The row view is built from the adapter and passed to the click, so the tap goes
                // through the list's normal item path.
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            }
            click(contacts, R.id.btnConfirm);
            assertTrue(contacts.isFinishing());
            // Handing the chooser's result back makes the videos screen send the visibility
            // change; the toast marks the server's answer.
            shadowOf(videos).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
            waitFor(() -> "已设置可见范围".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing toasts keeps the next round's wait from matching this round's notice.
            ShadowToast.reset();
            assertEquals(pick != null ? 1 : 0, visibleFiles(me, bob).size());
        }
    }
}
