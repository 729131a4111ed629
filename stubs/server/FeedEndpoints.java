/*
 * Replacement of the app's backend: feeds (动态). feeds/create stores a text, photo or card feed
 * and feed/video/create a video feed, both answering {feedId}; feeds/list answers a page in the
 * app's MyFeed shape (tag 0: the roles I follow and me, 4: recommended, others' feeds most cheered
 * first, 6 and the rest: everyone's), with hasNext and the notices waiting for the role (a cheer
 * on its feed, FeedNotifyBean type 4; each notice is handed out once). Cheers and hiding are per
 * role; only the writer destroys a feed. Comment counts come from the comment group
 * ("feed_<feedId>").
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class FeedEndpoints implements Server.Group {
    private final Map<Long, Map<String, Object>> feeds = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> cheers = new HashMap<>();
    /** Feed ids each role hid. */
    private final Map<Long, Set<Long>> hidden = new HashMap<>();
    /** Notices not yet handed out, by role. */
    private final Map<Long, List<Map<String, Object>>> notices = new HashMap<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/feeds/create", this::create);
        server.route("/v1/feed/video/create", this::create);
        server.route("/v1/feeds/list", this::list);
        server.route("/v1/feeds/cheers/create", call -> cheer(call, true));
        server.route("/v1/feeds/cheers/destroy", call -> cheer(call, false));
        server.route("/v1/feeds/hide", this::hide);
        server.route("/v1/feeds/destroy", this::destroy);
    }

    private synchronized Map<String, Object> create(Call call) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        boolean video = call.path.endsWith("/video/create");
        int type = video ? 3 : call.intParam("type", 1);
        List<String> photos = new ArrayList<>();
        for (String photo : call.param("photos").split(",")) {
            if (!photo.isEmpty()) {
                photos.add(photo);
            }
        }
        if (video ? call.param("videoUrl").isEmpty() : call.param("content").trim().isEmpty() && photos.isEmpty()
                && call.param("card").isEmpty()) {
            return Json.fail("1", "内容不能为空");
        }
        long id = store.nextId();
        Map<String, Object> feed = Json.obj("feedId", id, "feedType", type, "roleId", Authors.id(role),
                "content", call.param("content"), "subject", call.param("subject"), "photos", photos,
                "ctime", Authors.stamp());
        if (video) {
            feed.put("feedContentVideo", Json.obj("videoUrl", call.param("videoUrl"),
                    "videoImage", call.param("photoUrl"), "duration", call.intParam("duration", 0)));
        }
        if (!call.param("card").isEmpty()) {
            feed.put("feedContentCard", new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .create().fromJson(call.param("card"), Map.class));
        }
        feeds.put(id, feed);
        return Json.ok("feedId", id);
    }

    private synchronized Map<String, Object> list(Call call) {
        long roleId = call.longParam("roleId", -1);
        String tag = call.param("tag");
        Set<Long> followed = store.followedBy(roleId);
        followed.add(roleId);
        Predicate<Map<String, Object>> filter = f -> !hidden.getOrDefault(roleId, Set.of()).contains(feedId(f))
                && (call.param("interestId").isEmpty() || call.param("interestId").equals(
                        Authors.text(store.role(Authors.longOf(f, "roleId")), "interest_id")))
                && (!tag.equals("0") || followed.contains(Authors.longOf(f, "roleId")))
                && (!tag.equals("4") || Authors.longOf(f, "roleId") != roleId);
        Comparator<Map<String, Object>> order = tag.equals("4")
                ? Comparator.<Map<String, Object>>comparingInt(f -> -cheersOf(f).size()).thenComparing(Authors.newest("ctime"))
                : Authors.newest("ctime");
        List<Map<String, Object>> all = Authors.select(feeds.values(), filter, order);
        int page = Math.max(1, call.intParam("page", 1));
        int size = call.intParam("pageSize", 20);
        List<Map<String, Object>> list = Store.page(all, page, size);
        list.replaceAll(f -> feedJson(f, roleId));
        List<Map<String, Object>> waiting = notices.remove(roleId);
        return Json.ok("feeds", list, "hasNext", Store.hasNext(all, page, size), "notices", waiting == null ? List.of() : waiting);
    }

    private Map<String, Object> feedJson(Map<String, Object> f, long viewer) {
        Map<String, Object> json = new LinkedHashMap<>(f);
        json.put("role", store.role(Authors.longOf(f, "roleId")));
        json.put("cheered", cheersOf(f).contains(viewer));
        json.put("cheerCount", cheersOf(f).size());
        json.put("commentCount", server.group(CommentEndpoints.class).count("feed_" + feedId(f)));
        return json;
    }

    private synchronized Map<String, Object> cheer(Call call, boolean on) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        Map<String, Object> feed = feeds.get(call.longParam("feedId", -1));
        if (feed == null) {
            return Json.fail("1", "动态不存在");
        }
        Set<Long> roles = cheers.computeIfAbsent(feedId(feed), k -> new HashSet<>());
        if (!(on ? roles.add(Authors.id(role)) : roles.remove(Authors.id(role)))) {
            return Json.fail("2", on ? "已经赞过了" : "还没有赞过");
        }
        long owner = Authors.longOf(feed, "roleId");
        if (on && owner != Authors.id(role)) {
            notices.computeIfAbsent(owner, k -> new ArrayList<>()).add(Json.obj("id", store.nextId(), "rid", owner,
                    "senderId", Authors.id(role), "senderName", Authors.text(role, "nickname"),
                    "senderImg", Authors.text(role, "img_path"), "type", 4, "feedId", feedId(feed),
                    "feedType", feed.get("feedType"), "content", feed.get("content"), "notifyDesc", "赞了你的动态",
                    "time", Authors.stamp()));
        }
        return Json.ok();
    }

    private synchronized Map<String, Object> hide(Call call) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        if (!feeds.containsKey(call.longParam("feedId", -1))) {
            return Json.fail("1", "动态不存在");
        }
        hidden.computeIfAbsent(Authors.id(role), k -> new HashSet<>()).add(call.longParam("feedId", -1));
        return Json.ok();
    }

    private synchronized Map<String, Object> destroy(Call call) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        Map<String, Object> feed = feeds.get(call.longParam("feedId", -1));
        if (feed == null) {
            return Json.fail("1", "动态不存在");
        }
        if (Authors.longOf(feed, "roleId") != Authors.id(role)) {
            return Json.fail("2", "无权删除");
        }
        feeds.remove(feedId(feed));
        cheers.remove(feedId(feed));
        return Json.ok();
    }

    private Set<Long> cheersOf(Map<String, Object> feed) {
        return cheers.getOrDefault(feedId(feed), Set.of());
    }

    private static long feedId(Map<String, Object> feed) {
        return Authors.longOf(feed, "feedId");
    }
}
