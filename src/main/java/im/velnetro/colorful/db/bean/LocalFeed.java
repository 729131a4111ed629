/*
 * Holds a feed of a role on the device, with the whole feed as JSON in content. It is the stored
 * side of MyFeed: id is what MyFeed.getLocalId returns, and sendStatus matches MyFeed.sendStatus.
 * A row starts with feedId 0 and gets the server's id once the feed is sent.
 */
package im.velnetro.colorful.db.bean;

/**
 * A feed of role rid kept on the device: id is the local id, feedId the server's id (0 until sent),
 * sendStatus one of DbFeedManager's SEND_ constants, content the feed as JSON.
 */
public class LocalFeed {
    /**
     * Boxed local key, null until set; MyFeed.localId carries the same value.
     */
    private Long id;
    private long feedId;
    private long rid;
    /**
     * An int the code does not explain; it is stored next to rid.
     */
    private int roleType;
    private int sendStatus;
    /**
     * The whole feed as JSON, so any field that is not a column here must be parsed out of this
     * text.
     */
    private String content;

    public LocalFeed() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getFeedId() { return feedId; }
    public void setFeedId(long feedId) { this.feedId = feedId; }
    public long getRid() { return rid; }
    public void setRid(long rid) { this.rid = rid; }
    public int getRoleType() { return roleType; }
    public void setRoleType(int roleType) { this.roleType = roleType; }
    public int getSendStatus() { return sendStatus; }
    public void setSendStatus(int sendStatus) { this.sendStatus = sendStatus; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
