/*
 * Replacement of the app's backend: the personal task list (tasks/list), a fixed set of tasks
 * whose finished flags come from what the user has done: holding a role, binding a mobile,
 * having a friend.
 */
package server;

import java.util.Arrays;
import java.util.Map;

public final class TaskEndpoints implements Server.Group {

    @Override
    public void register(Server server) {
        server.route("/v1/tasks/list", call -> {
            Store.User user = call.requireUser();
            boolean hasFriend = false;
            for (Map<String, Object> role : server.store.rolesOf(user)) {
                hasFriend |= !server.store.friendsOf(Authors.id(role)).isEmpty();
            }
            return Json.ok("taskTypes", Arrays.asList(
                    Json.obj("name", "新手任务", "tasks", Arrays.asList(
                            task("创建角色", "在一个世界里创建你的角色", 10, !server.store.rolesOf(user).isEmpty()),
                            task("绑定手机", "在账号信息里绑定手机号", 10,
                                    server.group(WorldEndpoints.class).mobileOf(user) != null),
                            task("结识好友", "和一位同世界的角色互加好友", 20, hasFriend)))));
        });
    }

    private static Map<String, Object> task(String name, String descr, int score, boolean finished) {
        return Json.obj("name", name, "descr", descr, "score", score, "finished", finished);
    }
}
