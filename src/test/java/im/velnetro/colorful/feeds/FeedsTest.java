/*
 * Drives the app's feed screens under Robolectric against the test server. Users, feeds and cheers
 * are seeded through server POST calls. The UI is then driven by taps and clicks, and the outcome
 * is read back from the rows of the laid-out feed list and, where a change must persist, from the
 * server's square list. `logInAnnWithBob` fills the `main`, `ann` and `bob` fields, so it must run
 * before anything that uses them; `serverFeeds` always asks as Ann. The list helpers idle the main
 * looper and force a layout before each read, so rows reflect the latest adapter state.
 */
package im.velnetro.colorful.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.FeedCommentListActivity;
import im.velnetro.colorful.activity.FeedNotifyCenterActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Server;
import server.Store;

/** The feed lists, publishing a feed, deleting, hiding and un-cheering, feed notices and my comments. */
public class FeedsTest extends AppTestCase {
    /**
     * The logged-in main screen, and the two seeded users; all are null until logInAnnWithBob
     * runs.
     */
    private MainActivity main;
    private Store.User ann;
    private Store.User bob;

    /**
     * Bob is added before Ann, but only Ann logs in, so every screen in these tests is seen as
     * Ann.
     */
    private void logInAnnWithBob() throws Exception {
        bob = addUser("13800000002", "secret2", "Bob");
        ann = addUser("13800000001", "secret1", "Ann");
        main = logIn("13800000001", "secret1");
    }

    /**
     * Creates a text feed (type "1") as the writer's role directly on the server and returns the
     * feedId from the JSON answer, skipping the UI.
     */
    private long feed(Store.User writer, String content) throws Exception {
        return post(writer, "/v1/feeds/create", "roleId", String.valueOf(roleId(writer)), "content", content, "type", "1")
                .get("feedId").getAsLong();
    }

    /** The feeds the server lists to Ann on the square (tag 6). */
    private String serverFeeds() {
        // Checked exceptions are rethrown as AssertionError, so callers, including the waitFor
        // conditions below, need not handle them.
        try {
            return post(ann, "/v1/feeds/list", "roleId", String.valueOf(roleId(ann)), "interestId", "1", "tag", "6")
                    .getAsJsonArray("feeds").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The feed list on screen in the activity (the shown pager page). */
    private static ListView feedList(Activity activity) {
        // Idling the main looper first runs any posted work, so the list found reflects the latest
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        // Each pager page can hold a feed_list, so the shown one is picked; the inner ListView is
        // taken out of the pull-to-refresh wrapper.
        return ((PullToRefreshListView) shown(activity.getWindow().getDecorView(), R.id.feed_list)).getRefreshableView();
    }

    private static void layout(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView creates its child rows only during layout. A fixed 1080 by 4000 measure and
        // layout makes the rows exist as children before they are read. The 4000 height is tall
        // enough for every feed these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The texts (R.id.tv_content) of the list's feed rows, top down. */
    private static List<String> contents(ListView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        // Only laid-out children are visited, and rows without tv_content, such as list headers,
        // are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static void waitForContents(Activity activity, String... expected) {
        // The whole list is compared in order, so an extra, missing or misplaced row keeps the
        // wait going.
        waitFor(() -> contents(feedList(activity)).equals(Arrays.asList(expected)));
    }

    /** The row showing this text. */
    private static View row(ListView list, String content) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test at once rather than returning null to the caller.
        throw new AssertionError("no row " + content);
    }

    private void openFeedsTab() {
        // The tab is found by its localized title, not by id.
        tap(main.getWindow().getDecorView(), main.getString(R.string.main_tab_feeds));
    }

    /** The feeds tab's three lists: followed (mine and the roles I follow), recommended (others', most cheered first), square (all). */
    @Test
    public void browseFeedLists() throws Exception {
        Store.User carol = addUser("13800000003", "secret3", "Carol");
        logInAnnWithBob();
        // Ann follows Bob, so the followed list holds Ann's own feed and Bob's, but not Carol's.
        server.store.follow(roleId(ann), roleId(bob), true);
        feed(bob, "Bob 的徒步");
        long song = feed(carol, "Carol 的歌");
        feed(ann, "Ann 的笔记");
        // Bob's cheer gives Carol's feed one cheer, so it sorts ahead of Bob's hike on the
        // recommended list, which leaves out Ann's own feed.
        post(bob, "/v1/feeds/cheers/create", "roleId", String.valueOf(roleId(bob)), "feedId", String.valueOf(song));

        openFeedsTab();
        // Newest first: Ann's note was created last, so it is on top.
        waitForContents(main, "Ann 的笔记", "Bob 的徒步");
        tap(main.getWindow().getDecorView(), "推荐");
        waitForContents(main, "Carol 的歌", "Bob 的徒步");
        tap(main.getWindow().getDecorView(), "广场");
        waitForContents(main, "Ann 的笔记", "Carol 的歌", "Bob 的徒步");
        // The cheer label shows the single cheer Bob gave, counted for everyone, not only for its
        // giver.
        assertEquals("赞 1", ((TextView) row(feedList(main), "Carol 的歌").findViewById(R.id.tv_cheer)).getText().toString());
    }

    /** A photo file on the device, as the picker hands it over. */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A small 64 by 48 PNG written to the app's files dir; the returned path is what the
        // picker's extra carries.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The world's feeds page ("+" module, aid 24 type -1): its publish menu's image option, the picker's answer, the writing screen. */
    private CirclePublishActivity writePhotoFeed(InfoPageActivity page, String photoPath) {
        // The right navigation icon opens the publish menu; the video option being shown means the
        // menu is up.
        click(page, R.id.navigationRightIcon);
        waitFor(() -> page.findViewById(R.id.tv_video).isShown());
        View option = page.findViewById(R.id.rl_image);
        long t = SystemClock.uptimeMillis();
        // The image option gets a real down and up touch pair at (5, 5), 50 ms apart, instead of
        // performClick.
        option.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        option.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        // Robolectric records a for-result start in both the plain and the for-result queues, so
        // the plain entry is popped first; otherwise a later getNextStartedActivity would see it
        // again.
        shadowOf(page).getNextStartedActivity();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // The picker's answer hands back the photo path in a one-element array under the extra the
        // page reads.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {photoPath}));
        shadowOf(page).getNextStartedActivity();
        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        // The writing screen is launched from the very intent the page sent, so it gets the page's
        // extras.
        CirclePublishActivity publish = launch(CirclePublishActivity.class, write.intent);
        type(publish, R.id.et_content, "海边日落");
        click(publish, R.id.navigationRightTextView);
        // Publishing finishes the screen straight away; the upload goes on after it has closed.
        assertTrue(publish.isFinishing());
        // The publish screen's result is returned to the page by hand, as the framework would,
        // which makes the page add the sending row.
        shadowOf(page).receiveResult(write.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        return publish;
    }

    private InfoPageActivity openWorldFeeds() {
        OperateAction action = new OperateAction();
        action.setAid(24);
        // The action parameters name world 1 and module 5, typed -1. The module name becomes the
        // "#趣事#" prefix on rows written there.
        action.setP("{\"iid\":1,\"moduleId\":5,\"moduleType\":-1,\"moduleName\":\"趣事\"}");
        OperateActionHandler.handleAction(main, action);
        // handleAction only starts an activity, so the started intent is launched by hand to get
        // the page.
        return launch(InfoPageActivity.class, started(main));
    }

    private static String status(ListView list, String content) {
        TextView status = row(list, content).findViewById(R.id.tv_status);
        // A hidden status reads as "", so a row that has been sent compares equal to the empty
        // string.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /** A photo feed written on the world's feeds page shows as sending, then as sent, with the photo on the server. */
    @Test
    public void publishPhotoFeed() throws Exception {
        logInAnnWithBob();
        InfoPageActivity page = openWorldFeeds();
        // The upload is held until the sending state has been seen.
        CountDownLatch release = new CountDownLatch(1);
        // The original upload endpoint is kept before it is rerouted, so the wrapper can still
        // hand each call to it.
        Server.Endpoint upload = server.endpoint("/v1/cloud/upload");
        server.route("/v1/cloud/upload", call -> {
            try {
                // The upload blocks until released or for at most 10 seconds, then goes on either
                // way. This keeps the row in its sending state long enough to be checked.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return upload.handle(call);
        });
        writePhotoFeed(page, photo("sunset.png"));
        ListView list = feedList(page);
        // The new row comes first after the list headers, with the module-name prefix before the
        // typed text.
        assertEquals("#趣事# 海边日落", ((TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("发送中…", status(list, "#趣事# 海边日落"));
        release.countDown();
        // The status clears only after the held upload runs and the feed is created.
        waitFor(() -> status(list, "#趣事# 海边日落").isEmpty());
        String feeds = serverFeeds();
        // The server stores the bare text without the prefix, plus a /files/ URL for the uploaded
        // photo.
        assertTrue(feeds, feeds.contains("\"content\":\"海边日落\"") && feeds.contains("/files/"));
    }

    /** When the photo can't be uploaded, the sending feed turns failed; removing it drops it, and nothing reaches the server. */
    @Test
    public void failedUploadMarksFeedFailed() throws Exception {
        logInAnnWithBob();
        InfoPageActivity page = openWorldFeeds();
        String gone = photo("gone.png");
        // Deleting the file leaves a path to nothing, so the upload can't read it and fails.
        new File(gone).delete();
        writePhotoFeed(page, gone);
        ListView list = feedList(page);
        waitFor(() -> status(list, "#趣事# 海边日落").equals("发送失败"));
        View remove = row(list, "#趣事# 海边日落").findViewById(R.id.tv_remove);
        assertTrue(remove.isShown());
        // Remove only drops the local row; the empty server list below shows no feed was ever
        // created.
        remove.performClick();
        assertFalse(contents(list).contains("#趣事# 海边日落"));
        assertEquals("[]", serverFeeds());
    }

    /** On the square I take back a cheer, hide another's feed and delete my own. */
    @Test
    public void uncheerHideAndDelete() throws Exception {
        logInAnnWithBob();
        long hike = feed(bob, "Bob 的徒步");
        feed(bob, "Bob 的晚饭");
        feed(ann, "Ann 的笔记");
        // Ann cheers the hike before the list loads, so its row starts in the cheered state.
        post(ann, "/v1/feeds/cheers/create", "roleId", String.valueOf(roleId(ann)), "feedId", String.valueOf(hike));
        openFeedsTab();
        tap(main.getWindow().getDecorView(), "广场");
        waitForContents(main, "Ann 的笔记", "Bob 的晚饭", "Bob 的徒步");
        ListView list = feedList(main);

        TextView cheer = row(list, "Bob 的徒步").findViewById(R.id.tv_cheer);
        assertEquals("已赞 1", cheer.getText().toString());
        cheer.performClick();
        // After the uncheer every feed has 0 cheers. Requiring that no feed still has 1 makes sure
        // the hike's count really dropped. serverFeeds is called twice, each a separate server
        // request.
        waitFor(() -> serverFeeds().contains("\"cheerCount\":0") && !serverFeeds().contains("\"cheerCount\":1"));
        assertEquals("赞 0", ((TextView) row(list, "Bob 的徒步").findViewById(R.id.tv_cheer)).getText().toString());

        row(list, "Bob 的晚饭").findViewById(R.id.tv_more).performClick();
        // The more button opens a popup; menu() reads the latest popup window's content.
        tap(menu(), "不看此条");
        // Hiding is stored on the server: Ann's square list no longer holds the feed.
        waitFor(() -> !serverFeeds().contains("Bob 的晚饭"));
        assertEquals(Arrays.asList("Ann 的笔记", "Bob 的徒步"), contents(list));

        row(list, "Ann 的笔记").findViewById(R.id.tv_more).performClick();
        tap(menu(), "删除");
        // The confirmation dialog has a button with the same label as the menu item, so it is
        // tapped a second time.
        tap(dialog(), "删除");
        waitFor(() -> !serverFeeds().contains("Ann 的笔记"));
        assertEquals(Arrays.asList("Bob 的徒步"), contents(list));
    }

    /** A cheer the server refuses (the feed is gone) goes back on the row, with a notice. */
    @Test
    public void refusedCheerIsUndone() throws Exception {
        logInAnnWithBob();
        long hike = feed(bob, "Bob 的徒步");
        openFeedsTab();
        tap(main.getWindow().getDecorView(), "广场");
        waitForContents(main, "Bob 的徒步");
        // The feed is destroyed on the server after the list has loaded, so its row is still on
        // screen.
        post(bob, "/v1/feeds/destroy", "roleId", String.valueOf(roleId(bob)), "feedId", String.valueOf(hike));
        ListView list = feedList(main);
        row(list, "Bob 的徒步").findViewById(R.id.tv_cheer).performClick();
        // The cheer shows at once, before the server has answered.
        assertEquals("已赞 1", ((TextView) row(list, "Bob 的徒步").findViewById(R.id.tv_cheer)).getText().toString());
        waitFor(() -> "操作失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Once the refusal arrives, the row goes back to its uncheered count of 0.
        assertEquals("赞 0", ((TextView) row(list, "Bob 的徒步").findViewById(R.id.tv_cheer)).getText().toString());
    }

    /** A cheer on my feed comes as a notice: the list counts it, its screen shows it, and once read the count goes. */
    @Test
    public void feedNotices() throws Exception {
        logInAnnWithBob();
        long note = feed(ann, "Ann 的笔记");
        // Bob's cheer on Ann's own feed is what produces her notice.
        post(bob, "/v1/feeds/cheers/create", "roleId", String.valueOf(roleId(bob)), "feedId", String.valueOf(note));
        openFeedsTab();
        waitForContents(main, "Ann 的笔记");
        // The message count is looked up inside the list, since it sits in a list header rather
        // than in the activity layout.
        TextView count = feedList(main).findViewById(R.id.tv_msg_count);
        assertEquals("1条新消息", count.getText().toString());
        assertTrue(count.isShown());
        feedList(main).findViewById(R.id.ll_msg).performClick();
        Intent open = started(main);
        assertEquals(FeedNotifyCenterActivity.class.getName(), open.getComponent().getClassName());
        FeedNotifyCenterActivity notices = launch(FeedNotifyCenterActivity.class, open);
        ListView rows = notices.findViewById(R.id.notify_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(text(notices.getWindow().getDecorView(), "Bob") != null);
        // Pausing and resuming main stands in for coming back from the notices screen; on resume
        // the notices are read and the count hides.
        android.app.Instrumentation host = android.app.ActivityThread.currentActivityThread().getInstrumentation();
        host.callActivityOnPause(main); // back from the notices
        host.callActivityOnResume(main);
        // Runs work posted during the resume before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(count.isShown());
    }

    /** The Me tab's "我的评论" lists my comments; a comment opens the article it was written on. */
    @Test
    public void myComments() throws Exception {
        logInAnnWithBob();
        // Ann's comment carries a title, which becomes the article screen's extra_title; the key
        // article_5 later yields id "5".
        post(ann, "/v1/component/comment/add", "roleId", String.valueOf(roleId(ann)), "targetKey", "article_5",
                "content", "写得好", "title", "山路");
        // Bob's comment on the same article must not show among Ann's comments.
        post(bob, "/v1/component/comment/add", "roleId", String.valueOf(roleId(bob)), "targetKey", "article_5", "content", "Bob 的");
        tap(main.getWindow().getDecorView(), main.getString(R.string.main_tab_me));
        click(main, R.id.me_comments);
        FeedCommentListActivity mine = launch(FeedCommentListActivity.class, started(main));
        waitFor(() -> text(mine.getWindow().getDecorView(), "写得好") != null);
        assertTrue(text(mine.getWindow().getDecorView(), "Bob 的") == null);
        tap(mine.getWindow().getDecorView(), "写得好");
        Intent open = started(mine);
        assertEquals(ArticleInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("5", open.getStringExtra("id"));
        assertEquals("山路", open.getStringExtra("extra_title"));
    }

    /** The content of the popup menu shown last. */
    private static View menu() {
        // Reads the application shadow's latest popup window, so it must be called right after the
        // popup is opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
