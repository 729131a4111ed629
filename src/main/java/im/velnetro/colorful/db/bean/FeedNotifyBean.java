/*
 * Holds one feed notice for the signed-in role myRid: who acted (senderId, senderName, senderImg),
 * on which feed (feedId, feedType), what kind of notice it is (type), the text and the time. The
 * read state is an int instead of a boolean, 0 while unread and 1 once read.
 */
package im.velnetro.colorful.db.bean;

/**
 * A notice about feed feedId for my role myRid from sender senderId; unRead is 0 until read, then 1.
 */
public class FeedNotifyBean {
    private Long id;
    /**
     * The role that receives the notice; rid and senderId are separate role ids, so one row can
     * tie together three roles.
     */
    private long myRid;
    /**
     * Kept apart from myRid and senderId; the code here does not say which role it names.
     */
    private long rid;
    private long senderId;
    private String senderName;
    private String senderImg;
    private int type;
    private long feedId;
    private int feedType;
    private String content;
    private String notifyDesc;
    private long time;
    /**
     * An int flag: 0 means unread and 1 means read. A count of unread notices therefore means
     * counting rows where this is 0.
     */
    private int unRead;

    /**
     * Leaves unRead at 0, so a notice built and filled without calling setUnRead counts as unread.
     */
    public FeedNotifyBean() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getMyRid() { return myRid; }
    public void setMyRid(long myRid) { this.myRid = myRid; }
    public long getRid() { return rid; }
    public void setRid(long rid) { this.rid = rid; }
    public long getSenderId() { return senderId; }
    public void setSenderId(long senderId) { this.senderId = senderId; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public String getSenderImg() { return senderImg; }
    public void setSenderImg(String senderImg) { this.senderImg = senderImg; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public long getFeedId() { return feedId; }
    public void setFeedId(long feedId) { this.feedId = feedId; }
    public int getFeedType() { return feedType; }
    public void setFeedType(int feedType) { this.feedType = feedType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getNotifyDesc() { return notifyDesc; }
    public void setNotifyDesc(String notifyDesc) { this.notifyDesc = notifyDesc; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
}
