/*
 * Replacement of the app's backend: the state all endpoint groups share, kept in memory: ids,
 * users, their session tokens and their roles, and a paging helper.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** A user account. The password is the string the app sent (AES text, opaque here). */
    public static final class User {
        public final long id;
        public final String loginName;
        public String password;
        public String userImg = "";
        public String deviceInfo;
        /** Role chosen last with users/use_roles/update, 0 before. */
        public long lastRoleId;

        User(long id, String loginName, String password) {
            this.id = id;
            this.loginName = loginName;
            this.password = password;
        }

        /** As UserVo reads it. */
        public Map<String, Object> toJson() {
            return Json.obj("id", id, "userImg", userImg);
        }
    }

    private long lastId = 10000;
    private final Map<String, User> usersByName = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    /** Role in use per token (users/use_roles/update). */
    private final Map<String, Long> currentRoles = new HashMap<>();
    /** Roles as the app's UserRole reads them, keyed by role id. */
    private final Map<Long, Map<String, Object>> roles = new LinkedHashMap<>();

    public synchronized long nextId() {
        return ++lastId;
    }

    public synchronized User addUser(String loginName, String password) {
        User user = new User(nextId(), loginName, password);
        usersByName.put(loginName, user);
        usersById.put(user.id, user);
        return user;
    }

    public synchronized User userByName(String loginName) {
        return usersByName.get(loginName);
    }

    public synchronized User user(long id) {
        return usersById.get(id);
    }

    /** Lets the user log in with another name too (a bound mobile); false when that name is taken. */
    public synchronized boolean addLoginName(User user, String loginName) {
        User holder = usersByName.get(loginName);
        if (holder != null && holder != user) {
            return false;
        }
        usersByName.put(loginName, user);
        return true;
    }

    /** A new session token for the user. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userOfToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : usersById.get(id);
    }

    /** Adds a role of the user; fields are the UserRole JSON keys, id and uid are set here. */
    public synchronized Map<String, Object> addRole(User user, Map<String, Object> fields) {
        Map<String, Object> role = new LinkedHashMap<>(fields);
        long id = nextId();
        role.put("id", id);
        role.put("uid", user.id);
        roles.put(id, role);
        return role;
    }

    public synchronized Map<String, Object> role(long id) {
        return roles.get(id);
    }

    /** Every role, oldest first. */
    public synchronized List<Map<String, Object>> allRoles() {
        return new ArrayList<>(roles.values());
    }

    public synchronized List<Map<String, Object>> rolesOf(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> role : roles.values()) {
            if (Long.valueOf(user.id).equals(role.get("uid"))) {
                list.add(role);
            }
        }
        return list;
    }

    public synchronized void useRole(String token, long roleId) {
        currentRoles.put(token, roleId);
        userOfToken(token).lastRoleId = roleId;
    }

    /** The user's roles with the one used last first. */
    public synchronized List<Map<String, Object>> rolesLastUsedFirst(User user) {
        List<Map<String, Object>> list = rolesOf(user);
        Map<String, Object> last = roles.get(user.lastRoleId);
        if (list.remove(last)) {
            list.add(0, last);
        }
        return list;
    }

    /** The role the token's session uses, or null. */
    public synchronized Map<String, Object> currentRole(String token) {
        Long id = currentRoles.get(token);
        return id == null ? null : roles.get(id);
    }

    /** Role ids each role follows (friendships/create); two roles following each other are friends. */
    private final Map<Long, java.util.Set<Long>> follows = new HashMap<>();

    public synchronized void follow(long roleId, long targetId, boolean on) {
        java.util.Set<Long> set = follows.computeIfAbsent(roleId, k -> new java.util.LinkedHashSet<>());
        if (on) {
            set.add(targetId);
        } else {
            set.remove(targetId);
        }
    }

    /** The role ids the role follows. */
    public synchronized java.util.Set<Long> followedBy(long roleId) {
        return new java.util.LinkedHashSet<>(follows.getOrDefault(roleId, Collections.emptySet()));
    }

    /** The role ids that follow the role and are followed back. */
    public synchronized java.util.Set<Long> friendsOf(long roleId) {
        java.util.Set<Long> friends = followedBy(roleId);
        friends.removeIf(other -> !follows.getOrDefault(other, Collections.emptySet()).contains(roleId));
        return friends;
    }

    /** Page pageNo (from 1) of pageSize items. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (from >= all.size() || pageSize <= 0) {
            return Collections.emptyList();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** At most count items from offset on. */
    public static <T> List<T> slice(List<T> all, long offset, int count) {
        int from = (int) Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, (int) Math.min(all.size(), (long) from + Math.max(0, count))));
    }

    public static boolean hasNext(List<?> all, int pageNo, int pageSize) {
        return pageNo * pageSize < all.size();
    }
}
