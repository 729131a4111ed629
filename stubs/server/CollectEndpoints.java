/*
 * Replacement of the app's backend: what users hand in about content. Favourites (collect/*: a
 * role's saved cards, newest first, one per collectId), reports of content (common/report,
 * component/report), feedback and client log lines (log/add), kept for a tester to read.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CollectEndpoints implements Server.Group {
    private final List<Map<String, Object>> collects = new ArrayList<>();
    /** Reports, feedback and logs by path. */
    private final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private Store store;

    @Override
    public void register(Server server) {
        store = server.store;
        server.route("/v1/collect/add", this::add);
        server.route("/v1/collect/list", this::list);
        server.route("/v1/collect/cancel", this::remove);
        server.route("/v1/collect/remove", this::remove);
        server.route("/v1/common/report", this::report);
        server.route("/v1/component/report", this::report);
        server.route("/v1/feedback", call -> keep(call, "content", "content"));
        server.route("/v1/log/add", call -> keep(call, "content", "type", "content"));
    }

    /** What arrived on a path (e.g. "/v1/feedback"), oldest first. */
    public synchronized List<Map<String, Object>> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    /** For tests only: a text (1), image (2) or voice (3) favourite of the role, as saved by earlier clients. */
    public synchronized Map<String, Object> addForTest(Map<String, Object> role, int type, String content, String imageUrl,
            String voiceUrl, int voiceDuration) {
        Map<String, Object> collect = Json.obj("id", store.nextId(), "type", type, "content", content, "imageUrl", imageUrl,
                "voiceUrl", voiceUrl, "voiceDuration", voiceDuration, "cardString", "", "creatorName", role.get("nickname"),
                "creatorHeadImg", role.get("img_path"), "collectTime", Authors.stamp(), "rid", Authors.id(role),
                "collectId", "test_" + store.nextId());
        collects.add(collect);
        return collect;
    }

    /** type, collectId, cardString ({"cardString": card JSON} for type 12), rid. */
    private synchronized Map<String, Object> add(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        for (Map<String, Object> c : collects) {
            if (Authors.longOf(c, "rid") == Authors.id(role) && call.param("collectId").equals(c.get("collectId"))) {
                return Json.ok("id", c.get("id"));
            }
        }
        Map<String, Object> collect = Json.obj("id", store.nextId(), "type", call.intParam("type", 0), "content", "",
                "imageUrl", "", "voiceUrl", "", "voiceDuration", 0, "cardString", call.param("cardString"),
                "creatorName", role.get("nickname"), "creatorHeadImg", role.get("img_path"),
                "collectTime", Authors.stamp(), "rid", Authors.id(role), "collectId", call.param("collectId"));
        collects.add(collect);
        return Json.ok("id", collect.get("id"));
    }

    private synchronized Map<String, Object> list(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        List<Map<String, Object>> mine = Authors.select(collects, c -> Authors.longOf(c, "rid") == Authors.id(role),
                Authors.newest("collectTime"));
        return Json.ok("collects", Store.slice(mine, call.longParam("offset", 0), call.intParam("count", 20)));
    }

    /** id: a favourite of one of the caller's roles. */
    private synchronized Map<String, Object> remove(Call call) {
        Store.User user = call.requireUser();
        long id = call.longParam("id", 0);
        boolean removed = collects.removeIf(c -> Authors.id(c) == id
                && Authors.longOf(store.role(Authors.longOf(c, "rid")), "uid") == user.id);
        return removed ? Json.ok() : Json.fail("1", "收藏不存在");
    }

    /** contentId, contentType, reportType, iid. */
    private Map<String, Object> report(Call call) {
        return keep(call, "contentId", "contentId", "contentType", "reportType", "iid");
    }

    /** Keeps the named parameters with the caller and the time; the required one must be given. */
    private synchronized Map<String, Object> keep(Call call, String required, String... keys) {
        Store.User user = call.requireUser();
        if (call.param(required).trim().isEmpty()) {
            return Json.fail("1", "内容不能为空");
        }
        Map<String, Object> item = Json.obj("uid", user.id, "rid", call.param("baseRoleId"), "time", Authors.stamp());
        for (String key : keys) {
            item.put(key, call.param(key));
        }
        received.computeIfAbsent(call.path, p -> new ArrayList<>()).add(item);
        return Json.ok();
    }
}
