/*
 * Replacement of the app's backend: places. Each list call brings the caller's latitude and
 * longitude, kept as the last location of the role acting; the answers are the other roles,
 * pigeons (messages left at a place for liveDays) and clubs of the same world, nearest first, with
 * their distance in metres (haversine). The radar sees roles within RADAR_METRES.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LbsEndpoints implements Server.Group {
    static final double RADAR_METRES = 1000;
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Last location per role id: {latitude, longitude}. */
    private final Map<Long, double[]> locations = new HashMap<>();
    /** Pigeons as {rid, content, latitude, longitude, expires}. */
    private final List<Map<String, Object>> pigeons = new ArrayList<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/lbs/nearby/users/list", this::nearbyUsers);
        server.route("/v1/lbs/nearby/users/destroy", call -> {
            Map<String, Object> me = Authors.require(call, store);
            synchronized (this) {
                locations.remove(Authors.id(me));
            }
            return Json.ok();
        });
        server.route("/v1/lbs/radar/users/list", call -> {
            List<Object> near = roles(call, locate(call), 0);
            near.removeIf(l -> (Double) ((Map<?, ?>) l).get("distance") > RADAR_METRES);
            return Json.ok("locations", near);
        });
        server.route("/v1/lbs/pigeons/create", this::createPigeon);
        server.route("/v1/lbs/nearby/pigeons/list", this::nearbyPigeons);
        server.route("/v1/lbs/nearby/clubs/list", this::nearbyClubs);
    }

    /** Keeps the call's latitude and longitude as the acting role's location; returns that role. */
    private synchronized Map<String, Object> locate(Call call) {
        Map<String, Object> me = Authors.require(call, store);
        locations.put(Authors.id(me), new double[] {ClubEndpoints.coordinate(call, "latitude"),
                ClubEndpoints.coordinate(call, "longitude")});
        return me;
    }

    /** gender 0 all, 1 male, 2 female; page from 0. */
    private Map<String, Object> nearbyUsers(Call call) {
        List<Object> near = roles(call, locate(call), call.intParam("gender", 0));
        int page = call.intParam("page", 0) + 1;
        int pageSize = call.intParam("pageSize", 15);
        return Json.ok("has_next", Store.hasNext(near, page, pageSize), "locations", Store.page(near, page, pageSize));
    }

    /** The other located roles of my world as {roles, distance}, nearest first. */
    private synchronized List<Object> roles(Call call, Map<String, Object> me, int gender) {
        double[] here = locations.get(Authors.id(me));
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map.Entry<Long, double[]> located : locations.entrySet()) {
            Map<String, Object> role = store.role(located.getKey());
            if (role != me && Authors.interestOf(role) == Authors.interestOf(me)
                    && (gender == 0 || gender == Authors.longOf(role, "sex"))) {
                near.add(Json.obj("roles", server.group(FriendEndpoints.class).view(role, me),
                        "distance", metres(here, located.getValue())));
            }
        }
        return nearestFirst(near);
    }

    private synchronized Map<String, Object> createPigeon(Call call) {
        Map<String, Object> me = locate(call);
        int days = call.intParam("liveDays", 1);
        if (call.param("content").trim().isEmpty()) {
            return Json.fail("1", "请输入内容");
        }
        if (days < 1 || days > 7) {
            return Json.fail("2", "存活天数为1到7天");
        }
        double[] here = locations.get(Authors.id(me));
        pigeons.add(Json.obj("rid", Authors.id(me), "content", call.param("content"), "latitude", here[0],
                "longitude", here[1], "expires", System.currentTimeMillis() + days * DAY));
        return Json.ok();
    }

    /** Pigeons of other roles of my world still alive, nearest first, from offset. */
    private synchronized Map<String, Object> nearbyPigeons(Call call) {
        Map<String, Object> me = locate(call);
        double[] here = locations.get(Authors.id(me));
        long now = System.currentTimeMillis();
        pigeons.removeIf(p -> Authors.longOf(p, "expires") <= now);
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> pigeon : pigeons) {
            Map<String, Object> role = store.role(Authors.longOf(pigeon, "rid"));
            if (role != me && Authors.interestOf(role) == Authors.interestOf(me)) {
                near.add(Json.obj("roles", server.group(FriendEndpoints.class).view(role, me),
                        "distance", metres(here, new double[] {(Double) pigeon.get("latitude"), (Double) pigeon.get("longitude")}),
                        "content", pigeon.get("content")));
            }
        }
        return Json.ok("locations", Store.slice(nearestFirst(near), call.longParam("offset", 0),
                call.intParam("pageSize", 20)));
    }

    /** Clubs of my world, nearest first; page from 1. */
    private Map<String, Object> nearbyClubs(Call call) {
        Map<String, Object> me = locate(call);
        double[] here = {ClubEndpoints.coordinate(call, "latitude"), ClubEndpoints.coordinate(call, "longitude")};
        ClubEndpoints clubs = server.group(ClubEndpoints.class);
        List<Map<String, Object>> near = new ArrayList<>();
        for (ClubEndpoints.Club club : clubs.clubsOf(Authors.interestOf(me))) {
            near.add(Json.obj("distance", metres(here, new double[] {club.lat, club.lng}),
                    "clubs", clubs.clubJson(club, Authors.id(me))));
        }
        return Json.ok("locations", Store.page(nearestFirst(near), call.intParam("page", 1), call.intParam("pageSize", 20)));
    }

    private static List<Object> nearestFirst(List<Map<String, Object>> items) {
        items.sort(Comparator.comparingDouble(i -> (Double) i.get("distance")));
        return new ArrayList<>(items);
    }

    /** Great-circle distance in metres between two {latitude, longitude} points. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
