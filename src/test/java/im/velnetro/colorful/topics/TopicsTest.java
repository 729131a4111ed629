/*
 * Drives the app's topic screens end to end under Robolectric against a local server reached
 * through `server`. `seed()` makes two users and a category. `topic()` and `reply()` post content
 * through the server's endpoints, and each test then logs in as Ann, works a screen and waits
 * until the views or the server's counters match. The small readers (`titles`, `row`, `comments`,
 * `contents`) turn a ListView into plain values, and `openTopic` checks which activity a tap
 * started before launching it. Every test calls `seed()` first, because `topic()` needs the
 * category id and both users it sets.
 */
package im.velnetro.colorful.topics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Comment;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.domain.SubjectContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.CreateTopicActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.ReplyTopicCommentActivity;
import im.velnetro.colorful.activity.SearchTopicActivity;
import im.velnetro.colorful.activity.SearchTopicResultActivity;
import im.velnetro.colorful.activity.TopicAudioActivity;
import im.velnetro.colorful.activity.TopicDetailActivity;
import im.velnetro.colorful.activity.TopicFloorDetailActivity;
import im.velnetro.colorful.activity.TopicImageActivity;
import im.velnetro.colorful.activity.WriteTopicImageActivity;
import im.velnetro.colorful.activity.TopicTextActivity;
import im.velnetro.colorful.db.manager.ServerUrlCache;
import im.velnetro.colorful.db.manager.TopicListManager;
import im.velnetro.company.juncai.R;
import server.CommentEndpoints;
import server.PraiseEndpoints;
import server.Store;
import server.TopicEndpoints;

public class TopicsTest extends AppTestCase {
    /**
     * The logged-in user in every test; its phone and password are the ones the `logIn` calls
     * repeat.
     */
    private Store.User me;
    /**
     * The other user; it owns the category and most topics, so Ann's rows can be told from its
     * rows.
     */
    private Store.User bob;
    /**
     * Server id of the category `seed` creates; every topic is posted under it as `parentId`.
     */
    private long category;

    /** Ann (me) and Bob; Bob made a category of world 1. */
    private void seed() throws Exception {
        me = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
        // The category is posted to the same endpoint as a topic, but without `parentId` or
        // `type`; only its id is kept.
        category = post(bob, "/v1/subject/add", "rid", "" + roleId(bob), "iid", "1", "title", "Games")
                .get("id").getAsLong();
    }

    /**
     * Posts a topic under `category` and returns its server id. `type` picks the kind: 1 opens
     * TopicTextActivity, 3 TopicImageActivity and 4 TopicAudioActivity in these tests. The content
     * is the title plus " page", which `topicWebPage` later finds in the served page.
     */
    private long topic(Store.User user, String title, int type) throws Exception {
        return post(user, "/v1/subject/add", "rid", "" + roleId(user), "iid", "1", "parentId", "" + category,
                "type", "" + type, "title", title, "content", title + " page").get("id").getAsLong();
    }

    /** The topic titles the list shows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Header and footer items are not `Subject`s, so they are skipped and only topic rows
            // are counted.
            if (list.getItemAtPosition(i) instanceof Subject) {
                titles.add(((Subject) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    private static ListView list(View root) {
        // The id finds the PullToRefresh wrapper; the rows live in its inner ListView.
        return ((PullToRefreshListView) shown(root, R.id.info_list)).getRefreshableView();
    }

    /** The four topic lists, pull to refresh, load more and the cache. */
    @Test
    public void browseTopicLists() throws Exception {
        seed();
        // Twelve topics plus "Ann's pick" make 13, so a first page of 10 leaves 3 for load-more.
        for (int i = 1; i <= 12; i++) {
            topic(bob, "Topic " + i, 1);
        }
        long joined = topic(bob, "Ann's pick", 1);
        // Ann replies to this one topic, which is what puts it first in the hot list and alone in
        // the follow tab below.
        post(me, "/v1/subject/addtext", "rid", "" + roleId(me), "sid", "" + joined, "text", "me too");

        MainActivity main = logIn("13800000001", "secret1");
        View root = main.getWindow().getDecorView();
        // The first page holds 10 of the 13 topics.
        waitFor(() -> shown(root, R.id.info_list) != null && titles(list(root)).size() == 10);
        ListView hot = list(root);
        assertEquals("Ann's pick", titles(hot).get(0));
        scrollToEnd(hot);
        // Scrolling to the end loads the remaining 3, giving 13.
        waitFor(() -> titles(hot).size() == 13);
        // After load-more the cache still holds only the first 10.
        assertEquals(10, TopicListManager.getTopicList(roleId(me), 0).size()); // page 1 only

        // The "最新" tab loads its own first page of 10.
        text(root, "最新").performClick();
        waitFor(() -> titles(list(root)).size() == 10);
        topic(bob, "Fresh", 1);
        // Bob's new topic makes 14, yet after the pull the list is back to 10 with "Fresh" on top,
        // so a refresh replaces the rows rather than adding to them.
        pullToRefresh(shown(root, R.id.info_list));
        waitFor(() -> titles(list(root)).get(0).equals("Fresh"));
        assertEquals(10, titles(list(root)).size());

        text(root, "关注").performClick();
        // The "关注" tab lists only the topic Ann has replied to.
        waitFor(() -> titles(list(root)).equals(List.of("Ann's pick")));

        // Following both ways makes Ann and Bob friends. The "好友" tab then shows Bob's topics: a
        // first page of 10 with the newest, "Fresh", on top.
        server.store.follow(roleId(me), roleId(bob), true);
        server.store.follow(roleId(bob), roleId(me), true);
        text(root, "好友").performClick();
        waitFor(() -> titles(list(root)).size() == 10 && titles(list(root)).get(0).equals("Fresh"));
    }

    /**
     * Posts a reply (a floor) to topic `sid` and returns its id, which the praise and comment keys
     * are built from.
     */
    private long reply(Store.User user, long sid, String text) throws Exception {
        return post(user, "/v1/subject/addtext", "rid", "" + roleId(user), "sid", "" + sid, "text", text)
                .get("id").getAsLong();
    }

    /** Logs in and taps the text (a topic's row, or an entry of the list header) in the topics tab. */
    private <T extends Activity> T openTopic(Class<T> type, String title) {
        MainActivity main = logIn("13800000001", "secret1");
        View root = main.getWindow().getDecorView();
        // The tap can only land once the list exists and the text is drawn.
        waitFor(() -> shown(root, R.id.info_list) != null && text(root, title) != null);
        tap(root, title);
        // `started(main)` reads the intent the tap produced, so it must follow the tap. The class
        // check makes a wrong screen fail here rather than in a later lookup.
        Intent intent = started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** A topic screen's list of replies. */
    private static ListView replies(Activity topic) {
        return ((PullToRefreshListView) topic.findViewById(R.id.listView)).getRefreshableView();
    }

    /** Lets the given time pass on the main looper. */
    private static void pause(long millis) {
        // The deadline is fixed before waiting, so the wait ends after at least `millis` of wall
        // time.
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** The list row showing the text. */
    private static View row(ListView list, String text) {
        // Only rows laid out as children are searched. A row scrolled off screen, or removed,
        // gives null, which tests use to see that a reply has gone.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Read a topic's replies, praise one, delete mine, share one. */
    @Test
    public void openTopicPraiseDeleteShare() throws Exception {
        seed();
        long sid = topic(bob, "Cats", 1);
        long bobs = reply(bob, sid, "Bob likes cats");
        long mine = reply(me, sid, "Mine too");

        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Cats");
        ListView list = replies(topic);
        waitFor(() -> row(list, "Bob likes cats") != null && row(list, "Mine too") != null);
        // The delete icon (`rightImg`) is hidden on Bob's row; Ann's own row has it, as the delete
        // step below uses.
        assertEquals(View.GONE, row(list, "Bob likes cats").findViewById(R.id.rightImg).getVisibility());

        row(list, "Bob likes cats").findViewById(R.id.praiseIv).performClick();
        // Praise and comment keys join the topic id and the floor id in this form; the server's
        // counters are read with the same string.
        String key = "subject_" + sid + "_1_" + bobs;
        waitFor(() -> server.group(PraiseEndpoints.class).count(key) == 1
                && row(list, "Bob likes cats").findViewById(R.id.praiseIv).isSelected());
        assertEquals("1", ((TextView) row(list, "Bob likes cats").findViewById(R.id.praiseCountTv)).getText().toString());

        row(list, "Mine too").findViewById(R.id.rightImg).performClick();
        // Confirms the delete in the dialog that opened.
        tap(dialog(), "确定");
        waitFor(() -> row(list, "Mine too") == null);
        // Removing the row is not enough: the server no longer returns the reply's content either.
        assertEquals(null, server.group(TopicEndpoints.class).content(mine));

        row(list, "Bob likes cats").findViewById(R.id.shareIv).performClick();
        tap(dialog(), "发送给朋友");
        Intent share = started(topic);
        assertEquals(ChooseConversationActivity.class.getName(), share.getComponent().getClassName());
        // The shared card carries the topic title in brackets followed by the reply's text.
        assertTrue(share.getStringExtra("card_obj").contains("【Cats】Bob likes cats"));
    }

    /** Post a text reply; the list reloads with it at the top. */
    @Test
    public void postTextReply() throws Exception {
        seed();
        long sid = topic(bob, "Dogs", 1);
        // One existing reply, so the list has loaded before the new one is sent.
        reply(bob, sid, "Woof");

        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Dogs");
        ListView list = replies(topic);
        waitFor(() -> row(list, "Woof") != null);
        type(topic, R.id.inputEdt, "Dogs rule");
        click(topic, R.id.sendBtn);
        waitFor(() -> row(list, "Dogs rule") != null);
        // The input is cleared after sending.
        assertEquals("", ((TextView) topic.findViewById(R.id.inputEdt)).getText().toString());
        // The newest reply is expected at position 1, ahead of "Woof".
        assertTrue(((SubjectContent) list.getItemAtPosition(1)).getContent().contains("Dogs rule")); // newest first
    }

    /** A picked photo with text goes up through the uploader and shows as a reply. */
    @Test
    public void postImageReply() throws Exception {
        seed();
        // Type 3 opens the image screen, which has the add button used below.
        long sid = topic(bob, "Pics", 3);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cat.png");
        // A real 40×30 PNG goes into the app's files dir, so the uploader has an actual file to
        // send.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        TopicImageActivity topic = openTopic(TopicImageActivity.class, "Pics");
        click(topic, R.id.addBtn);
        // The add button starts the image picker for a result rather than posting anything.
        ShadowActivity.IntentForResult pick = shadowOf(topic).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's answer is faked: an array holding the photo's path under the extra key the
        // topic screen reads. On that answer the topic screen starts the writer for a result.
        shadowOf(topic).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {photo.getPath()}));
        ShadowActivity.IntentForResult write = shadowOf(topic).getNextStartedActivityForResult();
        WriteTopicImageActivity writer = launch(WriteTopicImageActivity.class, write.intent);
        // Publish stays disabled until some text is entered.
        assertFalse(writer.findViewById(R.id.navigationRightTextView).isEnabled());
        type(writer, R.id.contentEdt, "My cat");
        click(writer, R.id.navigationRightTextView);
        // After publishing, the writer finishes and shows the toast checked next.
        waitFor(writer::isFinishing);
        assertEquals("图文已发布", ShadowToast.getTextOfLatestToast());

        // The writer's result code goes back to the topic screen, which then reloads its list.
        shadowOf(topic).receiveResult(write.intent, shadowOf(writer).getResultCode(), null);
        ListView list = replies(topic);
        waitFor(() -> row(list, "My cat") != null);
        JsonObject body = JsonParser.parseString(((SubjectContent) list.getItemAtPosition(1)).getContent()).getAsJsonObject();
        String url = body.getAsJsonArray("images").get(0).getAsString();
        // Fetching the reply's first image URL with a 200 proves the upload reached the server's
        // store.
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    /** Puts a file in the server's cloud store as the user; returns its URL. */
    private String upload(Store.User user, String name, byte[] data) throws Exception {
        // Posts straight to the upload endpoint, so a clip can exist before any screen is opened.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/v1/cloud/upload").openConnection();
        http.setDoOutput(true);
        // The boundary in this header must match the "--XyZ" markers written in the body below.
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        // The token comes from the store's login for `user`, so the file is uploaded as that user.
        http.setRequestProperty("Authorization", "bearer " + server.store.login(user));
        try (OutputStream out = http.getOutputStream()) {
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(data);
            // The closing marker ends with "--"; the body is complete when the stream closes.
            out.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
        }
        // The URL is the `fileUrl` of the first entry in the response's `data` array.
        return JsonParser.parseReader(new InputStreamReader(http.getInputStream())).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("fileUrl").getAsString();
    }

    /** Hold to record a voice reply, let go to post it; Bob's is fetched and plays. */
    @Test
    public void recordAndPlayVoiceReply() throws Exception {
        seed();
        long sid = topic(bob, "Voices", 4);
        // Fixed bytes, compared later with the file the app downloads.
        byte[] bobsClip = "#!AMR\nbob".getBytes("US-ASCII");
        String bobsUrl = upload(bob, "bob.amr", bobsClip);
        // Duration 2000 ms, which the row shows as "2″".
        post(bob, "/v1/subject/addaudio", "rid", "" + roleId(bob), "sid", "" + sid, "audio", bobsUrl, "duration", "2000");
        // Every source the player opens reports 1500 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));

        TopicAudioActivity topic = openTopic(TopicAudioActivity.class, "Voices");
        ListView list = replies(topic);
        // Duration labels are tagged by row index; index 0 is Bob's clip.
        waitFor(() -> list.findViewWithTag("durationTv0") != null);
        assertEquals("2″", ((TextView) list.findViewWithTag("durationTv0")).getText().toString());
        View record = topic.findViewById(R.id.recordBtn);
        // Press, hold for 1600 ms, then release: one recorded reply.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pause(1600);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

        // A second duration label appears once Ann's clip is posted and the list reloads.
        waitFor(() -> list.findViewWithTag("durationTv1") != null);
        JsonObject mine = JsonParser.parseString(((SubjectContent) list.getItemAtPosition(1)).getContent()).getAsJsonObject();
        // The 1600 ms hold must give a duration of at least one second.
        assertTrue(mine.get("duration").getAsInt() >= 1000);
        // The recorded clip's cached local file must be longer than six bytes.
        assertTrue(new File(ServerUrlCache.getLocalPath(mine.get("audio").getAsString())).length() > 6);

        // The list fetched Bob's clip in the background; tapping his bar plays it from there.
        assertArrayEquals(bobsClip, Files.readAllBytes(new File(ServerUrlCache.getLocalPath(bobsUrl)).toPath()));
        // Ann's newer reply is item 1, so Bob's older one comes after it; tapping the bar tagged 1
        // is expected to play position 2.
        list.findViewWithTag(1).performClick();
        assertEquals(2, topic.getPlayingPosition());
    }

    /** The comments the floor screen's list holds now, as its rows read them. */
    private static List<String> comments(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Header items are skipped; only `Comment` items are read, in list order.
            if (list.getItemAtPosition(i) instanceof Comment) {
                texts.add(((Comment) list.getItemAtPosition(i)).getComment());
            }
        }
        return texts;
    }

    /** A floor's comments: reply to Bob's, delete mine; then its praisers. */
    @Test
    public void floorCommentsAndPraisers() throws Exception {
        seed();
        long sid = topic(bob, "Floors", 1);
        String key = "subject_" + sid + "_1_" + reply(bob, sid, "Floor one");
        // Bob comments on the floor and then praises it, so the floor screen has one comment and
        // one praiser to show.
        post(bob, "/v1/component/comment/add", "roleId", "" + roleId(bob), "targetKey", key, "content", "Nice floor");
        post(bob, "/api/praise", "rid", "" + roleId(bob), "keyPoint", key);

        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Floors");
        ListView replies = replies(topic);
        waitFor(() -> row(replies, "Floor one") != null);
        tap(replies, "Floor one");
        // Tapping the floor row starts the floor screen, launched with that intent.
        TopicFloorDetailActivity floor = launch(TopicFloorDetailActivity.class, started(topic));
        ListView list = (ListView) floor.findViewById(R.id.pull_refresh_list_comments);
        waitFor(() -> text(list, "Nice floor") != null);

        tap(list, "Nice floor");
        // Tapping Bob's comment makes the next comment an answer to him, as the hint shows.
        assertEquals("回复Bob:", ((TextView) floor.findViewById(R.id.etComment)).getHint().toString());
        type(floor, R.id.etComment, "Thanks");
        click(floor, R.id.btnSend);
        // Newest first: Ann's "Thanks" sits above "Nice floor".
        waitFor(() -> comments(list).equals(List.of("Thanks", "Nice floor")));
        JsonObject sent = post(me, "/v1/component/comment/get", "targetKey", key).getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Thanks", sent.get("comment").getAsString());
        // The server stores Bob's role id as the comment's `replyId`.
        assertEquals(roleId(bob), sent.get("replyId").getAsLong());

        // Position 1 is Ann's comment, just below the floor header.
        list.performItemClick(null, 1, 0); // my comment, under the floor header
        tap(dialog(), "确定");
        waitFor(() -> comments(list).equals(List.of("Nice floor")));
        // Only Bob's comment is left on the server.
        assertEquals(1, server.group(CommentEndpoints.class).count(key));

        // The praise icon opens the floor's praisers; Bob, who praised it, then shows in the list.
        click(floor, R.id.praiseIv);
        waitFor(() -> text(list, "Bob") != null);
    }

    /** Search topics and browse by category and by kind, from the topics tab's 搜索话题. */
    @Test
    public void searchAndBrowseByType() throws Exception {
        seed();
        topic(bob, "Chess night", 1);
        topic(bob, "Go club", 3);
        SearchTopicActivity search = openTopic(SearchTopicActivity.class, "搜索话题");
        View root = search.getWindow().getDecorView();
        // The categories have loaded once "Games" is shown.
        waitFor(() -> text(root, "Games") != null);
        type(search, R.id.tv_search_edit, "Chess");
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.result_listview)).getRefreshableView();
        // Typing filters the results down to the one matching title.
        waitFor(() -> titles(results).equals(List.of("Chess night")));

        // The search text is cleared before the category is tapped.
        type(search, R.id.tv_search_edit, "");
        tap(root, "Games");
        SearchTopicResultActivity category = launch(SearchTopicResultActivity.class, started(search));
        ListView inCategory = ((PullToRefreshListView) category.findViewById(R.id.search_reulst_list)).getRefreshableView();
        // The category lists both topics, newest first.
        waitFor(() -> titles(inCategory).equals(List.of("Go club", "Chess night")));

        // The text-and-image kind lists only "Go club", the type 3 topic.
        click(search, R.id.publish_icon_text_and_image);
        SearchTopicResultActivity pictures = launch(SearchTopicResultActivity.class, started(search));
        ListView ofKind = ((PullToRefreshListView) pictures.findViewById(R.id.search_reulst_list)).getRefreshableView();
        waitFor(() -> titles(ofKind).equals(List.of("Go club")));
    }

    /** Create a voice topic in the world's category, from the topics tab's 创建话题. */
    @Test
    public void createTopic() throws Exception {
        seed();
        CreateTopicActivity create = openTopic(CreateTopicActivity.class, "创建话题");
        // Picks the voice kind, which the server later shows as type 4.
        click(create, R.id.publish_icon_voice);
        type(create, R.id.name, "Night songs");
        type(create, R.id.introduce, "Sing along");
        click(create, R.id.navigationRightTextView);
        // Publishing without a category only shows this toast; nothing is created.
        assertEquals("请选择话题分类", ShadowToast.getTextOfLatestToast());

        waitFor(() -> !create.findViewById(R.id.progressContainer).isShown()); // the categories have come
        click(create, R.id.ll_select_topic_type);
        // The category is chosen in the dialog and confirmed with its ok button.
        tap(dialog(), "Games");
        dialog().findViewById(R.id.ok).performClick();
        waitFor(() -> text(create.getWindow().getDecorView(), "Games") != null);
        click(create, R.id.navigationRightTextView);
        click(create, R.id.navigationRightTextView); // a second tap before the answer sends nothing more
        waitFor(create::isFinishing);

        JsonArray subjects = post(me, "/v1/subject/getbyparent", "iid", "1", "parentId", "" + category)
                .getAsJsonArray("subjects");
        // Exactly one subject under the category proves the double tap created only one topic.
        assertEquals(1, subjects.size());
        JsonObject made = subjects.get(0).getAsJsonObject();
        assertEquals("Night songs", made.get("title").getAsString());
        assertEquals(4, made.get("type").getAsInt());
    }

    /** The topic's page (详情): follow and favourite through its script, chat with the author, share. */
    @Test
    public void topicWebPage() throws Exception {
        seed();
        long sid = topic(bob, "Cats", 1);
        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Cats");
        click(topic, R.id.navigationRightTextView);
        TopicDetailActivity detail = launch(TopicDetailActivity.class, started(topic));
        WebView page = detail.findViewById(R.id.webView);
        // The page URL carries the topic id as `tid`.
        assertTrue(page.getUrl().contains("tid=" + sid));
        // The served page holds the content `topic()` posted.
        assertTrue(fetch(page.getUrl()).contains("Cats page"));

        // Script calls go through the page's bridge as if the page made them: follow, favourite,
        // then a chat with Bob.
        callBridge(page, "toggleTopicAttent", "{}");
        callBridge(page, "toggleFavorite", "{\"set\":1}");
        callBridge(page, "createP2PTalk", "{\"user\":{\"nick_name\":\"Bob\",\"uid\":" + bob.id
                + ",\"rid\":" + roleId(bob) + "}}");
        Intent chat = started(detail);
        // The chat call opens ChatActivity with Bob in its `obj` extra.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("obj").contains("Bob"));

        click(detail, R.id.navigationRightIcon);
        tap(dialog(), "发送给朋友");
        Intent share = started(detail);
        assertEquals(ChooseConversationActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("card_obj").contains("Cats"));

        // Going back returns a result flagged as changed, with `isPraise` set after the calls
        // above.
        detail.onBackPressed();
        Intent result = shadowOf(detail).getResultIntent();
        assertTrue(result.getBooleanExtra("change", false));
        assertTrue(result.getBooleanExtra("isPraise", false));
    }

    /**
     * A reply notice shows on the topics tab (header row and tab count) and in the notice
     * list, which opens the floor to answer the replier. Bob's reply reaches Ann as the chat server's
     * push, which the chat service stores.
     */
    @Test
    public void topicReplyNotices() throws Exception {
        seed();
        // Ann owns the topic here, so Bob's reply is a notice for her.
        long sid = topic(me, "Cats", 1);
        MainActivity main = logIn("13800000001", "secret1");
        View root = main.getWindow().getDecorView();
        waitFor(() -> text(root, "Cats") != null);

        long floor = reply(bob, sid, "Bob's floor");
        // The notice shows as a header row and as a count of 1 on the tab.
        waitFor(() -> text(root, "1条新回复") != null);
        assertEquals("1", ((TextView) main.findViewById(R.id.tab_badge)).getText().toString());

        tap(root, "1条新回复");
        ReplyTopicCommentActivity notices = launch(ReplyTopicCommentActivity.class, started(main));
        View list = notices.getWindow().getDecorView();
        waitFor(() -> text(list, "Bob") != null && text(list, "Bob's floor") != null && text(list, "话题：Cats") != null);
        // Opening the notice list marks it read, which hides the badge.
        waitFor(() -> !main.findViewById(R.id.tab_badge).isShown()); // read now

        // Tapping the replier's name opens the floor to answer him.
        tap(list, "Bob");
        TopicFloorDetailActivity reply = launch(TopicFloorDetailActivity.class, started(notices));
        waitFor(() -> text(reply.getWindow().getDecorView(), "Bob's floor") != null);
        type(reply, R.id.etComment, "Thanks");
        click(reply, R.id.btnSend); // answers Bob
        // The answer is stored once, under the floor's key.
        waitFor(() -> server.group(CommentEndpoints.class).count("subject_" + sid + "_1_" + floor) == 1);
        JsonObject sent = post(me, "/v1/component/comment/get", "targetKey", "subject_" + sid + "_1_" + floor)
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        // The answer is addressed to Bob.
        assertEquals(roleId(bob), sent.get("replyId").getAsLong());
    }

    /** A page under 10 ends a topic's replies: scrolling on asks for nothing more. */
    @Test
    public void shortPageEndsTheList() throws Exception {
        seed();
        long sid = topic(bob, "Long talk", 1);
        // Twelve replies: a first page of 10, then a page of 2.
        for (int i = 1; i <= 12; i++) {
            reply(bob, sid, "Line " + i);
        }
        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Long talk");
        ListView list = replies(topic);
        waitFor(() -> contents(list) == 10);
        scrollToEnd(list);
        // The page of 2 is under 10, which ends the list.
        waitFor(() -> contents(list) == 12);
        // A new reply on the server must not be fetched by further scrolling.
        reply(bob, sid, "Line 13");
        pause(1000); // the footer reaches its end state
        list.setSelection(0);
        scrollToEnd(list);
        pause(500);
        // Still 12: the scroll asked for nothing more.
        assertEquals(12, contents(list));
    }

    private static int contents(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getCount(); i++) {
            // Only `SubjectContent` items count; headers and footers don't.
            n += list.getItemAtPosition(i) instanceof SubjectContent ? 1 : 0;
        }
        return n;
    }

    /** Praise, take it back, praise again: the row and the server agree each time. */
    @Test
    public void praiseTogglesBack() throws Exception {
        seed();
        long sid = topic(bob, "Cats", 1);
        String key = "subject_" + sid + "_1_" + reply(bob, sid, "Purr");
        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Cats");
        ListView list = replies(topic);
        waitFor(() -> row(list, "Purr") != null);
        PraiseEndpoints praises = server.group(PraiseEndpoints.class);
        // Each tap flips the praise: on, off, on. The expected server count follows 1, 0, 1.
        for (int count : new int[] {1, 0, 1}) {
            row(list, "Purr").findViewById(R.id.praiseIv).performClick();
            waitFor(() -> praises.count(key) == count && row(list, "Purr").findViewById(R.id.praiseIv).isSelected() == (count == 1));
            // The count label shows "1", or an empty string when the count is 0.
            assertEquals(count == 1 ? "1" : "", ((TextView) row(list, "Purr").findViewById(R.id.praiseCountTv)).getText().toString());
        }
    }

    /** The topics tab shows the cached first page (TopicListManager) when the server cannot be reached. */
    @Test
    public void cachedTopicsShowOffline() throws Exception {
        seed();
        // Eleven topics, so the first page of 10 is full and the 11th is left out.
        for (int i = 1; i <= 11; i++) {
            topic(bob, "Topic " + i, 1);
        }
        MainActivity main = logIn("13800000001", "secret1");
        waitFor(() -> titles(list(main.getWindow().getDecorView())).size() == 10);
        // The cache has to hold the first page before going offline.
        waitFor(() -> TopicListManager.getTopicList(roleId(me), 0).size() == 10);

        // Points `colorful.server` at port 1 on this machine, where the test expects nothing to
        // answer.
        System.setProperty("colorful.server", "http://127.0.0.1:1"); // offline
        // A new MainActivity with a copy of the first one's intent, so the same login is used.
        MainActivity again = launch(MainActivity.class, new Intent(main.getIntent()));
        View root = again.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.info_list) != null && titles(list(root)).size() == 10);
        pause(1500); // the refresh fails meanwhile
        // The offline list must match the one loaded online, title for title.
        assertEquals(titles(list(main.getWindow().getDecorView())), titles(list(root)));
    }
}
