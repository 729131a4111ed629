/*
 * Records one club a role has joined, with the path of its logo. The club's own id is a separate
 * long from autoId, the boxed key, so the same club can have one row per role.
 */
package im.velnetro.colorful.db.bean;

/**
 * A club (id) joined by a role (roleid), with its logo path.
 */
public class LocalClub {
    private Long autoId;
    /**
     * The club's id, not the row key; autoId plays that part.
     */
    private long id;
    private long roleid;
    private String imgPath;

    public LocalClub() {
    }

    public Long getAutoId() { return autoId; }
    public void setAutoId(Long autoId) { this.autoId = autoId; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getRoleid() { return roleid; }
    public void setRoleid(long roleid) { this.roleid = roleid; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
}
