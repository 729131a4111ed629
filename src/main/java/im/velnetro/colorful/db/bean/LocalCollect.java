/*
 * Keeps one favourite of a role as the server's JSON, with a boxed id that is null until set.
 */
package im.velnetro.colorful.db.bean;

/**
 * A collected item of a role.
 */
public class LocalCollect {
    private Long id;
    /**
     * Primitive, so it reads as 0 until set.
     */
    private long roleId;
    /** The favourite as the server sent it (CollectBean JSON). */
    private String json;

    public LocalCollect() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }

    public String getJson() { return json; }

    public void setJson(String json) { this.json = json; }
}
