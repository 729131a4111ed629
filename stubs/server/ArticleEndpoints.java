/*
 * Replacement of the app's backend: articles and notes. articles/add stores an article of a
 * world's module (images joined with '#', the first one is the thumbnail); articles/listV3 lists a
 * module's articles and activity/notev1/getList a world module's, newest first, in the app's
 * Article shape with surl pointing at the article's page on this server. No banners are kept, so
 * banners is an empty list.
 */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ArticleEndpoints implements Server.Group {
    private final Map<Long, Map<String, Object>> articles = new LinkedHashMap<>();
    private Server server;

    @Override
    public void register(Server server) {
        this.server = server;
        server.route("/v1/articles/add", this::add);
        server.route("/v1/articles/listV3", call -> list(a -> inModule(a, call),
                call.intParam("page", 1), call.intParam("pageSize", 10)));
        server.route("/v1/activity/notev1/getList", call -> list(a -> inModule(a, call)
                && call.param("iid").equals(Authors.text(a, "iid")), call.intParam("pageNum", 1), call.intParam("pageSize", 10)));
    }

    /** An article by id, counted as read once more; null when there is none. */
    public synchronized Map<String, Object> read(long id) {
        Map<String, Object> article = articles.get(id);
        if (article != null) {
            article.put("read_times", Authors.longOf(article, "read_times") + 1);
        }
        return article;
    }

    /** An article by id, or null. */
    public synchronized Map<String, Object> article(long id) {
        return articles.get(id);
    }

    /** The articles of a world's module, newest first. */
    public synchronized List<Map<String, Object>> ofModule(long iid, String moduleId) {
        return Authors.select(articles.values(), a -> Authors.longOf(a, "iid") == iid
                && (moduleId.isEmpty() || moduleId.equals(Authors.text(a, "moduleId"))), Authors.newest("publish_time"));
    }

    private synchronized Map<String, Object> add(Call call) {
        Map<String, Object> role = Authors.require(call, server.store, "rid");
        String title = call.param("title").trim();
        if (title.isEmpty() || call.param("content").trim().isEmpty()) {
            return Json.fail("1", "标题和内容不能为空");
        }
        long id = server.store.nextId();
        String content = call.param("content");
        String thumbnail = call.param("images").split("#")[0];
        Long iid = Authors.number(call.param("iid"));
        articles.put(id, Json.obj("id", String.valueOf(id), "title", title,
                "art_desc", content.length() > 60 ? content.substring(0, 60) : content,
                "author", Authors.text(role, "nickname"), "thumbnail", thumbnail, "icon_type", 0, "type", 1,
                "src", "", "surl", "http://127.0.0.1:" + server.port() + "/v1/views/article_" + id + "_1",
                "publish_time", Authors.stamp(), "recommend_time", 0L, "content", content, "tags", "",
                "img_path", Authors.text(role, "img_path"), "nick_name", Authors.text(role, "nickname"),
                "label", Authors.text(role, "label"), "dur", 0, "read_times", 0L,
                "iid", iid != null ? iid : Authors.interestOf(role), "moduleId", call.param("moduleId"),
                "images", call.param("images"), "rid", Authors.id(role)));
        return Json.ok("id", id);
    }

    private static boolean inModule(Map<String, Object> article, Call call) {
        return call.param("moduleId").isEmpty() || call.param("moduleId").equals(article.get("moduleId"));
    }

    private synchronized Map<String, Object> list(Predicate<Map<String, Object>> filter, int page, int pageSize) {
        return Json.ok("articles", Authors.page(articles.values(), filter, Authors.newest("publish_time"), page, pageSize),
                "banners", List.of());
    }
}
