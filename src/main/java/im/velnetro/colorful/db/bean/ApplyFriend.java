/*
 * Holds one record of plain values with a getter and setter per field and no logic of its own:
 * nothing is validated, derived or defaulted beyond Java's zero and null, so any rule about these
 * values lives in the code that fills or reads them.
 */
package im.velnetro.colorful.db.bean;

public class ApplyFriend {

    /**
     * The identifier is a String here, where ClubForbidden and Contact use a Long, so code that
     * builds an ApplyFriend must supply it as text.
     */
    private String id;
    private long uid;
    private long roleid;
    private int sex;
    private String verifyCode;
    private int level;
    private String headImg;
    private long rid;
    private String nickName;
    private int status;
    private int syscode;
    private String message;
    private long cid;
    /**
     * Kept as an int rather than a boolean, so any value can be stored; the class itself gives no
     * meaning to 0 or 1.
     */
    private int isUnRead;
    private String clubName;
    private long updatetime;
    private String label;

    /**
     * Leaves every numeric field at 0 and every String field, id included, at null until setters
     * run.
     */
    public ApplyFriend() {
    }

    /**
     * Sets only id; all other fields keep their zero or null defaults.
     */
    public ApplyFriend(String id) {
        this.id = id;
    }

    /**
     * Copies the arguments straight into the fields in declaration order; several neighbouring
     * parameters share a type (uid and roleid, status and syscode), so swapping two of them at a
     * call site still compiles but stores the values in the wrong fields.
     */
    public ApplyFriend(String id, long uid, long roleid, int sex, String verifyCode,
                       int level, String headImg, long rid, String nickName,
                       int status, int syscode, String message, long cid,
                       int isUnRead, String clubName, long updatetime, String label) {
        this.id = id;
        this.uid = uid;
        this.roleid = roleid;
        this.sex = sex;
        this.verifyCode = verifyCode;
        this.level = level;
        this.headImg = headImg;
        this.rid = rid;
        this.nickName = nickName;
        this.status = status;
        this.syscode = syscode;
        this.message = message;
        this.cid = cid;
        this.isUnRead = isUnRead;
        this.clubName = clubName;
        this.updatetime = updatetime;
        this.label = label;
    }

    public long getCid() {
        return cid;
    }

    public String getClubName() {
        return clubName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public int getIsUnRead() {
        return isUnRead;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRid() {
        return rid;
    }

    public long getRoleid() {
        return roleid;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public int getSyscode() {
        return syscode;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUnRead(int isUnRead) {
        this.isUnRead = isUnRead;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRoleid(long roleid) {
        this.roleid = roleid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSyscode(int syscode) {
        this.syscode = syscode;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
