/*
 * Replacement of the app's backend: the live video server (livevideo/*), whose envelope carries
 * success as the text "true" ({success, online_videos: [Video]}). create opens a room (roomNo) for
 * a video of the acting role (iid, title, cover, url, areaId); list answers a world's rooms (iid)
 * newest first, page (from 1) of pageSize (10), or the one room roomNo, counting it as played;
 * delete (iid, rid, roomNo) removes a room of the caller's role and answers the usual envelope.
 */
package server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LiveVideoEndpoints implements Server.Group {
    private final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    private Store store;

    @Override
    public void register(Server server) {
        store = server.store;
        server.route("/v1/livevideo/create", this::create);
        server.route("/v1/livevideo/list", this::list);
        server.route("/v1/livevideo/delete", this::delete);
    }

    /** A room by number, or null. */
    public synchronized Map<String, Object> room(String roomNo) {
        return rooms.get(roomNo);
    }

    private synchronized Map<String, Object> create(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        if (call.param("url").isEmpty()) {
            return Json.obj("success", "false", "online_videos", List.of());
        }
        String roomNo = String.valueOf(store.nextId());
        Long iid = Authors.number(call.param("iid"));
        Map<String, Object> room = Json.obj("roomNo", roomNo, "rid", Authors.id(role), "nickname", Authors.text(role, "nickname"),
                "imgPath", Authors.text(role, "img_path"), "title", call.param("title"), "cover", call.param("cover"),
                "url", call.param("url"), "areaId", call.param("areaId"), "playTimes", 0, "timestamp", Authors.stamp(),
                "live", false, "iid", iid != null ? iid : Authors.interestOf(role));
        rooms.put(roomNo, room);
        return Json.obj("success", "true", "online_videos", List.of(room));
    }

    private synchronized Map<String, Object> list(Call call) {
        if (!call.param("roomNo").isEmpty()) {
            Map<String, Object> room = rooms.get(call.param("roomNo"));
            if (room != null) {
                room.put("playTimes", Authors.longOf(room, "playTimes") + 1);
            }
            return Json.obj("success", "true", "online_videos", room == null ? List.of() : List.of(room));
        }
        String iid = call.param("iid");
        List<Map<String, Object>> page = Authors.page(rooms.values(), r -> iid.isEmpty() || iid.equals(Authors.text(r, "iid")),
                Authors.newest("timestamp"), call.intParam("page", 1), call.intParam("pageSize", 10));
        return Json.obj("success", "true", "online_videos", page);
    }

    private synchronized Map<String, Object> delete(Call call) {
        Map<String, Object> role = Authors.require(call, store, "rid");
        Map<String, Object> room = rooms.get(call.param("roomNo"));
        if (room == null) {
            return Json.fail("1", "视频不存在");
        }
        if (Authors.longOf(room, "rid") != Authors.id(role)) {
            return Json.fail("2", "无权删除");
        }
        rooms.remove(call.param("roomNo"));
        return Json.ok();
    }
}
