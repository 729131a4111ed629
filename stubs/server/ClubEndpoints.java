/*
 * Replacement of the app's backend: clubs (圈子) of a world, their members and silences, and the
 * group chats a role keeps in its list. Club roles: 1 owner, 2 manager, 3 member (0 in answers: not
 * a member). Owners and managers edit the club, remove and silence those ranked below them; only
 * the owner names managers. A club of type 0 takes whoever applies; other types keep the
 * application until a member invites the role. A role owns at most MAX_OWNED clubs.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClubEndpoints implements Server.Group {
    static final int MAX_OWNED = 3;

    /** One club: its JSON (Club keys but member_num and use_role_club_role), place and members. */
    static final class Club {
        final Map<String, Object> json;
        final long world;
        final double lat;
        final double lng;
        /** Club role by role id, in joining order. */
        final Map<Long, Integer> members = new LinkedHashMap<>();
        final Set<Long> applicants = new LinkedHashSet<>();
        /** Silenced role ids (0: everyone) with {open_time, wait_time}; wait 0 lasts until lifted. */
        final Map<Long, long[]> silences = new LinkedHashMap<>();

        Club(Map<String, Object> json, long world, double lat, double lng) {
            this.json = json;
            this.world = world;
            this.lat = lat;
            this.lng = lng;
        }

        int rank(long roleId) {
            return members.getOrDefault(roleId, 0);
        }
    }

    /** An endpoint on the club named by a parameter, called by the role acting. */
    private interface ClubCall {
        Map<String, Object> handle(Call call, Club club, Map<String, Object> me, int rank);
    }

    private final Map<Long, Club> clubs = new LinkedHashMap<>();
    /** Group chat channel ids kept per role (role/group/create). */
    private final Map<Long, Set<String>> savedGroups = new HashMap<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/clubs/create", this::create);
        server.route("/v1/users/create/club/verify", call -> {
            Map<String, Object> me = Authors.require(call, store);
            return Json.ok("flag", owned(me) < MAX_OWNED, "role", me);
        });
        server.route("/v1/club/name/search", this::search);
        server.route("/v1/clubs/profile", club("cid", this::profile, "rid"));
        server.route("/v1/clubs/notice/get", club("cid", (call, club, me, rank) -> Json.ok(
                "announcement", club.json.get("announcement"), "notice_img", club.json.get("notice_img"),
                "notice_time", club.json.get("notice_time"))));
        server.route("/v1/clubs/members", club("cid", (call, club, me, rank) -> Json.ok("members",
                Store.slice(members(club, me, call.param("clubRole"), ""), call.longParam("pageOffset", 0),
                        call.intParam("pageSize", 20)))));
        server.route("/v1/role/group/members", club("groupId", this::groupMembers));
        server.route("/v1/clubs/members/apply", club("cid", this::apply, "rid"));
        server.route("/v1/club/member/invite", club("cid", this::invite, "rid"));
        server.route("/v1/clubs/members/remove", club("cid", this::remove, "rid"));
        server.route("/v1/club/members/update", club("cid", this::setClubRole));
        server.route("/v1/clubs/update/desc", club("cid", (call, club, me, rank) ->
                edit(club, rank, "club_desc", call.param("desc")), "rid"));
        server.route("/v1/clubs/update/type", club("cid", (call, club, me, rank) ->
                edit(club, rank, "type", call.intParam("type", 0)), "rid"));
        server.route("/v1/clubs/update/announcement", club("cid", (call, club, me, rank) -> {
            club.json.put("notice_img", call.param("noticeImg"));
            club.json.put("notice_time", Authors.stamp());
            return edit(club, rank, "announcement", call.param("announcement"));
        }, "rid"));
        server.route("/v1/silence/add", club("cid", (call, club, me, rank) -> silence(call, club, rank, true)));
        server.route("/v1/silence/delete", club("cid", (call, club, me, rank) -> silence(call, club, rank, false)));
        server.route("/v1/silence/get", club("cid", this::silences));
        server.route("/v1/role/group/create", call -> saveGroup(call, true));
        server.route("/v1/role/group/destroy", call -> saveGroup(call, false));
        server.route("/v1/role/group/query", this::savedGroups);
    }

    /** The clubs of a world, for the nearby list. */
    synchronized List<Club> clubsOf(long world) {
        return Authors.select(clubs.values(), c -> c.world == world, Comparator.comparingLong(c -> Authors.id(c.json)));
    }

    /** The club as a role sees it. */
    synchronized Map<String, Object> clubJson(Club club, long viewerId) {
        Map<String, Object> json = new LinkedHashMap<>(club.json);
        json.put("member_num", club.members.size());
        json.put("use_role_club_role", club.rank(viewerId));
        return json;
    }

    private Server.Endpoint club(String idParam, ClubCall action, String... actingParams) {
        return call -> {
            Map<String, Object> me = Authors.require(call, store, actingParams);
            synchronized (this) {
                Club club = clubs.get(call.longParam(idParam, 0));
                if (club == null) {
                    return Json.fail("1", "圈子不存在");
                }
                return action.handle(call, club, me, club.rank(Authors.id(me)));
            }
        };
    }

    private int owned(Map<String, Object> role) {
        int count = 0;
        for (Club club : clubsOf(Authors.interestOf(role))) {
            count += club.rank(Authors.id(role)) == 1 ? 1 : 0;
        }
        return count;
    }

    /** name, imgPath, lat, lng; the club is in the world of the role acting, who owns it. */
    private synchronized Map<String, Object> create(Call call) {
        Map<String, Object> me = Authors.require(call, store);
        String name = call.param("name").trim();
        long world = Authors.interestOf(me);
        if (name.isEmpty()) {
            return Json.fail("1", "请输入圈子名称");
        }
        if (owned(me) >= MAX_OWNED) {
            return Json.fail("2", "每个角色最多创建" + MAX_OWNED + "个圈子");
        }
        for (Club club : clubsOf(world)) {
            if (name.equals(club.json.get("club_name"))) {
                return Json.fail("3", "圈子名称已存在");
            }
        }
        double lat = coordinate(call, "lat");
        double lng = coordinate(call, "lng");
        long id = store.nextId();
        Club club = new Club(Json.obj("id", id, "create_date", Authors.stamp(), "club_name", name,
                "img_path", call.param("imgPath"), "club_code", String.valueOf(id),
                "loc", String.format(java.util.Locale.US, "%.4f,%.4f", lat, lng), "club_desc", "", "announcement", "",
                "type", 0, "status", 1, "feed_num", 0, "pictures_num", 0, "videos_num", 0, "notice_img", "",
                "notice_time", 0L, "into_type", 0), world, lat, lng);
        club.members.put(Authors.id(me), 1);
        clubs.put(id, club);
        return Json.ok("club", clubJson(club, Authors.id(me)));
    }

    static double coordinate(Call call, String key) {
        return call.param(key).isEmpty() ? 0 : Double.parseDouble(call.param(key));
    }

    /** keyword in the name, world iid (the acting role's when empty); pageNo from 0. */
    private synchronized Map<String, Object> search(Call call) {
        Map<String, Object> me = Authors.require(call, store);
        String keyword = call.param("keyword").trim();
        List<Object> found = new ArrayList<>();
        for (Club club : clubsOf(call.longParam("iid", Authors.interestOf(me)))) {
            if (!keyword.isEmpty() && Authors.text(club.json, "club_name").contains(keyword)) {
                found.add(clubJson(club, Authors.id(me)));
            }
        }
        return Json.ok("clubs", Store.page(found, call.intParam("pageNo", 0) + 1, call.intParam("pageSize", 20)));
    }

    private Map<String, Object> profile(Call call, Club club, Map<String, Object> me, int rank) {
        return Json.ok("club", clubJson(club, Authors.id(me)), "members", Store.slice(members(club, me, "", ""), 0, 20),
                "member_ids", new ArrayList<>(club.members.keySet()), "pictures", new ArrayList<>(),
                "videos", new ArrayList<>(), "feeds", new ArrayList<>());
    }

    /** Members as {role, club_role}, owner first, then managers, then members, each in joining order. */
    private List<Object> members(Club club, Map<String, Object> me, String clubRole, String keyword) {
        List<Object> list = new ArrayList<>();
        for (int rank = 1; rank <= 3; rank++) {
            for (Map.Entry<Long, Integer> member : club.members.entrySet()) {
                Map<String, Object> role = store.role(member.getKey());
                if (member.getValue() == rank && (clubRole.isEmpty() || clubRole.equals(String.valueOf(rank)))
                        && Authors.text(role, "nickname").contains(keyword)) {
                    list.add(Json.obj("role", server.group(FriendEndpoints.class).view(role, me), "club_role", rank));
                }
            }
        }
        return list;
    }

    /** groupId (the club), keyword, roleFilter; the page after the member whose role id is lastId. */
    private Map<String, Object> groupMembers(Call call, Club club, Map<String, Object> me, int rank) {
        List<Object> list = members(club, me, call.param("roleFilter"), call.param("keyword"));
        long lastId = call.longParam("lastId", 0);
        int from = 0;
        for (int i = 0; i < list.size() && lastId != 0; i++) {
            if (Authors.id(memberRole(list.get(i))) == lastId) {
                from = i + 1;
            }
        }
        return Json.ok("members", Store.slice(list, from, call.intParam("pageSize", 20)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> memberRole(Object member) {
        return (Map<String, Object>) ((Map<String, Object>) member).get("role");
    }

    private Map<String, Object> apply(Call call, Club club, Map<String, Object> me, int rank) {
        if (rank != 0) {
            return Json.fail("2", "你已是圈子成员");
        }
        if (Authors.interestOf(me) != club.world) {
            return Json.fail("3", "只有该世界的角色可以加入");
        }
        if (((Integer) club.json.get("type")) == 0) {
            club.members.put(Authors.id(me), 3);
        } else {
            club.applicants.add(Authors.id(me));
        }
        return Json.ok();
    }

    /** rids: comma-separated role ids of the club's world; any member may invite. */
    private Map<String, Object> invite(Call call, Club club, Map<String, Object> me, int rank) {
        if (rank == 0) {
            return Json.fail("2", "你不是圈子成员");
        }
        for (String id : call.param("rids").split(",")) {
            Map<String, Object> role = id.trim().isEmpty() ? null : store.role(Long.parseLong(id.trim()));
            if (role != null && Authors.interestOf(role) == club.world) {
                club.members.putIfAbsent(Authors.id(role), 3);
                club.applicants.remove(Authors.id(role));
            }
        }
        return Json.ok();
    }

    /** removeRid: a member ranked below the caller, or the caller leaving (not the owner). */
    private Map<String, Object> remove(Call call, Club club, Map<String, Object> me, int rank) {
        long target = call.longParam("removeRid", 0);
        int targetRank = club.rank(target);
        boolean leaving = target == Authors.id(me) && rank > 1;
        if (targetRank == 0 || !leaving && (rank == 0 || rank > 2 || targetRank <= rank)) {
            return Json.fail("2", "没有权限");
        }
        club.members.remove(target);
        club.silences.remove(target);
        return Json.ok();
    }

    /** rid: the member; clubRole 2 makes a manager, 3 a member again. Owner only. */
    private Map<String, Object> setClubRole(Call call, Club club, Map<String, Object> me, int rank) {
        long target = call.longParam("rid", 0);
        int clubRole = call.intParam("clubRole", 0);
        if (rank != 1 || club.rank(target) < 2 || clubRole < 2 || clubRole > 3) {
            return Json.fail("2", "没有权限");
        }
        club.members.put(target, clubRole);
        return Json.ok();
    }

    private static Map<String, Object> edit(Club club, int rank, String key, Object value) {
        if (rank != 1 && rank != 2) {
            return Json.fail("2", "没有权限");
        }
        club.json.put(key, value);
        return Json.ok();
    }

    /** modifyRid: the member (empty: everyone); waitTime in ms, 0 until lifted. */
    private Map<String, Object> silence(Call call, Club club, int rank, boolean on) {
        long target = call.longParam("modifyRid", 0);
        if (rank != 1 && rank != 2 || target != 0 && club.rank(target) <= rank) {
            return Json.fail("2", "没有权限");
        }
        if (on) {
            club.silences.put(target, new long[] {System.currentTimeMillis(), call.longParam("waitTime", 0)});
        } else {
            club.silences.remove(target);
        }
        return Json.ok();
    }

    /** The silences in force, rid 0 standing for everyone; club_role is the caller's. */
    private Map<String, Object> silences(Call call, Club club, Map<String, Object> me, int rank) {
        long now = System.currentTimeMillis();
        club.silences.values().removeIf(s -> s[1] > 0 && s[0] + s[1] <= now);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Long, long[]> s : club.silences.entrySet()) {
            long rid = s.getKey();
            long[] t = s.getValue();
            list.add(Json.obj("role", rid == 0 ? null : server.group(FriendEndpoints.class).view(store.role(rid), me),
                    "club_role", club.rank(rid), "rid", rid, "wait_time", t[1], "open_time", t[0],
                    "remain_time", t[1] > 0 ? t[0] + t[1] - now : 0));
        }
        return Json.ok("club_role", rank, "list", list);
    }

    /** cid: a group chat channel id kept in (or dropped from) the acting role's list. */
    private synchronized Map<String, Object> saveGroup(Call call, boolean on) {
        Map<String, Object> me = Authors.require(call, store);
        Set<String> groups = savedGroups.computeIfAbsent(Authors.id(me), k -> new LinkedHashSet<>());
        if (call.param("cid").isEmpty()) {
            return Json.fail("1", "群聊不存在");
        }
        if (on) {
            groups.add(call.param("cid"));
        } else {
            groups.remove(call.param("cid"));
        }
        return Json.ok();
    }

    /** The groups kept by the caller's role named roleName (a GET carries no baseRoleId), else by the role in use. */
    private synchronized Map<String, Object> savedGroups(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> me = null;
        for (Map<String, Object> role : store.rolesOf(user)) {
            me = me == null && call.param("roleName").equals(role.get("nickname")) ? role : me;
        }
        me = me != null ? me : Authors.require(call, store);
        return Json.ok("groups", new ArrayList<>(savedGroups.getOrDefault(Authors.id(me), new LinkedHashSet<>())));
    }
}
