/*
 * Replacement of the app's backend: worlds (the app's interests) and roles. A few seeded worlds;
 * creating a role in a world (rolesV2/create) under the pass rule, the worlds a user joined, role
 * search and visibility, the role a QR code names, invitations by phone, and the account's bound
 * mobile and app accounts.
 *
 * The pass rule: a world whose operate_type is not 1 is free to join (the app tags it "free
 * pass"); in the other worlds a role needs a free role slot. A user has FREE_ROLES slots plus one
 * per pass bought through goods/order, less the roles held. Orders are paid only when a test says
 * so (PayEndpoints.userPaysForTest), so otherwise after the first role only the free worlds stay open.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorldEndpoints implements Server.Group {
    /** Roles a user may hold without a pass. */
    static final int FREE_ROLES = 1;
    /** The level a role gets in its world unless an invitation names a lower one. */
    static final int TOP_SCOPE = 3;

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Map<String, Object>> worlds = new LinkedHashMap<>();
    private final List<Object> types = new ArrayList<>();
    /** Role created per request id, so a repeated rolesV2/create answers the same. */
    private final Map<String, Long> requests = new HashMap<>();
    /** Level invited with roles/mobile/invite, by phone and then world. */
    private final Map<String, Map<Long, Integer>> invites = new HashMap<>();
    /** Codes sent with users/bindmobile/send, by mobile. */
    private final Map<String, String> codes = new HashMap<>();
    /** Mobile bound with users/mobile/bind, by user id. */
    private final Map<Long, String> mobiles = new HashMap<>();
    private Server server;
    private Store store;

    public WorldEndpoints() {
        types.add(Json.obj("type_name", "生活", "interests", Arrays.asList(
                world(1, "户外", "outdoors", 12, "徒步、骑行、露营，一起去远方"),
                world(2, "校园", "college", 14, "同学、社团和校园里的事"),
                world(5, "音乐", "music", 0, "分享你听的歌和你唱的歌"))));
        types.add(Json.obj("type_name", "爱好", "interests", Arrays.asList(
                world(3, "动漫", "anime", 1, "番剧、漫画与同好"),
                world(4, "摄影", "photo", 1, "器材、技法和作品"))));
    }

    private Map<String, Object> world(long id, String name, String style, int operateType, String desc) {
        Map<String, Object> world = Json.obj("interest_id", id, "interest_name", name, "interest_desc", desc,
                "recommend_pic", "", "style", style, "operate_type", operateType, "android_switch_type", 0,
                "switch_android", "",
                "scopes", Arrays.asList(Json.obj("scope", "访客", "scope_level", 1),
                        Json.obj("scope", "居民", "scope_level", 2), Json.obj("scope", "元老", "scope_level", TOP_SCOPE)),
                "menu_info", Arrays.asList(Json.obj("type", 1), Json.obj("type", 1), Json.obj("type", 1), Json.obj("type", 1)));
        worlds.put(id, world);
        return world;
    }

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/interests/list", call -> Json.ok("types", types));
        server.route("/v1/rolesV2/create", this::createRole);
        server.route("/v1/roles/validate/create", call -> Json.ok("is_create", freeSlots(call.requireUser()) > 0));
        server.route("/v1/roles/num", call -> Json.ok("residue_role_num", freeSlots(call.requireUser())));
        server.route("/v1/user/joined/interests/get", this::joinedWorlds);
        server.route("/v1/users/role/scan/id", this::scanRole);
        server.route("/v1/roles/search", this::searchRoles);
        server.route("/v1/roles/public", this::setPublic);
        server.route("/v1/roles/mobile/invite", this::invite);
        server.route("/v1/users/accounts/get", this::accounts);
        server.route("/v1/users/bindmobile/send", this::sendBindCode);
        server.route("/v1/users/mobile/bind", this::bindMobile);
    }

    /** The seeded world of that id, or null. */
    public synchronized Map<String, Object> world(long id) {
        return worlds.get(id);
    }

    /** The mobile the user bound, or null. */
    public synchronized String mobileOf(Store.User user) {
        return mobiles.get(user.id);
    }

    /** The user's role in the world, or null (a user has at most one role per world). */
    Map<String, Object> roleIn(Store.User user, long worldId) {
        for (Map<String, Object> role : store.rolesOf(user)) {
            if (Authors.interestOf(role) == worldId) {
                return role;
            }
        }
        return null;
    }

    private int freeSlots(Store.User user) {
        int passes = server.group(PayEndpoints.class).passesBought(user);
        return Math.max(0, FREE_ROLES + passes - store.rolesOf(user).size());
    }

    private synchronized Map<String, Object> createRole(Call call) {
        Store.User user = call.requireUser();
        Long known = requests.get(call.param("requestId"));
        if (known != null) {
            return rolesReply(user, store.role(known));
        }
        long worldId = call.longParam("iid", 0);
        Map<String, Object> world = worlds.get(worldId);
        if (world == null) {
            return Json.fail("1", "世界不存在");
        }
        if (roleIn(user, worldId) != null) {
            return Json.fail("2", "你已加入该世界");
        }
        if (call.param("nickname").trim().isEmpty()) {
            return Json.fail("3", "请输入昵称");
        }
        if (((Integer) world.get("operate_type")) == 1 && freeSlots(user) == 0) {
            return Json.fail("6", "加入新的世界需要通行证");
        }
        Map<String, Object> role = store.addRole(user, Json.obj("interest_id", worldId,
                "interest_name", world.get("interest_name"), "level", 1, "nickname", call.param("nickname").trim(),
                "img_path", call.param("imgPath"), "background_img_path", "", "signature", "",
                "sex", call.intParam("sex", 0), "is_follower", false, "is_follow", false, "is_friend", false,
                "interest", world, "status", 1, "role_public", true, "type", invitedLevel(user, worldId),
                "label", "", "create_time", Authors.stamp()));
        if (!call.param("requestId").isEmpty()) {
            requests.put(call.param("requestId"), Authors.id(role));
        }
        store.useRole(call.token(), Authors.id(role));
        return rolesReply(user, role);
    }

    /** All the user's roles, the new one first (the app switches to the first), and their avatars. */
    private Map<String, Object> rolesReply(Store.User user, Map<String, Object> created) {
        List<Map<String, Object>> roles = store.rolesOf(user);
        roles.remove(created);
        roles.add(0, created);
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> role : roles) {
            avatars.add(Json.obj("id", role.get("id"), "img_path", role.get("img_path")));
        }
        return Json.ok("roles_list", roles, "avatars", avatars);
    }

    /** The lowest level the user's login names or bound mobile were invited at, else TOP_SCOPE. */
    private int invitedLevel(Store.User user, long worldId) {
        int level = TOP_SCOPE;
        for (String phone : Arrays.asList(user.loginName, mobiles.get(user.id))) {
            Map<Long, Integer> byWorld = invites.get(phone);
            if (byWorld != null && byWorld.containsKey(worldId)) {
                level = Math.min(level, byWorld.get(worldId));
            }
        }
        return level;
    }

    /** uid's worlds, joined last first; only those joined before queryTimestamp when given, at most number. */
    private Map<String, Object> joinedWorlds(Call call) {
        call.requireUser();
        Store.User user = store.user(call.longParam("uid", 0));
        long before = call.longParam("queryTimestamp", 0);
        List<Object> joined = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> role : Authors.select(store.rolesOf(user),
                    r -> before <= 0 || Authors.longOf(r, "create_time") < before, Authors.newest("create_time"))) {
                joined.add(role.get("interest"));
            }
        }
        int number = call.intParam("number", 0);
        return Json.ok("interests", number > 0 ? Store.slice(joined, 0, number) : joined);
    }

    /**
     * A role as its QR code shows it (the fields of the app's RoleScanInfo). friend_type: 1 not yet
     * friends with the role in use, 2 friends with it, 3 friends with the caller's other role in
     * that world, 4 the caller has no role there, 5 the caller's role there is not in use and no
     * friend, 0 the caller's own role. "role" holds the role as the caller sees it (follow flags),
     * for the personal page.
     */
    private Map<String, Object> scanRole(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> target = store.role(call.longParam("rid", 0));
        if (target == null) {
            return Json.fail("1", "角色不存在");
        }
        Map<String, Object> mine = roleIn(user, Authors.interestOf(target));
        Map<String, Object> current = Authors.acting(call, store);
        int friendType;
        if (Authors.longOf(target, "uid") == user.id) {
            friendType = 0;
        } else if (mine == null) {
            friendType = 4;
        } else if (server.group(FriendEndpoints.class).areFriends(Authors.id(mine), Authors.id(target))) {
            friendType = mine == current ? 2 : 3;
        } else {
            friendType = mine == current ? 1 : 5;
        }
        Map<String, Object> world = worlds.get(Authors.interestOf(target));
        return Json.ok("id", target.get("id"), "uid", target.get("uid"), "interest_id", target.get("interest_id"),
                "interest_name", target.get("interest_name"), "nickname", target.get("nickname"),
                "signature", target.get("signature"), "img_path", target.get("img_path"), "label", target.get("label"),
                "sex", target.get("sex"), "friend_type", friendType,
                "operate_type", world == null ? 0 : world.get("operate_type"),
                "role", server.group(FriendEndpoints.class).view(target, current));
    }

    /** Public roles of world iid (all worlds when empty) whose nickname holds the keyword or whose id it is; page from 0. */
    private Map<String, Object> searchRoles(Call call) {
        Map<String, Object> viewer = Authors.require(call, store);
        String keyword = call.param("keyword").trim();
        long worldId = call.longParam("iid", 0);
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> role : store.allRoles()) {
            if (role != viewer && Boolean.TRUE.equals(role.get("role_public")) && !keyword.isEmpty()
                    && (worldId == 0 || Authors.interestOf(role) == worldId)
                    && (Authors.text(role, "nickname").contains(keyword) || keyword.equals(String.valueOf(role.get("id"))))) {
                found.add(server.group(FriendEndpoints.class).view(role, viewer));
            }
        }
        return Json.ok("roles", Store.page(found, call.intParam("page", 0) + 1, call.intParam("pageSize", 20)));
    }

    private Map<String, Object> setPublic(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> role = store.role(call.longParam("rid", 0));
        if (role == null || Authors.longOf(role, "uid") != user.id) {
            return Json.fail("1", "角色不存在");
        }
        role.put("role_public", Boolean.parseBoolean(call.param("rolePublic")));
        return Json.ok();
    }

    /** Invites a phone to the caller's world at a level below the caller's own. */
    private synchronized Map<String, Object> invite(Call call) {
        Map<String, Object> role = Authors.require(call, store);
        String phone = call.param("phone");
        int level = call.intParam("scopeLevel", 1);
        if (!phone.matches("1\\d{10}")) {
            return Json.fail("1", "请输入正确的手机号");
        }
        if (level < 1 || level >= ((Number) role.get("type")).intValue()) {
            return Json.fail("2", "不能邀请到这个范围");
        }
        invites.computeIfAbsent(phone, p -> new HashMap<>()).put(Authors.interestOf(role), level);
        return Json.ok();
    }

    /** The user's accounts in this app: the login name and the bound mobile. */
    private Map<String, Object> accounts(Call call) {
        Store.User user = call.requireUser();
        List<Object> accounts = new ArrayList<>();
        for (String name : new String[] {user.loginName, mobileOf(user)}) {
            if (name != null) {
                accounts.add(Json.obj("appName", "Colorful", "packageName", "im.velnetro.company.juncai",
                        "account", name, "download", "http://www.app-download.example/down.html?from=app"));
            }
        }
        return Json.ok("accounts", accounts);
    }

    private synchronized Map<String, Object> sendBindCode(Call call) {
        call.requireUser();
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return Json.fail("1", "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        System.out.println("[server] bind code for " + mobile + ": " + code);
        return Json.ok();
    }

    /** The code last sent to a mobile for binding and not yet used. */
    public synchronized String bindCodeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /** Binds the mobile as a second login name, with the password given. */
    private synchronized Map<String, Object> bindMobile(Call call) {
        Store.User user = call.requireUser();
        String mobile = call.param("loginName");
        if (!call.param("verifyCode").equals(codes.get(mobile))) {
            return Json.fail("3", "验证码错误");
        }
        if (call.param("passWord").isEmpty()) {
            return Json.fail("1", "密码不能为空");
        }
        if (!store.addLoginName(user, mobile)) {
            return Json.fail("2", "该手机号已绑定其他账号");
        }
        codes.remove(mobile);
        mobiles.put(user.id, mobile);
        user.password = call.param("passWord");
        return Json.ok();
    }
}
