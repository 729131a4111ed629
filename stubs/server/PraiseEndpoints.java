/*
 * Replacement of the app's backend: praises. A praise is one role's on one target key (a topic
 * floor sends "subject_<sid>_<type>_<id>", an activity is "activity_<id>"); the list answers the
 * praising roles newest first, 10 a page ({praiseInfos: [PraiseRole]}). The topic and activity
 * groups read counts and "did this role praise" from here.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PraiseEndpoints implements Server.Group {
    /** Per target key: role id to praise time, in praise order. */
    private final Map<String, LinkedHashMap<Long, Long>> praises = new HashMap<>();
    private Store store;

    @Override
    public void register(Server server) {
        store = server.store;
        server.route("/api/praise", call -> praise(call, call.param("keyPoint"), "rid", true));
        server.route("/api/praise/cancel", call -> praise(call, call.param("keyPoint"), "rid", false));
        server.route("/api/praise/getList", this::list);
        server.route("/v1/activity/praise", call -> praise(call, "activity_" + call.param("activityId"), "roleId", true));
        server.route("/v1/activity/cancelPraise", call -> praise(call, "activity_" + call.param("activityId"), "roleId", false));
    }

    public synchronized int count(String key) {
        Map<Long, Long> roles = praises.get(key);
        return roles == null ? 0 : roles.size();
    }

    public synchronized boolean praised(String key, Map<String, Object> role) {
        Map<Long, Long> roles = praises.get(key);
        return role != null && roles != null && roles.containsKey(Authors.id(role));
    }

    private synchronized Map<String, Object> praise(Call call, String key, String roleParam, boolean add) {
        long roleId = Authors.id(Authors.require(call, store, roleParam));
        if (key.isEmpty() || key.endsWith("_")) {
            return Json.fail("1", "参数错误");
        }
        LinkedHashMap<Long, Long> roles = praises.computeIfAbsent(key, k -> new LinkedHashMap<>());
        if (add ? roles.containsKey(roleId) : !roles.containsKey(roleId)) {
            return Json.fail("2", add ? "已经赞过了" : "还没有赞过");
        }
        if (add) {
            roles.put(roleId, Authors.stamp());
        } else {
            roles.remove(roleId);
        }
        return Json.ok("praiseNum", roles.size());
    }

    private synchronized Map<String, Object> list(Call call) {
        List<Map<String, Object>> all = new ArrayList<>();
        Map<Long, Long> roles = praises.get(call.param("keyPoint"));
        if (roles != null) {
            for (Map.Entry<Long, Long> e : roles.entrySet()) {
                Map<String, Object> role = store.role(e.getKey());
                all.add(0, Json.obj("id", e.getKey(), "imgPath", Authors.text(role, "img_path"),
                        "name", Authors.text(role, "nickname"), "praiseTime", e.getValue()));
            }
        }
        return Json.ok("praiseInfos", Store.page(all, Math.max(1, call.intParam("pageNum", 1)), 10));
    }
}
