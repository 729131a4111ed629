/*
 * Replacement of the app's backend: helpers the content groups (topics, praise, comments,
 * articles, activities, feeds, videos, pages) share: the role a call acts as, a role's display
 * fields, timestamps that never repeat (list cursors compare them) and paging of a sorted list.
 */
package server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Authors {
    private static long lastStamp;

    private Authors() {
    }

    /**
     * The role the call acts as: the first of the named parameters that holds one of the user's
     * roles, else baseRoleId, else the role in use on the token. Null without a user or role.
     */
    static Map<String, Object> acting(Call call, Store store, String... params) {
        Store.User user = call.user();
        if (user == null) {
            return null;
        }
        for (String name : params) {
            Map<String, Object> role = ownRole(store, user, call.param(name));
            if (role != null) {
                return role;
            }
        }
        // The app sends its current role as baseRoleId with every call, also after a switch of
        // role that it doesn't report to the server.
        Map<String, Object> base = ownRole(store, user, call.param("baseRoleId"));
        return base != null ? base : store.currentRole(call.token());
    }

    /** As acting(), but refuses the call when there is no such role. */
    static Map<String, Object> require(Call call, Store store, String... params) {
        call.requireUser();
        Map<String, Object> role = acting(call, store, params);
        if (role == null) {
            throw new Call.Refused("请先选择角色");
        }
        return role;
    }

    private static Map<String, Object> ownRole(Store store, Store.User user, String id) {
        Long roleId = number(id);
        Map<String, Object> role = roleId == null ? null : store.role(roleId);
        return role != null && Long.valueOf(user.id).equals(role.get("uid")) ? role : null;
    }

    /** A long parameter, or null when empty or not a number. */
    static Long number(String value) {
        try {
            return value.isEmpty() ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static long id(Map<String, Object> item) {
        return ((Number) item.get("id")).longValue();
    }

    /** A number of the item (0 when it or the item is missing). */
    static long longOf(Map<String, Object> item, String key) {
        Object value = item == null ? null : item.get(key);
        return value == null ? 0 : ((Number) value).longValue();
    }

    /** A value of the item as text ("" when it or the item is missing). */
    static String text(Map<String, Object> item, String key) {
        Object value = item == null ? null : item.get(key);
        return value == null ? "" : value.toString();
    }

    /** The role's interest (world) id, 0 when unknown. */
    static long interestOf(Map<String, Object> role) {
        return longOf(role, "interest_id");
    }

    /** Current time in ms, later than any stamp given before. */
    static synchronized long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    /** The items that pass, sorted, as page pageNo (from 1) of pageSize. */
    static <T> List<T> page(Collection<T> items, Predicate<T> filter, Comparator<T> order, int pageNo, int pageSize) {
        List<T> list = select(items, filter, order);
        return Store.page(list, Math.max(1, pageNo), pageSize);
    }

    static <T> List<T> select(Collection<T> items, Predicate<T> filter, Comparator<T> order) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (filter.test(item)) {
                list.add(item);
            }
        }
        list.sort(order);
        return list;
    }

    /** Newest first by the given time key. */
    static Comparator<Map<String, Object>> newest(String key) {
        return (a, b) -> Long.compare(longOf(b, key), longOf(a, key));
    }
}
