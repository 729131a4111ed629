/*
 * Replacement of the app's backend: topics (subject/*). A subject added with no parentId is a
 * category of its world (gettypes lists them; CreateTopicActivity picks one as parentId); the
 * others are topics of type 1 text, 3 picture and text, 4 voice, whose floors (contents) carry the
 * JSON the app reads: {"text"}, {"text","images":[url]}, {"audio","duration"}. Lists are 10 a page
 * (pageNo from 1); joins counts the roles that wrote in a topic, its creator included. Floors get
 * their praise and comment counts from the praise and comment groups under the key
 * "subject_<sid>_<type>_<id>". A floor written in another role's topic is pushed to that role
 * on the chat server as a reply notice ("topic_notify").
 */
package server;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class TopicEndpoints implements Server.Group {
    private static final int PAGE = 10;
    private final Map<Long, Map<String, Object>> subjects = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> contents = new LinkedHashMap<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/subject/add", this::add);
        server.route("/v1/subject/addtext", call -> addContent(call, 1, Json.obj("text", call.param("text"))));
        server.route("/v1/subject/addimagetext", call -> addContent(call, 3,
                Json.obj("text", call.param("text"), "images", List.of(call.param("image")))));
        server.route("/v1/subject/addaudio", call -> addContent(call, 4,
                Json.obj("audio", call.param("audio"), "duration", call.intParam("duration", 0))));
        server.route("/v1/subject/delcontent", this::deleteContent);
        server.route("/v1/subject/getcontents", this::contents);
        server.route("/v1/subject/getcontentbyid", this::contentById);
        server.route("/v1/subject/gettypes", call -> subjects(call, s -> inWorld(s, call) && isType(s), byTime(), 1, 1000));
        server.route("/v1/subject/getbytype", call -> topics(call, s -> inWorld(s, call)
                && call.param("type").equals(Authors.text(s, "type")), byTime()));
        server.route("/v1/subject/getbyparent", call -> topics(call, s -> inWorld(s, call)
                && call.param("parentId").equals(Authors.text(s, "parentId")), byTime()));
        server.route("/v1/subject/getnewest", call -> topics(call, s -> inWorld(s, call), byTime()));
        server.route("/v1/subject/gethot", call -> topics(call, s -> inWorld(s, call),
                Comparator.<Map<String, Object>>comparingInt(s -> joined(s).size()).reversed().thenComparing(byTime())));
        server.route("/v1/subject/search", call -> topics(call, s -> inWorld(s, call)
                && Authors.text(s, "title").contains(call.param("keyword")), byTime()));
        server.route("/v1/subject/getfollow", call -> topics(call,
                s -> joined(s).contains(call.longParam("rid", -1)), byTime()));
        server.route("/v1/subject/getfriends", call -> {
            Set<Long> friends = store.friendsOf(call.longParam("rid", -1));
            return topics(call, s -> !Collections.disjoint(joined(s), friends), byTime());
        });
    }

    /** A topic by id, or null (the web pages show it). */
    public synchronized Map<String, Object> subject(long id) {
        return subjects.get(id);
    }

    /** A floor by id as the app reads it, or null. */
    public synchronized Map<String, Object> content(long id) {
        Map<String, Object> c = contents.get(id);
        return c == null ? null : contentJson(c, null);
    }

    /** The topics of a world, most joined first. */
    public synchronized List<Map<String, Object>> hot(long iid) {
        return Authors.select(subjects.values(), s -> !isType(s) && Authors.longOf(s, "iid") == iid,
                Comparator.<Map<String, Object>>comparingInt(s -> joined(s).size()).reversed());
    }

    private synchronized Map<String, Object> add(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        String title = call.param("title").trim();
        Long parentId = Authors.number(call.param("parentId"));
        Map<String, Object> parent = parentId == null || parentId == 0 ? null : subjects.get(parentId);
        if (title.isEmpty()) {
            return Json.fail("1", "话题名称不能为空");
        }
        if (parent == null && parentId != null && parentId != 0) {
            return Json.fail("2", "分类不存在");
        }
        Long iid = Authors.number(call.param("iid"));
        long id = store.nextId();
        subjects.put(id, Json.obj("id", id, "title", title, "images", call.param("images"),
                "type", Authors.number(call.param("type")), "iid", iid != null ? iid : Authors.interestOf(role),
                "parentId", parent == null ? 0L : parentId, "rid", Authors.id(role),
                "content", call.param("content"), "ctime", Authors.stamp()));
        return Json.ok("id", id);
    }

    private synchronized Map<String, Object> addContent(Call call, int type, Map<String, Object> body) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> subject = subjects.get(call.longParam("sid", -1));
        if (subject == null || isType(subject)) {
            return Json.fail("1", "话题不存在");
        }
        long id = store.nextId();
        contents.put(id, Json.obj("id", id, "sid", Authors.id(subject), "rid", Authors.id(role), "type", type,
                "content", Json.write(body), "updateTime", Authors.stamp()));
        long author = Authors.longOf(subject, "rid");
        if (author != Authors.id(role)) { // the app's TopicNotify, type 1: a reply to the author's topic
            ChatServer.push(author, "topic_notify", Json.write(Json.obj("type", 1, "sid", Authors.id(subject), "cid", id,
                    "subjectType", Authors.longOf(subject, "type"), "subjectTitle", subject.get("title"),
                    "commentContent", Authors.text(body, "text"), "rid", Authors.id(role),
                    "nickName", Authors.text(role, "nickname"), "imgPath", Authors.text(role, "img_path"),
                    "toRid", author, "isRead", false, "commentTime", contents.get(id).get("updateTime"))));
        }
        return Json.ok("id", id);
    }

    /** The writer of a floor may delete it. */
    private synchronized Map<String, Object> deleteContent(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> content = contents.get(call.longParam("cid", -1));
        if (content == null) {
            return Json.fail("1", "内容不存在");
        }
        if (Authors.longOf(content, "rid") != Authors.id(role)) {
            return Json.fail("2", "无权删除");
        }
        contents.remove(Authors.id(content));
        return Json.ok();
    }

    private synchronized Map<String, Object> contents(Call call) {
        long sid = call.longParam("sid", -1);
        Map<String, Object> viewer = Authors.acting(call, store, "rid");
        List<Map<String, Object>> page = Authors.page(contents.values(), c -> Authors.longOf(c, "sid") == sid,
                Authors.newest("updateTime"), call.intParam("pageNo", 1), PAGE);
        page.replaceAll(c -> contentJson(c, viewer));
        return Json.ok("contents", page);
    }

    private synchronized Map<String, Object> contentById(Call call) {
        Map<String, Object> c = contents.get(call.longParam("cid", -1));
        if (c == null) {
            return Json.fail("1", "内容不存在");
        }
        return Json.ok("content", contentJson(c, Authors.acting(call, store)));
    }

    private Map<String, Object> contentJson(Map<String, Object> c, Map<String, Object> viewer) {
        Map<String, Object> json = new LinkedHashMap<>(c);
        Map<String, Object> writer = store.role(Authors.longOf(c, "rid"));
        json.put("sex", Authors.longOf(writer, "sex"));
        json.put("headImg", Authors.text(writer, "img_path"));
        json.put("nickName", Authors.text(writer, "nickname"));
        json.put("label", Authors.text(writer, "label"));
        String key = "subject_" + c.get("sid") + "_" + c.get("type") + "_" + c.get("id");
        PraiseEndpoints praise = server.group(PraiseEndpoints.class);
        json.put("pariseNum", praise.count(key));
        json.put("isPraise", praise.praised(key, viewer) ? 1 : 0);
        json.put("commentNum", server.group(CommentEndpoints.class).count(key));
        return json;
    }

    private synchronized Map<String, Object> topics(Call call, Predicate<Map<String, Object>> filter,
                                                    Comparator<Map<String, Object>> order) {
        return subjects(call, filter.and(s -> !isType(s)), order, call.intParam("pageNo", 1), PAGE);
    }

    private synchronized Map<String, Object> subjects(Call call, Predicate<Map<String, Object>> filter,
                                                      Comparator<Map<String, Object>> order, int pageNo, int size) {
        List<Map<String, Object>> page = Authors.page(subjects.values(), filter, order, pageNo, size);
        page.replaceAll(s -> Json.obj("id", s.get("id"), "title", s.get("title"), "images", s.get("images"),
                "type", s.get("type"), "joins", joined(s).size()));
        return Json.ok("subjects", page);
    }

    private static boolean isType(Map<String, Object> subject) {
        return Authors.longOf(subject, "parentId") == 0;
    }

    private static boolean inWorld(Map<String, Object> subject, Call call) {
        return call.param("iid").equals(Authors.text(subject, "iid"));
    }

    private static Comparator<Map<String, Object>> byTime() {
        return Authors.newest("ctime");
    }

    /** The roles that wrote in a topic and its creator. */
    private Set<Long> joined(Map<String, Object> subject) {
        Set<Long> roles = new HashSet<>();
        roles.add(Authors.longOf(subject, "rid"));
        for (Map<String, Object> c : contents.values()) {
            if (Authors.longOf(c, "sid") == Authors.id(subject)) {
                roles.add(Authors.longOf(c, "rid"));
            }
        }
        return roles;
    }
}
