/*
 * Replacement of the app's backend: comments. A comment belongs to a target key (targetKey, or
 * tag when targetKey is empty: "article_<id>", "note_<id>", "subject_<sid>_<type>_<id>"...) and is
 * answered in the app's Comment shape. Lists run newest first from a time cursor (cursor/date/
 * ctime: only older comments, 0 = from the newest), 20 a page; the hot list holds the comments of
 * a key that got replies, most replied first; feeds/comments/list is one role's own comments.
 * A comment on another role's article is pushed to its author on the chat server as a comment
 * notice ("article_notify").
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class CommentEndpoints implements Server.Group {
    private static final int PAGE = 20;
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/component/comment/add", this::add);
        server.route("/v1/component/comment/del", this::delete);
        server.route("/v1/component/comment/get", call -> {
            String key = key(call);
            long before = Math.max(call.longParam("cursor", 0), call.longParam("date", 0));
            return older(c -> key.equals(c.get("keyPoint")), before);
        });
        server.route("/v1/component/comment/hot", this::hot);
        server.route("/v1/feeds/comments/list", call -> {
            long roleId = call.longParam("roleId", -1);
            return older(c -> Authors.longOf(c, "roleId") == roleId, call.longParam("ctime", 0));
        });
    }

    /** Comments on a target key. */
    public synchronized int count(String key) {
        return Authors.select(comments, c -> key.equals(c.get("keyPoint")), Authors.newest("ctime")).size();
    }

    private static String key(Call call) {
        return call.param("targetKey").isEmpty() ? call.param("tag") : call.param("targetKey");
    }

    private synchronized Map<String, Object> add(Call call) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        String key = key(call);
        if (key.isEmpty() || call.param("content").trim().isEmpty()) {
            return Json.fail("1", "评论内容不能为空");
        }
        long ctime = Authors.stamp();
        Long iid = Authors.number(call.param("iid"));
        String replyName = call.param("replyNickname").isEmpty() ? call.param("replyName") : call.param("replyNickname");
        Map<String, Object> comment = Json.obj("id", store.nextId(),
                "iid", iid != null ? iid : Authors.number(call.param("interestId")), "keyPoint", key,
                "roleId", Authors.id(role), "imgPath", Authors.text(role, "img_path"),
                "nickName", Authors.text(role, "nickname"), "label", Authors.text(role, "label"),
                "replyId", Authors.number(call.param("replyRoleId")), "replyname", replyName,
                "comment", call.param("content"), "ext", call.param("title"), "ctime", ctime);
        Long replyTo = Authors.number(call.param("replyCommentId"));
        comment.put("replyCommentId", replyTo == null || replyTo == 0 ? null : replyTo);
        comments.add(comment);
        Map<String, Object> article = key.startsWith("article_")
                ? server.group(ArticleEndpoints.class).article(Long.parseLong(key.substring(8))) : null;
        if (article != null && Authors.longOf(article, "rid") != Authors.id(role)) { // the app's ArticleCommentNotify
            ChatServer.push(Authors.longOf(article, "rid"), "article_notify", Json.write(Json.obj(
                    "roleId", article.get("rid"), "type", article.get("icon_type"), "title", article.get("title"),
                    "keyPoint", key, "content", comment.get("comment"), "senderName", comment.get("nickName"),
                    "senderImg", comment.get("imgPath"), "commentTime", ctime, "isRead", false)));
        }
        return Json.ok("id", comment.get("id"), "timestamp", ctime);
    }

    /** The writer of the comment may delete it. */
    private synchronized Map<String, Object> delete(Call call) {
        Store.User user = call.requireUser();
        long id = call.longParam("commentId", -1);
        for (Map<String, Object> c : comments) {
            if (Authors.id(c) == id) {
                Map<String, Object> writer = store.role(Authors.longOf(c, "roleId"));
                if (writer == null || !Long.valueOf(user.id).equals(writer.get("uid"))) {
                    return Json.fail("2", "无权删除");
                }
                comments.remove(c);
                return Json.ok();
            }
        }
        return Json.fail("1", "评论不存在");
    }

    private synchronized Map<String, Object> older(Predicate<Map<String, Object>> filter, long before) {
        Predicate<Map<String, Object>> older = c -> before <= 0 || Authors.longOf(c, "ctime") < before;
        List<Map<String, Object>> page = Authors.page(comments, filter.and(older), Authors.newest("ctime"), 1, PAGE);
        return Json.ok("comments", page);
    }

    private synchronized Map<String, Object> hot(Call call) {
        String key = key(call);
        List<Map<String, Object>> hot = Authors.select(comments, c -> key.equals(c.get("keyPoint")) && replies(c) > 0,
                Comparator.<Map<String, Object>>comparingInt(this::replies).reversed().thenComparing(Authors.newest("ctime")));
        return Json.ok("comments", hot.subList(0, Math.min(3, hot.size())));
    }

    /**
     * Replies to a comment: later comments on its key naming it (replyCommentId), or, when they
     * name no comment, naming its writer (replyId).
     */
    private int replies(Map<String, Object> comment) {
        int n = 0;
        for (Map<String, Object> c : comments) {
            Object replyTo = c.get("replyCommentId");
            boolean reply = replyTo != null ? replyTo.equals(comment.get("id"))
                    : c.get("replyId") != null && c.get("replyId").equals(comment.get("roleId"))
                    && Authors.longOf(c, "ctime") > Authors.longOf(comment, "ctime");
            if (reply && c.get("keyPoint").equals(comment.get("keyPoint"))) {
                n++;
            }
        }
        return n;
    }
}
