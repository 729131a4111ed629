/*
 * Exercises world modules against the test server's store through a live MainActivity. Each test
 * first calls start(), which creates Ann and Bob, makes Ann's first role type 3, logs in as Ann
 * and sets the fields the helpers read. Articles and comments are posted straight to the server.
 * Module pages are opened the way the app's menu opens them, by handing OperateAction 24 to
 * OperateActionHandler. Each test then waits until the visible lists match. comments(key) reads
 * the server's stored comments back, so a test can check what a screen sent.
 */
package im.velnetro.colorful.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.Comment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.activity.ImagePickerActivity;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.LocationSendActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.ReplyArticleCommentActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.activity.WriteInfoActivity;
import im.velnetro.colorful.activity.runing.HOFActivity;
import im.velnetro.colorful.av.hls.HLSUploadActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.fragment.ActivityListFragment;
import im.velnetro.colorful.fragment.FirmMainFragment;
import im.velnetro.colorful.fragment.FlashNewsFragment;
import im.velnetro.colorful.fragment.GroupModuleFragment;
import im.velnetro.colorful.fragment.LatestInfoFragment;
import im.velnetro.colorful.fragment.ModuleHostFragment;
import im.velnetro.colorful.fragment.TextModuleFragment;
import im.velnetro.colorful.fragment.TogetherModuleFragment;
import im.velnetro.colorful.fragment.VideoModuleFragment;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Store;

/** World modules, articles and their comments, notices, writing, web pages, hall of fame, flash news. */
public class ArticlesTest extends AppTestCase {
    /**
     * Set only by start(); the posting helpers and comments(key) read it, so every test must call
     * start() before anything else.
     */
    private Store.User me;
    private Store.User bob;
    /**
     * The logged-in main screen that moduleAction dispatches actions from and reads the started
     * intent back from.
     */
    private MainActivity main;

    /** Ann (me, an editor: role type 3) and Bob, logged in as Ann. */
    private void start() throws Exception {
        me = addUser("13800000001", "secret1", "Ann");
        server.store.rolesOf(me).get(0).put("type", 3);
        bob = addUser("13800000002", "secret2", "Bob");
        main = logIn("13800000001", "secret1");
    }

    /**
     * Posts an article as the user to world 1 in the given module and returns the server's id as a
     * string. The content is always the title plus " text", so "Big story" gives "Big story text",
     * which later tests look for in the rendered page.
     */
    private String article(Store.User user, int moduleId, String title) throws Exception {
        return post(user, "/v1/articles/add", "rid", "" + roleId(user), "iid", "1", "moduleId", "" + moduleId,
                "title", title, "content", title + " text").get("id").getAsString();
    }

    /** Opens a world's module page as its menu entry does (OperateAction 24). */
    private InfoPageActivity openModule(int type, int moduleId, String name) throws Exception {
        // The intent is checked before launching, because some types (3, for example) start a
        // different activity.
        Intent intent = moduleAction(type, moduleId, name);
        assertEquals(InfoPageActivity.class.getName(), intent.getComponent().getClassName());
        return launch(InfoPageActivity.class, intent);
    }

    /**
     * Builds action 24 with parameter JSON for world 1 and the module's id, type and name.
     * handleAction starts a screen from main, and the started intent is returned unlaunched so
     * callers can inspect where it leads.
     */
    private Intent moduleAction(int type, int moduleId, String name) throws Exception {
        OperateAction action = new OperateAction();
        action.setAid(24);
        action.setP(new JSONObject().put("iid", 1).put("moduleId", moduleId).put("moduleType", type)
                .put("moduleName", name).toString());
        OperateActionHandler.handleAction(main, action);
        return started(main);
    }

    /** The article titles the list shows. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows that are not Article items are skipped, so header rows never appear among the
            // titles.
            if (list.getItemAtPosition(i) instanceof Article) {
                titles.add(((Article) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    private static ListView list(Activity page) {
        // info_list is a PullToRefreshListView; its refreshable view is the inner ListView that
        // holds the rows and adapter positions.
        return ((PullToRefreshListView) page.findViewById(R.id.info_list)).getRefreshableView();
    }

    /** A world's module page shows its name and that module's articles. */
    @Test
    public void openModulePage() throws Exception {
        start();
        // One article in module 5 and one in module 6, so the page must filter by module id to
        // show a single title.
        article(bob, 5, "Module five news");
        article(bob, 6, "Other module");
        InfoPageActivity page = openModule(1, 5, "News");
        assertEquals("News", ((TextView) page.findViewById(R.id.navigationTitle)).getText().toString());
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof LatestInfoFragment);
        waitFor(() -> titles(list(page)).equals(List.of("Module five news")));
        // No assertion follows, so this passes as long as handling the click does not throw.
        list(page).performItemClick(null, 1, 0); // a tap on the header row above the articles
    }

    /** Each module type gets its fragment (9 and 10 inside a host that takes their results); type 3 uploads live video. */
    @Test
    public void moduleTypePicksFragment() throws Exception {
        start();
        // Pairs of module type and expected fragment class. Type 12 expects no fragment at all in
        // content_layout. All cases use module 5.
        Object[][] cases = {{0, LatestInfoFragment.class}, {2, LatestInfoFragment.class},
                {4, TextModuleFragment.class}, {5, VideoModuleFragment.class}, {7, LatestInfoFragment.class},
                {8, FirmMainFragment.class}, {9, ModuleHostFragment.class}, {10, ModuleHostFragment.class},
                {6, ActivityListFragment.class}, {11, GroupModuleFragment.class}, {-1, TogetherModuleFragment.class}, {12, null}};
        for (Object[] c : cases) {
            InfoPageActivity page = openModule((Integer) c[0], 5, "M" + c[0]);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The "type N" message names the failing case. A missing fragment is compared as null
            // rather than dereferenced.
            assertEquals("type " + c[0], c[1], shown == null ? null : shown.getClass());
        }
        // Type 3 is checked through moduleAction alone, since it resolves to HLSUploadActivity and
        // openModule's InfoPageActivity assertion would fail.
        assertEquals(HLSUploadActivity.class.getName(), moduleAction(3, 5, "Live").getComponent().getClassName());
    }

    /** A module's articles: ten a page, more on scrolling, pull to refresh, cached, and by location. */
    @Test
    public void moduleArticles() throws Exception {
        start();
        // Twelve articles: one more page than the first load of ten, with two left over for
        // scrolling.
        for (int i = 1; i <= 12; i++) {
            article(bob, 5, "News " + i);
        }
        InfoPageActivity page = openModule(1, 5, "News");
        ListView list = list(page);
        waitFor(() -> titles(list).size() == 10);
        // Newest first, so the last one posted, "News 12", heads the first page.
        assertEquals("News 12", titles(list).get(0));
        scrollToEnd(list);
        // Scrolling to the end appends the remaining two, giving 12.
        waitFor(() -> titles(list).size() == 12);
        // Posted after the list has loaded, so only a refresh can bring it in.
        article(bob, 5, "Breaking");
        list.setSelection(0); // back to the top
        // The list is brought back to the top so the pull gesture starts from there.
        waitFor(() -> list.getFirstVisiblePosition() <= 1);
        pullToRefresh((PullToRefreshListView) page.findViewById(R.id.info_list));
        // After the refresh, the list holds one fresh page of ten headed by "Breaking" instead of
        // 13 items, so the refresh replaces the list rather than appending to it.
        waitFor(() -> titles(list).size() == 10 && titles(list).get(0).equals("Breaking"));
        // The local cache for Ann's role and module 5 ends with the same ten articles as the
        // refreshed page.
        waitFor(() -> ArticleManager.getArticlesByRoleId(roleId(me), 5).size() == 10);

        InfoPageActivity nearby = openModule(2, 7, "Nearby");
        ListView near = list(nearby);
        // On this type 2 page, the right-hand navigation text starts a location pick for a result.
        click(nearby, R.id.navigationRightTextView);
        ShadowActivity.IntentForResult pick = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(LocationSendActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Added while the picker is open, so the list can show it only through the reload that
        // follows the picked result.
        article(bob, 7, "Around the corner");
        shadowOf(nearby).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("location", "Nanshan").putExtra("lat", 22.5).putExtra("lng", 113.9));
        // Only the module-7 article posted after the pick appears once the location comes back.
        waitFor(() -> titles(near).equals(List.of("Around the corner")));
        // The picked location's name replaces the navigation text.
        assertEquals("Nanshan", ((TextView) nearby.findViewById(R.id.navigationRightTextView)).getText().toString());
    }

    /** The comments stored on a target key, newest first. */
    private JsonArray comments(String key) {
        try {
            // Any failure becomes an AssertionError, so callers need no throws clause and a failed
            // request fails the test.
            return post(me, "/v1/component/comment/get", "tag", key).getAsJsonArray("comments");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the on-screen comment list showing the text. */
    private static View row(View root, String text) {
        // Returns null when the comment list is not on screen or no laid-out child shows the text.
        // Only current child views are searched, not every adapter item.
        PullToRefreshListView shown = shown(root, R.id.lvComment);
        ListView list = shown == null ? null : shown.getRefreshableView();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** An article from the list, its hot comments; comment, reply to Bob, delete mine. */
    @Test
    public void articleWithComments() throws Exception {
        start();
        String id = article(bob, 5, "Big story");
        // Comments on an article are stored under the tag "article_" plus its id; comments(key)
        // reads the same tag.
        String key = "article_" + id;
        String first = post(bob, "/v1/component/comment/add", "roleId", "" + roleId(bob), "tag", key, "content", "First!")
                .get("id").getAsString();
        // A reply to the first comment, so Bob's first comment has an answer when the page loads.
        post(bob, "/v1/component/comment/add", "roleId", "" + roleId(bob), "tag", key, "content", "Indeed",
                "replyCommentId", first);
        InfoPageActivity page = openModule(1, 5, "News");
        waitFor(() -> titles(list(page)).equals(List.of("Big story")));
        tap(page.getWindow().getDecorView(), "Big story");
        // The tap starts the article screen for a result, and this launches the intent that was
        // recorded.
        ArticleInfoActivity info = launch(ArticleInfoActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
        View root = info.getWindow().getDecorView();
        waitFor(() -> text(root, "First!") != null); // the article's page, its hot comments below
        // The WebView's URL is fetched from the server, and the body must contain the article's
        // content.
        assertTrue(fetch(((WebView) info.findViewById(R.id.webView)).getUrl()).contains("Big story text"));

        ((TextView) shown(root, R.id.etComment)).setText("Great read");
        shown(root, R.id.btnSend).performClick();
        // The send is done once the server holds three comments and the input field has been
        // cleared.
        waitFor(() -> comments(key).size() == 3 && ((TextView) shown(root, R.id.etComment)).length() == 0);
        View under = text(root, "First!");
        // Walks up from the text view showing "First!" to the ListView that holds the comments
        // under the article.
        while (!(under instanceof ListView)) {
            under = (View) under.getParent();
        }
        ((ListView) under).setSelection(((ListView) under).getCount() - 1);
        waitFor(() -> text(root, "Great read") != null); // under the article, below its hot comment
        shown(root, R.id.navigationRightTextView).performClick(); // 评论
        waitFor(() -> row(root, "First!") != null);
        // The refresh makes the comment list fetch again, so the comment just sent shows as a row.
        pullToRefresh(shown(root, R.id.lvComment));
        waitFor(() -> row(root, "Great read") != null);

        // Tapping Bob's comment turns the next send into a reply to it, shown by the input hint.
        tap(root, "First!");
        assertEquals("回复Bob:", ((TextView) shown(root, R.id.etComment)).getHint().toString());
        ((TextView) shown(root, R.id.etComment)).setText("Agreed");
        shown(root, R.id.btnSend).performClick();
        waitFor(() -> comments(key).size() == 4);
        // The server returns comments newest first, so index 0 is the reply just sent, and its
        // replyCommentId must be Bob's first comment.
        assertEquals(first, comments(key).get(0).getAsJsonObject().get("replyCommentId").getAsString());

        ListView list = ((PullToRefreshListView) shown(root, R.id.lvComment)).getRefreshableView();
        View mine = row(root, "Great read");
        int position = list.getPositionForView(mine);
        // The long press is delivered by calling the list's listener directly with the row's own
        // position as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, mine, position, position); // a long press
        tap(dialog(), "删除");
        // The row disappears from the screen and the server drops back from four comments to
        // three.
        waitFor(() -> row(root, "Great read") == null && comments(key).size() == 3);
        for (int i = 0; i < ((ListView) under).getCount(); i++) { // nor under the article
            // The cast assumes every item in the list under the article is a Comment.
            assertNotEquals("Great read", ((Comment) ((ListView) under).getItemAtPosition(i)).getComment());
        }
    }

    /**
     * A comment notice on my article shows on a notes module page's header and in the notice
     * list, which opens the article. Bob's comment reaches Ann as the chat server's push, which the
     * chat service stores.
     */
    @Test
    public void articleCommentNotices() throws Exception {
        start();
        String id = article(me, 5, "My story");
        // Ann's own article is listed in a type 11 module, so comments from others on it produce
        // notices here.
        InfoPageActivity page = openModule(11, 5, "Notes"); // the module kind that shows these notices
        View root = page.getWindow().getDecorView();
        waitFor(() -> titles(list(page)).equals(List.of("My story")));

        post(bob, "/v1/component/comment/add", "roleId", "" + roleId(bob), "tag", "article_" + id, "content", "Love it");
        // Bob's single comment shows up on the page as a count of one new reply.
        waitFor(() -> text(root, "1条新回复") != null);

        tap(root, "1条新回复");
        // Tapping the count starts the notice list, which is launched from the recorded intent.
        ReplyArticleCommentActivity notices = launch(ReplyArticleCommentActivity.class, started(page));
        View list = notices.getWindow().getDecorView();
        // Each notice row shows the comment, its author and the article's title.
        waitFor(() -> text(list, "Love it") != null && text(list, "Bob") != null && text(list, "原文：My story") != null);
        // Viewing the notice list brings the unread count for Ann's role to zero.
        waitFor(() -> ArticleCommentNotifyManager.getUnreadCount(roleId(me)) == 0);

        tap(list, "Love it");
        Intent open = started(notices);
        assertEquals(ArticleInfoActivity.class.getName(), open.getComponent().getClassName());
        // The notice opens the article screen with the article's own id as the "id" extra.
        assertEquals(id, open.getStringExtra("id"));
    }

    /** An editor writes an article with a picture from the module page; it is published and listed. */
    @Test
    public void writeArticle() throws Exception {
        start();
        // A real 40 by 30 PNG in the app's files directory serves as the picked picture.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        InfoPageActivity page = openModule(1, 5, "News");
        View root = page.getWindow().getDecorView();
        waitFor(() -> text(root, "写资讯") != null);
        tap(root, "写资讯");
        WriteInfoActivity write = launch(WriteInfoActivity.class, started(page));
        GridView grid = write.findViewById(R.id.gridView);
        // Position 0 of the grid is the add tile, which starts the image picker for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the add tile
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_multiple_images_path", new String[] {photo.getPath()}));
        type(write, R.id.titleEdt, "Fresh news");
        type(write, R.id.contentEdt, "All about it");
        // The right-hand navigation text publishes. The screen finishes and shows a toast once the
        // server accepts the article.
        click(write, R.id.navigationRightTextView);
        waitFor(write::isFinishing);
        assertEquals("资讯已发布", ShadowToast.getTextOfLatestToast());

        pullToRefresh(page.findViewById(R.id.info_list));
        waitFor(() -> titles(list(page)).equals(List.of("Fresh news")));
        // With one article listed, it sits at position 2, behind the non-article rows that
        // titles() skips.
        Article made = (Article) list(page).getItemAtPosition(2);
        HttpURLConnection image = (HttpURLConnection) new URL(made.getThumbnail()).openConnection();
        // The thumbnail URL stored with the article must be served by the server with HTTP 200.
        assertEquals(200, image.getResponseCode());
    }

    /**
     * A web-page module (type 7) opens its article in the in-app web page, served by the
     * server; a module link on the page opens that module (web route aid/24); the page's close
     * action ends the screen.
     */
    @Test
    public void inAppWebPage() throws Exception {
        start();
        // Module 9 is used only by this test, so the web-page module lists a single article.
        article(bob, 9, "Web story");
        InfoPageActivity page = openModule(7, 9, "Web");
        waitFor(() -> titles(list(page)).equals(List.of("Web story")));
        tap(page.getWindow().getDecorView(), "Web story");
        WebActivity web = launch(WebActivity.class, started(page));
        WebView view = web.findViewById(R.id.webView);
        // The web page's URL is fetched from the server, and the body must contain the article
        // content.
        assertTrue(fetch(view.getUrl()).contains("Web story text"));

        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "http://_app.example/aid/24?iid=1&moduleId=9&moduleType=7&moduleName=Web");
        Intent module = started(web);
        assertEquals(InfoPageActivity.class.getName(), module.getComponent().getClassName());
        // The module id and type from the link reach InfoPageActivity as its extras.
        assertEquals(9, module.getIntExtra(InfoPageActivity.EXTRA_MODULE_ID, 0));
        assertEquals(7, module.getIntExtra(InfoPageActivity.EXTRA_MODULE_TYPE, 0));

        // The close action sent through the page's bridge finishes WebActivity straight away.
        callBridge(view, "appAction", "{\"action\":\"close\"}");
        assertTrue(web.isFinishing());
    }

    /** The hall of fame, from its link on an article's page: the world's most joined topics. */
    @Test
    public void hallOfFame() throws Exception {
        start();
        // A top-level subject acts as the category. Two topics of type 1 are created under it.
        long category = post(bob, "/v1/subject/add", "rid", "" + roleId(bob), "iid", "1", "title", "Talk").get("id").getAsLong();
        post(bob, "/v1/subject/add", "rid", "" + roleId(bob), "iid", "1", "parentId", "" + category,
                "type", "1", "title", "Quiet topic");
        long busy = post(bob, "/v1/subject/add", "rid", "" + roleId(bob), "iid", "1", "parentId", "" + category,
                "type", "1", "title", "Busy topic").get("id").getAsLong();
        // Ann adds a text only to the busy topic, so it ranks ahead of the quiet one.
        post(me, "/v1/subject/addtext", "rid", "" + roleId(me), "sid", "" + busy, "text", "me too");
        article(bob, 5, "Story");
        InfoPageActivity page = openModule(1, 5, "News");
        waitFor(() -> titles(list(page)).equals(List.of("Story")));
        tap(page.getWindow().getDecorView(), "Story");
        ArticleInfoActivity info = launch(ArticleInfoActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);
        WebView article = info.findViewById(R.id.webView);
        // This link from the article page opens the hall of fame screen.
        shadowOf(article).getWebViewClient().shouldOverrideUrlLoading(article, "http://_company.example/aid/18/");

        HOFActivity hof = launch(HOFActivity.class, started(info));
        assertEquals("名人堂", ((TextView) hof.findViewById(R.id.navigationTitle)).getText().toString());
        String shown = fetch(((WebView) hof.findViewById(R.id.webView)).getUrl());
        // Busy topic must appear, and before Quiet topic, in the page the server returns.
        assertTrue(shown.indexOf("Busy topic") >= 0 && shown.indexOf("Busy topic") < shown.indexOf("Quiet topic"));
    }

    /**
     * The flash-news list, ten a page, more on scrolling, pull to refresh. FlashNewsFragment
     * has no host of its own in the app; it lists the video module (type 5) as that module's base.
     */
    @Test
    public void flashNewsList() throws Exception {
        start();
        // Eleven articles: a full first page of ten and one more to load by scrolling.
        for (int i = 1; i <= 11; i++) {
            article(bob, 6, "Flash " + i);
        }
        InfoPageActivity page = openModule(5, 6, "Flash");
        // The instanceof check passes for FlashNewsFragment or any subclass of it.
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof FlashNewsFragment);
        ListView list = list(page);
        // Newest first, so "Flash 11" heads the first page of ten.
        waitFor(() -> titles(list).size() == 10 && titles(list).get(0).equals("Flash 11"));
        scrollToEnd(list);
        waitFor(() -> titles(list).size() == 11);
        article(bob, 6, "Flash 12");
        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() <= 1);
        pullToRefresh(page.findViewById(R.id.info_list));
        // After the refresh the list is one page of ten again, now headed by "Flash 12".
        waitFor(() -> titles(list).size() == 10 && titles(list).get(0).equals("Flash 12"));
    }
}
