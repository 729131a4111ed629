/*
 * Exercises media flows under Robolectric against the test server: picking gallery images,
 * cropping, viewing feed photos, recording and playing video, and typing with the emoji panel.
 * start clears the fake Gallery provider and registers it under the media authority, then adds and
 * logs in a user kept in me for direct server calls. photo writes PNGs whose paths Gallery lists
 * newest first. publishMenu opens the module page and taps a publish option; tests then pass each
 * started activity's result back by hand with receiveResult, because started activities are only
 * recorded. feeds and firstFeedRow read published feeds from the server and from the feeds tab.
 */
package im.velnetro.colorful.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.emojilibrary.EmojiLibraryDrawables;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.domain.SubjectContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.activity.ImageCropperActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.ImageViewerActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.TopicTextActivity;
import im.velnetro.colorful.activity.VideoPlayerActivity;
import im.velnetro.colorful.activity.VideoRecorderActivity;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Store;

/** Picking, previewing and cropping images, recording and playing video, the emoji panel. */
public class MediaEmojiTest extends AppTestCase {
    /**
     * Set by start; every direct post to the server is made as this user and its role.
     */
    private Store.User me;

    /** The device's gallery as MediaStore answers it: the image files it holds, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so photo can add paths whatever the provider instance. start clears it, so no
         * test sees another's photos.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // addRow needs one value per column, so the projection must name exactly one column.
            // Uri, selection, args and order are all ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walking backward lists the newest first. With a.png then b.png added, row 0 is b.png
            // and row 1 is a.png.
            for (int i = images.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] {images.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is reported as PNG, matching what photo writes.
            return "image/png";
        }

        /**
         * Writes have no effect: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts a photo of the given size in the gallery; returns its path. */
    private static String photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A solid fill gives the PNG real pixels. The size is kept as given, which the crop check
        // depends on.
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path joins the gallery only after the file is fully written.
        Gallery.images.add(file.getPath());
        return file.getPath();
    }

    private MainActivity start() throws Exception {
        // Clears photos left by earlier tests. The provider is then built under the media
        // authority, where MediaStore queries go, so the picker reads Gallery.
        Gallery.images.clear();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        me = addUser("13800000001", "secret1", "Ann");
        return logIn("13800000001", "secret1");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down and an up through dispatchTouchEvent at the view's centre, 50 ms apart. A view
     * that was never laid out has width 0 and is tapped at its corner.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The "+" module page (OperateAction 24, module type -1) with its publish menu's option tapped. */
    private InfoPageActivity publishMenu(MainActivity main, int option) {
        OperateAction action = new OperateAction();
        action.setAid(24);
        // The JSON given to setP names the page's iid, module id, type and name.
        action.setP("{\"iid\":1,\"moduleId\":5,\"moduleType\":-1,\"moduleName\":\"Fun\"}");
        OperateActionHandler.handleAction(main, action);
        // The action only records a start on main, and launch builds the page from that intent.
        InfoPageActivity page = launch(InfoPageActivity.class, started(main));
        // The right title icon opens the publish menu. The wait ends once the video option is on
        // screen, so the tapped option is ready.
        click(page, R.id.navigationRightIcon);
        waitFor(() -> page.findViewById(R.id.tv_video).isShown());
        tap(page.findViewById(option));
        // Peeking waits until the start is recorded but leaves it for the caller to take.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        return page;
    }

    /** The feeds of world 1 as the server lists them to me. */
    private JsonArray feeds() throws Exception {
        // The server's answer is read as the truth about what was published; its feeds array is
        // returned.
        return post(me, "/v1/feeds/list", "roleId", "" + roleId(me), "tag", "6").getAsJsonArray("feeds");
    }

    /** The feeds tab's row of the first feed, as the list draws it. */
    private static View firstFeedRow(MainActivity main) {
        // Switches to feeds and waits for a server feed to appear. The adapter then draws that row
        // afresh, so the view is complete even if the list never laid it out.
        main.showTab(MainActivity.TAB_FEEDS);
        View root = main.getWindow().getDecorView();
        waitFor(() -> feedPosition(root) >= 0);
        ListView list = ((PullToRefreshListView) root.findViewById(R.id.feed_list)).getRefreshableView();
        return list.getAdapter().getView(feedPosition(root), null, list);
    }

    private static int feedPosition(View root) {
        View list = root.findViewById(R.id.feed_list);
        ListView rows = list == null ? null : ((PullToRefreshListView) list).getRefreshableView();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Skips items that are not MyFeed and feeds marked local. -1 means the list is missing
            // or holds no server feed yet.
            if (rows.getItemAtPosition(i) instanceof MyFeed && !((MyFeed) rows.getItemAtPosition(i)).isLocalFeed()) {
                return i;
            }
        }
        return -1;
    }

    /** The publish menu's image option picks two of the gallery's photos; both show before sending. */
    @Test
    public void pickTwoImagesAndSeeThemBeforeSending() throws Exception {
        MainActivity main = start();
        String first = photo("a.png", 64, 48);
        String second = photo("b.png", 64, 48);
        InfoPageActivity page = publishMenu(main, R.id.rl_image);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        ImagePickerActivity picker = launch(ImagePickerActivity.class, pick.intent);
        GridView grid = (GridView) picker.findViewById(R.id.grid_view);
        // Two gallery photos give two grid cells.
        assertEquals(2, grid.getCount());
        // Done stays disabled until a photo is picked.
        assertFalse(picker.findViewById(R.id.navigationRightTextView).isEnabled());
        // Gallery lists newest first, so cell 1 is a.png and cell 0 is b.png. Picking 1 then 0
        // selects first then second, and the paths extra below keeps that pick order.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        assertEquals("完成(2/9)", text(picker, R.id.navigationRightTextView));
        click(picker, R.id.navigationRightTextView);
        // The picker's result is handed to the page by hand. The page then starts
        // CirclePublishActivity for result.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CirclePublishActivity.class.getName(), write.intent.getComponent().getClassName());
        CirclePublishActivity publish = launch(CirclePublishActivity.class, write.intent);
        ViewGroup photos = (ViewGroup) publish.findViewById(R.id.ll_photos);
        assertTrue(photos.isShown());
        assertEquals(2, photos.getChildCount());
        assertEquals(first, write.intent.getStringArrayExtra("paths")[0]);
        assertEquals(second, write.intent.getStringArrayExtra("paths")[1]);

        click(publish, R.id.navigationRightTextView);
        // Publishing completes after the click returns, so feeds() is polled. Its checked
        // exception is rethrown as AssertionError, since the lambda cannot throw it.
        waitFor(() -> {
            try {
                return feeds().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, feeds().get(0).getAsJsonObject().getAsJsonArray("photos").size());
    }

    /** The picker stops at its limit; with an aspect ratio a tap crops the photo (an avatar, 1:1). */
    @Test
    public void pickerLimitAndCrop() throws Exception {
        MainActivity main = start();
        // An 80×40 photo goes in first, then a 30×30 one, so the grid shows b.png at 0 and a.png
        // at 1.
        photo("a.png", 80, 40);
        photo("b.png", 30, 30);
        CommonUtils.pickImages(main, 1, 7);
        ImagePickerActivity picker = launch(ImagePickerActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        GridView grid = (GridView) picker.findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        // The second pick goes past the limit of 1, so it is refused with a toast and the count
        // stays 1/1.
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", text(picker, R.id.navigationRightTextView));

        CommonUtils.pickSinglePhoto(main, 1, 1, 8);
        ImagePickerActivity single = launch(ImagePickerActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        ((GridView) single.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        // In single mode a tapped cell leads straight to the cropper, with no done step.
        ShadowActivity.IntentForResult crop = shadowOf(single).getNextStartedActivityForResult();
        ImageCropperActivity cropper = launch(ImageCropperActivity.class, crop.intent);
        click(cropper, R.id.navigationRightTextView);
        // Returning the crop result finishes the picker, and its own result carries the cropped
        // file's path.
        shadowOf(single).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(single.isFinishing());
        Bitmap avatar = BitmapFactory.decodeFile(shadowOf(single).getResultIntent().getStringExtra("extra_single_image_path"));
        // Cell 1 is a.png, 80×40. A 1:1 crop keeps the shorter side, so the avatar comes out
        // 40×40.
        assertEquals(40, avatar.getWidth());
        assertEquals(40, avatar.getHeight());
    }

    /** A feed's photo opens full screen; swiping pages to the next one. */
    @Test
    public void openImageFullScreenAndPage() throws Exception {
        MainActivity main = start();
        // Photo URLs point at the test server's files path and are sent comma-joined in a single
        // photos field.
        String base = "http://127.0.0.1:" + server.port() + "/files/";
        post(me, "/v1/feeds/create", "roleId", "" + roleId(me), "type", "2", "content", "look",
                "photos", base + "1.png," + base + "2.png");
        ViewGroup grid = (ViewGroup) firstFeedRow(main).findViewById(R.id.photo_grid);
        // The row's photo grid has one child per URL.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent open = started(main);
        assertEquals(ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        ImageViewerActivity viewer = launch(ImageViewerActivity.class, open);
        // The indicator shows a 1-based position over the total, so page 0 shows 1/2.
        assertEquals("1/2", text(viewer, R.id.indicator));
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Setting the pager's item updates the indicator with no touch gesture.
        assertEquals("2/2", text(viewer, R.id.indicator));
    }

    /** The home tab's row of the first topic, or -1. */
    private static int topicRow(View root) {
        // Returns -1 until the visible info list exists and holds a Subject item.
        View list = shown(root, R.id.info_list);
        ListView rows = list == null ? null : ((PullToRefreshListView) list).getRefreshableView();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof Subject) {
                return i;
            }
        }
        return -1;
    }

    private static int replyRow(ListView rows) {
        // Skips rows of other types, such as the topic's own header items.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i) instanceof SubjectContent) {
                return i;
            }
        }
        return -1;
    }

    /** A reply typed with the emoji panel, one emoji taken back with its backspace, shows its emoji. */
    @Test
    public void replyWithEmoji() throws Exception {
        MainActivity main = start();
        // A category is created first, then a type 1 topic under it through parentId.
        long category = post(me, "/v1/subject/add", "rid", "" + roleId(me), "iid", "1", "title", "Games")
                .get("id").getAsLong();
        long topic = post(me, "/v1/subject/add", "rid", "" + roleId(me), "iid", "1", "parentId", "" + category,
                "type", "1", "title", "Chat").get("id").getAsLong();
        View root = main.getWindow().getDecorView();
        waitFor(() -> topicRow(root) >= 0);
        ListView topics = ((PullToRefreshListView) shown(root, R.id.info_list)).getRefreshableView();
        topics.performItemClick(null, topicRow(root), 0);
        Intent open = started(main);
        // The opened topic must be the child topic, not its category.
        assertEquals(topic, open.getLongExtra("extra_sid", 0));
        TopicTextActivity reply = launch(TopicTextActivity.class, open);
        View panel = reply.findViewById(R.id.emojiPanel);
        assertFalse(panel.isShown());
        click(reply, R.id.emojiIv);
        assertTrue(panel.isShown());
        // The panel's first child holds a tab strip and a pager; the test relies on these child
        // indices.
        ViewGroup keys = (ViewGroup) ((ViewGroup) panel).getChildAt(0);
        ViewGroup tabs = (ViewGroup) keys.getChildAt(0);
        ViewPager pages = (ViewPager) keys.getChildAt(1);
        assertEquals(1, pages.getCurrentItem()); // nothing recent yet: the people page
        assertTrue(tabs.getChildAt(1).isSelected());
        // Pages are found by tag, and tag 1 is the page currently shown.
        GridView emoji = (GridView) pages.findViewWithTag(1);
        type(reply, R.id.inputEdt, "hi ");
        ((EditText) reply.findViewById(R.id.inputEdt)).setSelection(3);
        emoji.performItemClick(null, 0, 0);
        emoji.performItemClick(null, 2, 2);
        // Each inserted emoji is drawn by its own ImageSpan.
        assertEquals(2, imageSpans((TextView) reply.findViewById(R.id.inputEdt)).length);
        // Backspace removes the last emoji as one unit, leaving only the one from cell 0.
        tabs.getChildAt(6).performClick(); // backspace
        // This code point lies above the 16-bit range, so toChars gives a surrogate pair of two
        // chars.
        String smile = new String(Character.toChars(0x1F600));
        assertEquals("hi " + smile, text(reply, R.id.inputEdt));
        tabs.getChildAt(0).performClick();
        GridView recent = (GridView) pages.findViewWithTag(0);
        // The recent page lists both emoji used, including the deleted one.
        assertEquals(2, recent.getCount());
        pages.setCurrentItem(1);
        click(reply, R.id.sendBtn);
        // The input clears once the reply has been sent.
        waitFor(() -> text(reply, R.id.inputEdt).isEmpty());

        PullToRefreshListView list = (PullToRefreshListView) reply.findViewById(R.id.listView);
        // Refreshing reloads the replies from the server, so the row below shows the stored text.
        pullToRefresh(list);
        ListView rows = list.getRefreshableView();
        waitFor(() -> replyRow(rows) >= 0);
        // The adapter draws the row afresh, so its content view is complete.
        View row = rows.getAdapter().getView(replyRow(rows), null, rows);
        TextView content = (TextView) row.findViewById(R.id.contentTv);
        assertEquals("hi " + smile, content.getText().toString());
        ImageSpan[] images = imageSpans(content);
        assertEquals(1, images.length);
        Spanned shown = (Spanned) content.getText();
        // The span covers the pair's two chars: it starts at 3 and ends at 3 + 2 = 5.
        assertEquals(3, shown.getSpanStart(images[0]));
        assertEquals(5, shown.getSpanEnd(images[0]));
        // The span's drawable comes from the emoji library's resource, so the sent text is shown
        // as an image again.
        assertEquals(EmojiLibraryDrawables.emoji_1f600, shadowOf(images[0].getDrawable()).getCreatedFromResId());
    }

    private static ImageSpan[] imageSpans(TextView view) {
        CharSequence text = view.getText();
        // Text that carries no spans gives an empty array, so callers can always read length.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ImageSpan.class) : new ImageSpan[0];
    }

    /** The publish menu's video option records a clip; the published feed plays it back. */
    @Test
    public void recordVideoForFeedAndPlay() throws Exception {
        MainActivity main = start();
        InfoPageActivity page = publishMenu(main, R.id.rl_video);
        ShadowActivity.IntentForResult record = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(VideoRecorderActivity.class.getName(), record.intent.getComponent().getClassName());
        VideoRecorderActivity recorder = launch(VideoRecorderActivity.class, record.intent);
        // Two clicks on the record button make a clip and set the recorder's result.
        click(recorder, R.id.record);
        click(recorder, R.id.record);
        shadowOf(page).receiveResult(record.intent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());

        ShadowActivity.IntentForResult write = shadowOf(page).getNextStartedActivityForResult();
        CirclePublishActivity publish = launch(CirclePublishActivity.class, write.intent);
        // The publish screen shows the video block for the recorded clip.
        assertTrue(publish.findViewById(R.id.video_layout).isShown());
        type(publish, R.id.et_content, "my clip");
        click(publish, R.id.navigationRightTextView);
        waitFor(() -> {
            try {
                return feeds().size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The server's video entry gives the URL the player must load.
        JsonObject video = feeds().get(0).getAsJsonObject().getAsJsonObject("feedContentVideo");

        // The cover is tapped in the freshly drawn row, which records the player's start on main.
        firstFeedRow(main).findViewById(R.id.iv_video_cover).performClick();
        Intent play = started(main);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayerActivity player = launch(VideoPlayerActivity.class, play);
        // The VideoView is given exactly the server's videoUrl.
        assertEquals(video.get("videoUrl").getAsString(),
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
