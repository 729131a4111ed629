/*
 * Holds one comment notice for a role: what was commented on (title, keyPoint), what was said
 * (content, notifyDesc), who said it and when, and a read flag. All fields are set through the
 * no-argument constructor and the setters, one by one.
 */
package im.velnetro.colorful.db.bean;

/**
 * A notice to role roleId of a comment on an article (title, keyPoint) by a sender.
 */
public class ArticleCommentNotify {
    /**
     * Boxed and null until set; roleId, commentTime and isRead are primitives and read as 0 or
     * false instead.
     */
    private Long id;
    private long roleId;
    /**
     * The code gives no meaning to type; it is passed through unchanged.
     */
    private int type;
    private String title;
    private String keyPoint;
    private String content;
    private String notifyDesc;
    private String senderName;
    private String senderImg;
    private long commentTime;
    private boolean isRead;

    /**
     * Leaves every field at its default: null for the strings and id, 0 for the numbers and false
     * for isRead.
     */
    public ArticleCommentNotify() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getKeyPoint() { return keyPoint; }
    public void setKeyPoint(String keyPoint) { this.keyPoint = keyPoint; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNotifyDesc() { return notifyDesc; }
    public void setNotifyDesc(String notifyDesc) { this.notifyDesc = notifyDesc; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getSenderImg() { return senderImg; }
    public void setSenderImg(String senderImg) { this.senderImg = senderImg; }
    public long getCommentTime() { return commentTime; }
    public void setCommentTime(long commentTime) { this.commentTime = commentTime; }
    /**
     * The accessors are named getIsRead and setIsRead rather than isRead, so anything that looks
     * the property up by accessor name must use those names.
     */
    public boolean getIsRead() { return isRead; }
    public void setIsRead(boolean isRead) { this.isRead = isRead; }
}
