/*
 * Replacement of the app's backend: friends, follows and phone contacts. Follows live in Store
 * (friendships/create|destroy; listed by followers/followings); two roles that follow each other are friends. friends/apply
 * follows the target and keeps the note; when the target applies back (the app's "accept") the two
 * are friends; the target hears of each by a chat-server push ("friend"), both roles of a new
 * friendship. Roles befriend only within one world. Contacts are the phone numbers a user
 * uploaded; the list tells which of them have a public role in the caller's world.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FriendEndpoints implements Server.Group {
    /** When each follow began, by "follower>followed". */
    private final Map<String, Long> followTimes = new HashMap<>();
    /** Friend applications as {from, to, message, time}. */
    private final List<Map<String, Object>> applications = new ArrayList<>();
    /** Contacts uploaded per user: mobile to name. */
    private final Map<Long, Map<String, String>> contacts = new HashMap<>();
    private Server server;
    private Store store;

    @Override
    public void register(Server server) {
        this.server = server;
        store = server.store;
        server.route("/v1/friends/apply", this::apply);
        server.route("/v1/friendships/create", call -> follow(call, true));
        server.route("/v1/friendships/destroy", call -> follow(call, false));
        server.route("/v1/followers/list", call -> followers(call, true));
        server.route("/v1/followings/list", call -> followers(call, false));
        server.route("/v1/users/contacts/upload", this::uploadContacts);
        server.route("/v1/users/contacts/list", this::listContacts);
    }

    public boolean areFriends(long roleId, long otherId) {
        return store.friendsOf(roleId).contains(otherId);
    }

    /** The role as the viewer sees it: is_follow (viewer follows it), is_follower, is_friend. */
    public Map<String, Object> view(Map<String, Object> role, Map<String, Object> viewer) {
        Map<String, Object> copy = new LinkedHashMap<>(role);
        long id = Authors.id(role);
        long viewerId = viewer == null ? 0 : Authors.id(viewer);
        boolean follow = store.followedBy(viewerId).contains(id);
        boolean follower = store.followedBy(id).contains(viewerId);
        copy.put("is_follow", follow);
        copy.put("is_follower", follower);
        copy.put("is_friend", follow && follower);
        return copy;
    }

    /** The applications sent to a role, oldest first (the app hears of them by push). */
    public synchronized List<Map<String, Object>> applicationsTo(long roleId) {
        return Authors.select(applications, a -> Authors.longOf(a, "to") == roleId,
                (a, b) -> Long.compare(Authors.longOf(a, "time"), Authors.longOf(b, "time")));
    }

    /** rid: the target. The applicant is viaInterest or iid when one of the caller's roles, else the role in use, else the caller's role in the target's world. */
    private synchronized Map<String, Object> apply(Call call) {
        Map<String, Object> from = Authors.require(call, store, "viaInterest", "iid");
        Map<String, Object> to = store.role(call.longParam("rid", 0));
        if (to == null) {
            return Json.fail("1", "角色不存在");
        }
        if (Authors.interestOf(from) != Authors.interestOf(to)) {
            Map<String, Object> there = server.group(WorldEndpoints.class).roleIn(call.requireUser(), Authors.interestOf(to));
            from = there == null ? from : there;
        }
        if (Authors.longOf(to, "uid") == Authors.longOf(from, "uid")) {
            return Json.fail("2", "不能添加自己为好友");
        }
        if (Authors.interestOf(from) != Authors.interestOf(to)) {
            return Json.fail("3", "你必须加入该世界才能添加好友");
        }
        setFollow(Authors.id(from), Authors.id(to), true);
        applications.add(Json.obj("from", Authors.id(from), "to", Authors.id(to), "message", call.param("message"),
                "time", Authors.stamp()));
        // pushed on the chat server: {type apply|accept, role (the other), message, time}
        boolean friends = areFriends(Authors.id(from), Authors.id(to));
        ChatServer.push(Authors.id(to), "friend", Json.write(Json.obj("type", friends ? "accept" : "apply", "role", from,
                "message", call.param("message"), "time", Authors.stamp())));
        if (friends) {
            ChatServer.push(Authors.id(from), "friend", Json.write(Json.obj("type", "accept", "role", to)));
        }
        return Json.ok();
    }

    private synchronized Map<String, Object> follow(Call call, boolean on) {
        Map<String, Object> from = Authors.require(call, store);
        Map<String, Object> to = store.role(call.longParam("rid", 0));
        if (to == null || to == from) {
            return Json.fail("1", "角色不存在");
        }
        setFollow(Authors.id(from), Authors.id(to), on);
        return Json.ok();
    }

    private void setFollow(long from, long to, boolean on) {
        String key = from + ">" + to;
        if (!on) {
            followTimes.remove(key);
        } else if (!followTimes.containsKey(key)) {
            followTimes.put(key, Authors.stamp());
        }
        store.follow(from, to, on);
    }

    /** The roles following rid (fans) or that rid follows, latest first; those that began before addTime when given; at most count. */
    private synchronized Map<String, Object> followers(Call call, boolean fans) {
        Map<String, Object> viewer = Authors.require(call, store);
        long roleId = call.longParam("rid", 0);
        long before = call.longParam("addTime", 0);
        List<Object> followers = new ArrayList<>();
        for (Map<String, Object> other : Authors.select(store.allRoles(),
                r -> follows(fans, r, roleId) && (before <= 0 || since(fans, r, roleId) < before),
                (a, b) -> Long.compare(since(fans, b, roleId), since(fans, a, roleId)))) {
            followers.add(Json.obj("role", view(other, viewer), "add_time", since(fans, other, roleId),
                    "is_bilateral_follow", follows(!fans, other, roleId)));
        }
        return Json.ok("followers", Store.slice(followers, 0, call.intParam("count", 20)));
    }

    /** Whether the role follows roleId (fan) or roleId follows the role. */
    private boolean follows(boolean fan, Map<String, Object> role, long roleId) {
        return fan ? store.followedBy(Authors.id(role)).contains(roleId) : store.followedBy(roleId).contains(Authors.id(role));
    }

    private long since(boolean fan, Map<String, Object> role, long roleId) {
        Long time = followTimes.get(fan ? Authors.id(role) + ">" + roleId : roleId + ">" + Authors.id(role));
        return time == null ? 0 : time;
    }

    /** mobiles and contactsNames: comma-separated, in the same order; replaces the last upload. */
    private synchronized Map<String, Object> uploadContacts(Call call) {
        Store.User user = call.requireUser();
        String[] mobiles = call.param("mobiles").split(",");
        String[] names = call.param("contactsNames").split(",");
        Map<String, String> book = new LinkedHashMap<>();
        for (int i = 0; i < mobiles.length; i++) {
            if (!mobiles[i].trim().isEmpty()) {
                book.put(mobiles[i].trim(), i < names.length ? names[i].trim() : "");
            }
        }
        contacts.put(user.id, book);
        return Json.ok();
    }

    private synchronized Map<String, Object> listContacts(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> viewer = Authors.require(call, store);
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, String> contact : contacts.getOrDefault(user.id, new HashMap<>()).entrySet()) {
            Store.User owner = store.userByName(contact.getKey());
            Map<String, Object> role = owner == null || owner == user ? null
                    : server.group(WorldEndpoints.class).roleIn(owner, Authors.interestOf(viewer));
            if (role != null && Boolean.TRUE.equals(role.get("role_public"))) {
                Map<String, Object> seen = view(role, viewer);
                found.add(Json.obj("rid", role.get("id"), "isFriend", seen.get("is_friend"),
                        "isFollower", seen.get("is_follower"), "contactsName", contact.getValue(),
                        "mobile", contact.getKey(), "nickname", role.get("nickname"), "imgPath", role.get("img_path")));
            }
        }
        return Json.ok("contacts", found);
    }
}
