/*
 * A plain mutable row holder with a no-argument constructor and one getter and setter per field,
 * so a caller can build it empty and fill each field in turn.
 */
package im.velnetro.colorful.db.bean;

/**
 * The profile text (profileStr) of role roleId as seen by my role myRoleId.
 */
public class LocalRoleProfile {
    /**
     * id is a boxed Long that stays null until set. The other ids are primitive longs that default
     * to 0, so an unset roleId cannot be told apart from a real 0.
     */
    private Long id;
    private long myRoleId;
    private long roleId;
    private String roleNickName;
    private String profileStr;

    public LocalRoleProfile() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getMyRoleId() { return myRoleId; }
    public void setMyRoleId(long myRoleId) { this.myRoleId = myRoleId; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public String getRoleNickName() { return roleNickName; }
    public void setRoleNickName(String roleNickName) { this.roleNickName = roleNickName; }
    public String getProfileStr() { return profileStr; }
    public void setProfileStr(String profileStr) { this.profileStr = profileStr; }
}
