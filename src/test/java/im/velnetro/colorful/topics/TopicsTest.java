package im.velnetro.colorful.topics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Subject;
import com.velnetro.api.domain.SubjectContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.TopicImageActivity;
import im.velnetro.colorful.activity.WriteTopicImageActivity;
import im.velnetro.colorful.activity.TopicTextActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.TopicListManager;
import im.velnetro.company.juncai.R;
import server.PraiseEndpoints;
import server.Store;
import server.TopicEndpoints;

public class TopicsTest extends AppTestCase {
    private Store.User me;
    private Store.User bob;
    private long category;

    /** Ann (me) and Bob; Bob made a category of world 1. */
    private void seed() throws Exception {
        ShadowLog.stream = System.out;
        me = addUser("13800000001", "secret1", "Ann");
        bob = addUser("13800000002", "secret2", "Bob");
        category = post(bob, "/v1/subject/add", "rid", "" + roleId(bob), "iid", "1", "title", "Games")
                .get("id").getAsLong();
    }

    private long topic(Store.User user, String title, int type) throws Exception {
        return post(user, "/v1/subject/add", "rid", "" + roleId(user), "iid", "1", "parentId", "" + category,
                "type", "" + type, "title", title, "content", title + " page").get("id").getAsLong();
    }

    /** The topic titles the list shows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Subject) {
                titles.add(((Subject) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    private static ListView list(View root) {
        return ((PullToRefreshListView) shown(root, R.id.info_list)).getRefreshableView();
    }

    /** Job 1: the four topic lists, pull to refresh, load more and the cache. */
    @Test
    public void browseTopicLists() throws Exception {
        seed();
        for (int i = 1; i <= 12; i++) {
            topic(bob, "Topic " + i, 1);
        }
        long joined = topic(bob, "Ann's pick", 1);
        post(me, "/v1/subject/addtext", "rid", "" + roleId(me), "sid", "" + joined, "text", "me too");

        MainActivity main = logIn("13800000001", "secret1");
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.info_list) != null
                && titles(((PullToRefreshListView) shown(root, R.id.info_list)).getRefreshableView()).size() == 10);
        ListView hot = ((PullToRefreshListView) shown(root, R.id.info_list)).getRefreshableView();
        assertEquals("Ann's pick", titles(hot).get(0));
        scrollToEnd(hot);
        waitFor(() -> titles(hot).size() == 13);
        assertEquals(10, TopicListManager.getTopicList(roleId(me), 0).size()); // page 1 only

        text(root, "最新").performClick();
        waitFor(() -> titles(list(root)).size() == 10);
        topic(bob, "Fresh", 1);
        pullToRefresh(shown(root, R.id.info_list));
        waitFor(() -> titles(list(root)).get(0).equals("Fresh"));
        assertEquals(10, titles(list(root)).size());

        text(root, "关注").performClick();
        waitFor(() -> titles(list(root)).equals(List.of("Ann's pick")));

        server.store.follow(roleId(me), roleId(bob), true);
        server.store.follow(roleId(bob), roleId(me), true);
        text(root, "好友").performClick();
        waitFor(() -> titles(list(root)).size() == 10 && titles(list(root)).get(0).equals("Fresh"));
    }

    private long reply(Store.User user, long sid, String text) throws Exception {
        return post(user, "/v1/subject/addtext", "rid", "" + roleId(user), "sid", "" + sid, "text", text)
                .get("id").getAsLong();
    }

    /** Logs in and opens the topic from the topics tab's hot list, as a user taps its row. */
    private <T extends Activity> T openTopic(Class<T> type, String title) {
        MainActivity main = logIn("13800000001", "secret1");
        View root = main.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.info_list) != null && text(root, title) != null);
        tap(root, title);
        Intent intent = started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The list row showing the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Job 2: read a topic's replies, praise one, delete mine, share one. */
    @Test
    public void openTopicPraiseDeleteShare() throws Exception {
        seed();
        long sid = topic(bob, "Cats", 1);
        long bobs = reply(bob, sid, "Bob likes cats");
        long mine = reply(me, sid, "Mine too");

        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Cats");
        ListView list = ((PullToRefreshListView) topic.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> row(list, "Bob likes cats") != null && row(list, "Mine too") != null);
        assertEquals(View.GONE, row(list, "Bob likes cats").findViewById(R.id.rightImg).getVisibility());

        row(list, "Bob likes cats").findViewById(R.id.praiseIv).performClick();
        String key = "subject_" + sid + "_1_" + bobs;
        waitFor(() -> server.group(PraiseEndpoints.class).count(key) == 1
                && row(list, "Bob likes cats").findViewById(R.id.praiseIv).isSelected());
        assertEquals("1", ((TextView) row(list, "Bob likes cats").findViewById(R.id.praiseCountTv)).getText().toString());

        row(list, "Mine too").findViewById(R.id.rightImg).performClick();
        tap(dialog(), "确定");
        waitFor(() -> row(list, "Mine too") == null);
        assertEquals(null, server.group(TopicEndpoints.class).content(mine));

        row(list, "Bob likes cats").findViewById(R.id.shareIv).performClick();
        tap(dialog(), "发送给朋友");
        Intent share = started(topic);
        assertEquals(ChooseConversationActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("card_obj").contains("【Cats】Bob likes cats"));
    }

    /** Job 3: post a text reply; the list reloads with it at the top. */
    @Test
    public void postTextReply() throws Exception {
        seed();
        long sid = topic(bob, "Dogs", 1);
        reply(bob, sid, "Woof");

        TopicTextActivity topic = openTopic(TopicTextActivity.class, "Dogs");
        ListView list = ((PullToRefreshListView) topic.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> row(list, "Woof") != null);
        type(topic, R.id.inputEdt, "Dogs rule");
        click(topic, R.id.sendBtn);
        waitFor(() -> row(list, "Dogs rule") != null);
        assertEquals("", ((TextView) topic.findViewById(R.id.inputEdt)).getText().toString());
        assertTrue(((SubjectContent) list.getItemAtPosition(1)).getContent().contains("Dogs rule")); // newest first
    }

    /** Job 4: a picked photo with text goes up through the uploader and shows as a reply. */
    @Test
    public void postImageReply() throws Exception {
        seed();
        long sid = topic(bob, "Pics", 3);
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cat.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        TopicImageActivity topic = openTopic(TopicImageActivity.class, "Pics");
        click(topic, R.id.addBtn);
        ShadowActivity.IntentForResult pick = shadowOf(topic).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(topic).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {photo.getPath()}));
        ShadowActivity.IntentForResult write = shadowOf(topic).getNextStartedActivityForResult();
        WriteTopicImageActivity writer = launch(WriteTopicImageActivity.class, write.intent);
        assertFalse(writer.findViewById(R.id.navigationRightTextView).isEnabled());
        type(writer, R.id.contentEdt, "My cat");
        click(writer, R.id.navigationRightTextView);
        waitFor(writer::isFinishing);
        assertEquals("图文已发布", ShadowToast.getTextOfLatestToast());

        shadowOf(topic).receiveResult(write.intent, shadowOf(writer).getResultCode(), null);
        ListView list = ((PullToRefreshListView) topic.findViewById(R.id.listView)).getRefreshableView();
        waitFor(() -> row(list, "My cat") != null);
        JsonObject body = JsonParser.parseString(((SubjectContent) list.getItemAtPosition(1)).getContent()).getAsJsonObject();
        String url = body.getAsJsonArray("images").get(0).getAsString();
        HttpURLConnection image = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, image.getResponseCode());
    }
}
