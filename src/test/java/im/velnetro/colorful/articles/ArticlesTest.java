package im.velnetro.colorful.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Article;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.AppTestCase;
import im.velnetro.colorful.activity.InfoPageActivity;
import im.velnetro.colorful.activity.LocationSendActivity;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.av.hls.HLSUploadActivity;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.db.manager.ArticleManager;
import im.velnetro.colorful.fragment.FirmMainFragment;
import im.velnetro.colorful.fragment.GroupModuleFragment;
import im.velnetro.colorful.fragment.LatestInfoFragment;
import im.velnetro.colorful.fragment.ModuleHostFragment;
import im.velnetro.colorful.fragment.TextModuleFragment;
import im.velnetro.colorful.fragment.TogetherModuleFragment;
import im.velnetro.colorful.fragment.VideoModuleFragment;
import im.velnetro.colorful.util.OperateActionHandler;
import im.velnetro.company.juncai.R;
import server.Store;

/** Issue 11: world modules, articles and their comments, notices, writing, web pages, hall of fame, flash news. */
public class ArticlesTest extends AppTestCase {
    private Store.User me;
    private Store.User bob;
    private MainActivity main;

    /** Ann (me, an editor: role type 3) and Bob, logged in as Ann. */
    private void start() throws Exception {
        me = addUser("13800000001", "secret1", "Ann");
        server.store.rolesOf(me).get(0).put("type", 3);
        bob = addUser("13800000002", "secret2", "Bob");
        main = logIn("13800000001", "secret1");
    }

    private String article(Store.User user, int moduleId, String title) throws Exception {
        return post(user, "/v1/articles/add", "rid", "" + roleId(user), "iid", "1", "moduleId", "" + moduleId,
                "title", title, "content", title + " text").get("id").getAsString();
    }

    /** Opens a world's module page as its menu entry does (OperateAction 24). */
    private InfoPageActivity openModule(int type, int moduleId, String name) throws Exception {
        Intent intent = moduleAction(type, moduleId, name);
        assertEquals(InfoPageActivity.class.getName(), intent.getComponent().getClassName());
        return launch(InfoPageActivity.class, intent);
    }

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
            if (list.getItemAtPosition(i) instanceof Article) {
                titles.add(((Article) list.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    private static ListView list(Activity page) {
        return ((PullToRefreshListView) page.findViewById(R.id.info_list)).getRefreshableView();
    }

    /** Job 1: a world's module page shows its name and that module's articles. */
    @Test
    public void openModulePage() throws Exception {
        start();
        article(bob, 5, "Module five news");
        article(bob, 6, "Other module");
        InfoPageActivity page = openModule(1, 5, "News");
        assertEquals("News", ((TextView) page.findViewById(R.id.navigationTitle)).getText().toString());
        assertTrue(page.getSupportFragmentManager().a(R.id.content_layout) instanceof LatestInfoFragment);
        waitFor(() -> titles(list(page)).equals(List.of("Module five news")));
    }

    /** Each module type gets its fragment (9 and 10 inside a host that takes their results); type 3 uploads live video. */
    @Test
    public void moduleTypePicksFragment() throws Exception {
        start();
        Object[][] cases = {{0, LatestInfoFragment.class}, {2, LatestInfoFragment.class},
                {4, TextModuleFragment.class}, {5, VideoModuleFragment.class}, {7, LatestInfoFragment.class},
                {8, FirmMainFragment.class}, {9, ModuleHostFragment.class}, {10, ModuleHostFragment.class},
                {11, GroupModuleFragment.class}, {-1, TogetherModuleFragment.class}, {6, null}};
        for (Object[] c : cases) {
            InfoPageActivity page = openModule((Integer) c[0], 5, "M" + c[0]);
            Fragment shown = page.getSupportFragmentManager().a(R.id.content_layout);
            assertEquals("type " + c[0], c[1], shown == null ? null : shown.getClass());
        }
        assertEquals(HLSUploadActivity.class.getName(), moduleAction(3, 5, "Live").getComponent().getClassName());
    }

    /** Job 2: a module's articles: ten a page, more on scrolling, pull to refresh, cached, and by location. */
    @Test
    public void moduleArticles() throws Exception {
        start();
        for (int i = 1; i <= 12; i++) {
            article(bob, 5, "News " + i);
        }
        InfoPageActivity page = openModule(1, 5, "News");
        ListView list = list(page);
        waitFor(() -> titles(list).size() == 10);
        assertEquals("News 12", titles(list).get(0));
        scrollToEnd(list);
        waitFor(() -> titles(list).size() == 12);
        article(bob, 5, "Breaking");
        list.setSelection(0); // back to the top
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        pullToRefresh((PullToRefreshListView) page.findViewById(R.id.info_list));
        waitFor(() -> titles(list).size() == 10 && titles(list).get(0).equals("Breaking"));
        waitFor(() -> ArticleManager.getArticlesByRoleId2(roleId(me), 5).size() == 10);

        InfoPageActivity nearby = openModule(2, 7, "Nearby");
        ListView near = list(nearby);
        click(nearby, R.id.navigationRightTextView);
        ShadowActivity.IntentForResult pick = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(LocationSendActivity.class.getName(), pick.intent.getComponent().getClassName());
        article(bob, 7, "Around the corner");
        shadowOf(nearby).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("location", "Nanshan").putExtra("lat", 22.5).putExtra("lng", 113.9));
        waitFor(() -> titles(near).equals(List.of("Around the corner")));
        assertEquals("Nanshan", ((TextView) nearby.findViewById(R.id.navigationRightTextView)).getText().toString());
    }
}
