/*
 * Caches one activity of a role as JSON text in content, keyed by roleId and activityId; content
 * has to be parsed before use.
 */
package im.velnetro.colorful.db.bean;

/**
 * A cached activity of a role, stored as JSON in content.
 */
public class LocalActivityInfo {
    private Long id;
    private long roleId;
    /**
     * A primitive long, so it reads as 0 until set.
     */
    private long activityId;
    private String content;

    public LocalActivityInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getActivityId() { return activityId; }
    public void setActivityId(long activityId) { this.activityId = activityId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
