/*
 * Replacement of WeChat's sign-in API (api.weixin.qq.com, which the app's server setting sends
 * here): the auth code a sign-in hands back (the WeChat stand-in's signInCode) is exchanged once
 * for an access token of its account (sns/oauth2/access_token), and the token reads the account's
 * profile (sns/userinfo). Accounts are the ones a test adds; any other code is refused as WeChat
 * refuses it ({errcode, errmsg}).
 */
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WeixinEndpoints implements Server.Group {
    /** Profiles (openid, nickname, sex, headimgurl) by the auth code that signs them in. */
    private final Map<String, Map<String, Object>> byCode = new HashMap<>();
    /** Profiles by the access tokens given out. */
    private final Map<String, Map<String, Object>> byToken = new HashMap<>();

    @Override
    public void register(Server server) {
        server.route("/sns/oauth2/access_token", this::accessToken);
        server.route("/sns/userinfo", this::userInfo);
    }

    /** A WeChat account that signs in with the code (sex 1 male, 2 female). */
    public synchronized void addAccount(String code, String openid, String nickname, int sex) {
        byCode.put(code, Json.obj("openid", openid, "nickname", nickname, "sex", sex, "headimgurl", ""));
    }

    /**
     * Unlike WeChat, which requires appid, secret and grant_type and also returns a refresh_token,
     * this stub ignores those parameters, gives no refresh_token, and never expires its tokens.
     */
    private synchronized Map<String, Object> accessToken(Call call) {
        Map<String, Object> account = byCode.remove(call.param("code"));
        if (account == null) {
            return Json.obj("errcode", 40029, "errmsg", "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, account);
        return Json.obj("access_token", token, "expires_in", 7200, "openid", account.get("openid"),
                "scope", "snsapi_userinfo");
    }

    private synchronized Map<String, Object> userInfo(Call call) {
        Map<String, Object> account = byToken.get(call.param("access_token"));
        if (account == null || !account.get("openid").equals(call.param("openid"))) {
            return Json.obj("errcode", 40001, "errmsg", "invalid credential");
        }
        // WeChat's userinfo also returns province, city, country and privilege; this stub returns
        // only these four fields.
        return account;
    }
}
