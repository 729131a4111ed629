/*
 * Replacement of the app's backend: activities, events and together posts (activity/*). An
 * activity is kept in the app's ActivityInfo shape, led by the role that created it. Joining goes
 * the app's order way: getJoinInfo opens (or shows again) the role's unpaid join of the activity
 * (the JoinActivity rows the order screen adds up), and paySuccess marks those joins paid only
 * when nothing is to be paid or the user has a paid order for it (PayEndpoints; only a test makes
 * one). Paid joins make the role a member (getMembers, joinNumber, getMyActV2). Praise counts
 * come from the praise group ("activity_<id>").
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ActivityEndpoints implements Server.Group {
    private final Map<Long, Map<String, Object>> activities = new LinkedHashMap<>();
    /** Joins: id, activityId, rid, paid and the JoinActivity fields. */
    private final Map<Long, Map<String, Object>> joins = new LinkedHashMap<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/activity/create", this::create);
        server.route("/v1/activity/delete", this::delete);
        server.route("/v1/activity/getList", this::list);
        server.route("/v1/activity/getMyActV2", call -> mine(call, a -> leads(a, call) || hasJoin(a, call, true)));
        server.route("/v1/activity/getNeedPay", call -> mine(call, a -> hasJoin(a, call, false)));
        server.route("/v1/activity/getJoinInfo", this::joinInfo);
        server.route("/v1/activity/getJoinList", this::joinList);
        server.route("/v1/activity/paySuccess", this::paySuccess);
        server.route("/v1/activity/getMembers", this::members);
    }

    /** An activity by id (its content included), or null. */
    public synchronized Map<String, Object> activity(long id) {
        return activities.get(id);
    }

    private synchronized Map<String, Object> create(Call call) {
        Map<String, Object> role = Authors.require(call, store, "roleId");
        String title = call.param("title").trim();
        if (title.isEmpty()) {
            return Json.fail("1", "标题不能为空");
        }
        long id = store.nextId();
        Long iid = Authors.number(call.param("iid"));
        Map<String, Object> a = Json.obj("id", id, "iid", iid != null ? iid : Authors.interestOf(role), "title", title,
                "address", call.param("address"), "startTime", Authors.number(call.param("startTime")),
                "poster", call.param("images").split("#")[0], "updateTime", Authors.stamp(),
                "activityType", Authors.number(call.param("activityType")), "leaderHead", Authors.text(role, "img_path"),
                "leaderName", Authors.text(role, "nickname"), "leaderSex", role.get("sex"), "leaderUid", role.get("uid"),
                "leaderRid", Authors.id(role), "number", Authors.number(call.param("mateNum")), "cost", 0.0,
                "costType", Authors.number(call.param("costType")), "mateTags", call.param("mateTags"),
                "mateNum", Authors.number(call.param("mateNum")), "mateType", Authors.number(call.param("mateType")),
                "activityStatus", 0, "isTop", 0, "shareDesc", call.param("content"), "tags", call.param("mateTags"));
        a.put("subType", 1); // one-off (2 would repeat weekly on the subTag days)
        a.put("content", call.param("content"));
        a.put("images", call.param("images"));
        activities.put(id, a);
        return Json.ok("id", id);
    }

    /** The leader may delete an activity; its joins go with it. */
    private synchronized Map<String, Object> delete(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> a = activities.get(call.longParam("id", -1));
        if (a == null) {
            return Json.fail("1", "活动不存在");
        }
        if (Authors.longOf(a, "leaderRid") != Authors.id(role)) {
            return Json.fail("2", "无权删除");
        }
        activities.remove(Authors.id(a));
        joins.values().removeIf(j -> Authors.longOf(j, "activityId") == Authors.id(a));
        return Json.ok();
    }

    /** A world's activities, top ones first, then newest; tag and multiTag (a keyword) narrow them. */
    private synchronized Map<String, Object> list(Call call) {
        String type = call.param("activityType");
        String tag = call.param("tag").equals("0") ? "" : call.param("tag");
        String keyword = call.param("multiTag");
        Predicate<Map<String, Object>> filter = a -> call.param("iid").equals(Authors.text(a, "iid"))
                && (type.isEmpty() || type.equals(Authors.text(a, "activityType")))
                && (tag.isEmpty() || tag.equals(Authors.text(a, "mateTags")) || tag.equals(Authors.text(a, "subTag")))
                && (keyword.isEmpty() || Authors.text(a, "title").contains(keyword) || Authors.text(a, "tags").contains(keyword));
        Comparator<Map<String, Object>> order = Comparator.<Map<String, Object>>comparingLong(a -> -Authors.longOf(a, "isTop"))
                .thenComparing(Authors.newest("updateTime"));
        List<Map<String, Object>> page = Authors.page(activities.values(), filter, order,
                call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        return Json.ok("activityList", infos(page, Authors.acting(call, store)), "banners", List.of(), "background", "");
    }

    /** Activities of the rider (riderId) in the world (communityId), newest first. */
    private synchronized Map<String, Object> mine(Call call, Predicate<Map<String, Object>> filter) {
        String world = call.param("communityId");
        List<Map<String, Object>> all = Authors.select(activities.values(),
                filter.and(a -> world.isEmpty() || world.equals(Authors.text(a, "iid"))), Authors.newest("updateTime"));
        int page = Math.max(1, call.intParam("page", 1));
        return Json.ok("activityList", infos(Store.page(all, page, call.intParam("pageSize", 10)), store.role(call.longParam("riderId", -1))),
                "background", "", "banners", List.of(), "total_record", all.size());
    }

    private static boolean leads(Map<String, Object> a, Call call) {
        return call.param("riderId").equals(Authors.text(a, "leaderRid"));
    }

    private boolean hasJoin(Map<String, Object> a, Call call, boolean paid) {
        return !joinsOf(Authors.id(a), call.longParam("riderId", -1), paid).isEmpty();
    }

    private List<Map<String, Object>> joinsOf(long activityId, long rid, Boolean paid) {
        return Authors.select(joins.values(), j -> (activityId < 0 || Authors.longOf(j, "activityId") == activityId)
                && Authors.longOf(j, "rid") == rid && (paid == null || paid.equals(j.get("paid"))), Authors.newest("id"));
    }

    /** The role's unpaid join of activity gid, opened now when the role has none. */
    private synchronized Map<String, Object> joinInfo(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> a = activities.get(call.longParam("gid", -1));
        if (a == null) {
            return Json.fail("1", "活动不存在");
        }
        if (!joinsOf(Authors.id(a), Authors.id(role), true).isEmpty()) {
            return Json.fail("2", "已经报名");
        }
        List<Map<String, Object>> open = joinsOf(Authors.id(a), Authors.id(role), false);
        if (open.isEmpty()) {
            long id = store.nextId();
            joins.put(id, Json.obj("id", id, "name", Authors.text(role, "nickname"), "groupName", a.get("title"),
                    "price", String.valueOf(a.get("cost")), "payType", a.get("costType"),
                    "activityId", Authors.id(a), "rid", Authors.id(role), "paid", false));
            open = joinsOf(Authors.id(a), Authors.id(role), false);
        }
        return Json.ok("activityInfo", info(a, role), "joinActivityList", open);
    }

    /** The joins of the acting role, with the activity of the newest one. */
    private synchronized Map<String, Object> joinList(Call call) {
        Map<String, Object> role = Authors.require(call, store);
        List<Map<String, Object>> mine = joinsOf(-1, Authors.id(role), null);
        Map<String, Object> a = mine.isEmpty() ? null : activities.get(Authors.longOf(mine.get(0), "activityId"));
        return Json.ok("activityInfo", a == null ? null : info(a, role), "joinActivityList", mine);
    }

    /**
     * Marks the joins named in session (ids joined with ',') paid when the activity costs nothing
     * or the user has a paid order for it.
     */
    private synchronized Map<String, Object> paySuccess(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> a = activities.get(call.longParam("gid", -1));
        if (a == null) {
            return Json.fail("1", "活动不存在");
        }
        Object cost = a.get("cost");
        if (cost != null && ((Number) cost).doubleValue() > 0
                && !server.group(PayEndpoints.class).paidFor(call.requireUser(), Authors.id(a))) {
            return Json.fail("3", "订单未支付");
        }
        List<String> session = List.of(call.param("session").split(","));
        for (Map<String, Object> j : joinsOf(Authors.id(a), Authors.id(role), false)) {
            if (session.contains(Authors.text(j, "id"))) {
                j.put("paid", true);
            }
        }
        return joinsOf(Authors.id(a), Authors.id(role), true).isEmpty() ? Json.fail("4", "没有待支付的报名") : Json.ok();
    }

    private synchronized Map<String, Object> members(Call call) {
        List<Map<String, Object>> roles = new ArrayList<>();
        for (Map<String, Object> j : joins.values()) {
            Map<String, Object> role = store.role(Authors.longOf(j, "rid"));
            if (Authors.longOf(j, "activityId") == call.longParam("activityId", -1) && Boolean.TRUE.equals(j.get("paid"))
                    && role != null && !roles.contains(role)) {
                roles.add(role);
            }
        }
        return Json.ok("roles", roles);
    }

    private List<Map<String, Object>> infos(List<Map<String, Object>> list, Map<String, Object> viewer) {
        list.replaceAll(a -> info(a, viewer));
        return list;
    }

    /** As the app reads it: with join and praise counts, and whether the viewer praised it. */
    private Map<String, Object> info(Map<String, Object> a, Map<String, Object> viewer) {
        Map<String, Object> json = new LinkedHashMap<>(a);
        long members = joins.values().stream().filter(j -> Authors.longOf(j, "activityId") == Authors.id(a)
                && Boolean.TRUE.equals(j.get("paid"))).map(j -> j.get("rid")).distinct().count();
        json.put("joinNumber", (int) members);
        PraiseEndpoints praise = server.group(PraiseEndpoints.class);
        json.put("praiseNum", praise.count("activity_" + a.get("id")));
        json.put("isPraise", praise.praised("activity_" + a.get("id"), viewer));
        return json;
    }
}
