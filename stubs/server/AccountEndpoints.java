/*
 * Replacement of the app's backend: the account endpoints. Register (with a verify code when one
 * was sent to the login name), log in with the password string as the app sent it, third-party
 * accounts, password reset, client info (the chat address) and choosing the role in use.
 */
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class AccountEndpoints implements Server.Group {
    private final SecureRandom random = new SecureRandom();
    /** Verify codes sent, by login name; a code is used up by the call it lets through. */
    private final Map<String, String> codes = new HashMap<>();
    private Store store;

    @Override
    public void register(Server server) {
        store = server.store;
        server.route("/v1/registerV2/send_code", this::sendCode);
        server.route("/v1/registerV2/create_user", this::createUser);
        server.route("/v1/registerV2/create_wxuser", this::createThirdPartyUser);
        server.route("/v1/registerV2/create_qquser", this::createThirdPartyUser);
        server.route("/v1/registerV2/create_weibouser", this::createThirdPartyUser);
        server.route("/v1/registerV2/login", this::login);
        server.route("/v1/password_forget/update", this::passwordForget);
        server.route("/v1/client/info", call -> Json.ok("liveChatIp", ChatServer.address()));
        server.route("/v1/users/use_roles/update", this::useRole);
    }

    /** The code last sent to a login name and not yet used (the SMS a tester would read). */
    public synchronized String codeSentTo(String loginName) {
        return codes.get(loginName);
    }

    private synchronized Map<String, Object> sendCode(Call call) {
        String loginName = call.param("loginName");
        if (loginName.isEmpty()) {
            return Json.fail("1", "请输入手机号");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(loginName, code);
        System.out.println("[server] verify code for " + loginName + ": " + code);
        return Json.ok();
    }

    /** False when a code was sent to the name and the call brings another one. */
    private synchronized boolean codeAccepted(String loginName, String verifyCode) {
        String sent = codes.get(loginName);
        if (sent == null) {
            return true;
        }
        if (!sent.equals(verifyCode)) {
            return false;
        }
        codes.remove(loginName);
        return true;
    }

    private Map<String, Object> createUser(Call call) {
        String loginName = call.param("loginName");
        String password = call.param("password");
        if (loginName.isEmpty() || password.isEmpty()) {
            return Json.fail("1", "账号或密码不能为空");
        }
        if (store.userByName(loginName) != null) {
            return Json.fail("2", "该账号已注册");
        }
        if (!codeAccepted(loginName, call.param("verifyCode"))) {
            return Json.fail("3", "验证码错误");
        }
        Store.User user = store.addUser(loginName, password);
        user.deviceInfo = call.param("deviceInfo");
        return session(user);
    }

    /** WeChat/QQ/Weibo: the login name is the openid; a known one logs in again. */
    private Map<String, Object> createThirdPartyUser(Call call) {
        String loginName = call.param("loginName");
        if (loginName.isEmpty()) {
            return Json.fail("1", "账号不能为空");
        }
        Store.User user = store.userByName(loginName);
        if (user == null) {
            user = store.addUser(loginName, call.param("password"));
        }
        user.deviceInfo = call.param("deviceInfo");
        return session(user);
    }

    private Map<String, Object> login(Call call) {
        Store.User user = store.userByName(call.param("loginName"));
        if (user == null || call.param("passWord").isEmpty() || !user.password.equals(call.param("passWord"))) {
            return Json.fail("1", "账号或密码错误");
        }
        user.deviceInfo = call.param("deviceInfo");
        Map<String, Object> reply = session(user);
        reply.put("roles", store.rolesLastUsedFirst(user));
        return reply;
    }

    private Map<String, Object> passwordForget(Call call) {
        String mobile = call.param("mobile");
        Store.User user = store.userByName(mobile);
        if (user == null) {
            return Json.fail("1", "账号不存在");
        }
        if (call.param("password").isEmpty()) {
            return Json.fail("1", "密码不能为空");
        }
        if (codeSentTo(mobile) == null || !codeAccepted(mobile, call.param("verifyCode"))) {
            return Json.fail("3", "验证码错误");
        }
        user.password = call.param("password");
        return Json.ok();
    }

    private Map<String, Object> useRole(Call call) {
        Store.User user = call.requireUser();
        Map<String, Object> role = store.role(call.longParam("rid", -1));
        if (role == null || !Long.valueOf(user.id).equals(role.get("uid"))) {
            return Json.fail("1", "角色不存在");
        }
        store.useRole(call.token(), (Long) role.get("id"));
        return Json.ok("session", Json.obj("uid", user.id, "rid", role.get("id")));
    }

    private Map<String, Object> session(Store.User user) {
        return Json.ok("user", user.toJson(), "token", store.login(user));
    }
}
