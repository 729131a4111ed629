/*
 * A mutable bean for one comment notice. It keeps enough of the topic (sid, subjectType,
 * subjectTitle), the comment (cid, commentContent, commentTime) and the commenter (nickName,
 * imgPath) to show the notice without loading any of them. It can be built empty and filled with
 * setters, or filled at once through the full constructor.
 */
package im.velnetro.colorful.db.bean;

/**
 * A notice to role toRid of a comment (by role rid) on topic sid.
 */
public class TopicNotify {
    private Long id;
    private int type;
    private long sid;
    private long cid;
    private int subjectType;
    private String subjectTitle;
    private String commentContent;
    private String contentDesc;
    private long rid;
    private String nickName;
    private String imgPath;
    private long toRid;
    /**
     * false in an instance built with the no-argument constructor; the accessors are getIsRead and
     * setIsRead rather than isRead.
     */
    private boolean isRead;
    private long commentTime;

    public TopicNotify() {
    }

    /**
     * Parameters run in field order, id first and commentTime last. Several neighbouring ones
     * share a type (sid and cid, rid and toRid, the String fields), so swapped arguments compile
     * without error and silently store wrong values.
     */
    public TopicNotify(Long id, int type, long sid, long cid, int subjectType, String subjectTitle, String commentContent, String contentDesc, long rid, String nickName, String imgPath, long toRid, boolean isRead, long commentTime) {
        this.id = id;
        this.type = type;
        this.sid = sid;
        this.cid = cid;
        this.subjectType = subjectType;
        this.subjectTitle = subjectTitle;
        this.commentContent = commentContent;
        this.contentDesc = contentDesc;
        this.rid = rid;
        this.nickName = nickName;
        this.imgPath = imgPath;
        this.toRid = toRid;
        this.isRead = isRead;
        this.commentTime = commentTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getSid() { return sid; }
    public void setSid(long sid) { this.sid = sid; }
    public long getCid() { return cid; }
    public void setCid(long cid) { this.cid = cid; }
    public int getSubjectType() { return subjectType; }
    public void setSubjectType(int subjectType) { this.subjectType = subjectType; }
    public String getSubjectTitle() { return subjectTitle; }
    public void setSubjectTitle(String subjectTitle) { this.subjectTitle = subjectTitle; }
    public String getCommentContent() { return commentContent; }
    public void setCommentContent(String commentContent) { this.commentContent = commentContent; }
    public String getContentDesc() { return contentDesc; }
    public void setContentDesc(String contentDesc) { this.contentDesc = contentDesc; }
    public long getRid() { return rid; }
    public void setRid(long rid) { this.rid = rid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getImgPath() { return imgPath; }
    public void setImgPath(String imgPath) { this.imgPath = imgPath; }
    public long getToRid() { return toRid; }
    public void setToRid(long toRid) { this.toRid = toRid; }
    public boolean getIsRead() { return isRead; }
    public void setIsRead(boolean isRead) { this.isRead = isRead; }
    public long getCommentTime() { return commentTime; }
    public void setCommentTime(long commentTime) { this.commentTime = commentTime; }
}
