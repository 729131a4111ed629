/*
 * A plain serializable holder for a third-party account's profile: its public fields are set one
 * by one, and it travels between screens as an Intent extra.
 */
package im.velnetro.colorful.login;

import java.io.Serializable;

/**
 * The profile a third-party sign-in (WeChat, Weibo, QQ) gives: CreateRoleActivity takes it as the
 * "weibo_user" extra to fill in the first role's nickname, sex and avatar.
 */
public class WeixinUser implements Serializable {
    /**
     * A fixed value, so that serialized instances still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    public String name;
    /** The account id at the sign-in service (the openid for WeChat and QQ). */
    public String id;
    public String profileImageUrl;
    public String avatarLarge;
    /** "m" or "f". */
    public String gender;
}
