/*
 * Keeps one role's cycling history as a single text blob in content, with a boxed id that is null
 * until set.
 */
package im.velnetro.colorful.db.bean;

/**
 * A cycling history summary of a role, stored as text in content.
 */
public class CycHistoryInfo {
    /**
     * Boxed, so it can be null; roleId is primitive and reads as 0 when unset.
     */
    private Long id;
    private long roleId;
    private String content;

    public CycHistoryInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
