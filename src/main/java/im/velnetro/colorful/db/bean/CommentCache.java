/*
 * Keeps one unsent draft, keyed by role, targetId and type, with the draft text in content. The
 * same targetId under two types gives two separate drafts.
 */
package im.velnetro.colorful.db.bean;

/**
 * An unsent comment draft of a role for a target (of a type).
 */
public class CommentCache {
    /**
     * Boxed and null until set, unlike the primitive keys, which read as 0.
     */
    private Long id;
    private long roleId;
    private long targetId;
    private int type;
    /**
     * May be null when no text has been set.
     */
    private String content;

    public CommentCache() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getTargetId() { return targetId; }
    public void setTargetId(long targetId) { this.targetId = targetId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
