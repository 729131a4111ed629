/*
 * Remembers one account used on this device, with its phone number, stored password text, user id
 * uid, role id rid, nickname and avatar. It has no id field, so any key comes from these fields.
 */
package im.velnetro.colorful.db.bean;

/**
 * An account that signed in on this device: phone, encrypted password and avatar.
 */
public class HistoryAccount {
    private String phone;
    /**
     * Holds the password as the class comment describes it; it is stored and returned unchanged.
     */
    private String pwd;
    private String uid;
    /**
     * Boxed, so null stands for an account with no role id recorded.
     */
    private Long rid;
    private String nickName;
    private String userImg;

    public HistoryAccount() {
    }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public Long getRid() { return rid; }
    public void setRid(Long rid) { this.rid = rid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
}
