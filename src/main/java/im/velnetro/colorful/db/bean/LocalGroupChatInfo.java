/*
 * Caches the detail text of one group channel for one role. channelId is a String and myRoleId a
 * long, so the same channel seen by two roles gives two rows.
 */
package im.velnetro.colorful.db.bean;

/**
 * The cached detail text of a group channel as seen by role myRoleId.
 */
public class LocalGroupChatInfo {
    private Long id;
    private String channelId;
    private long myRoleId;
    /**
     * Stored as text; its format is whatever the writer used.
     */
    private String channelDetail;

    public LocalGroupChatInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getChannelId() { return channelId; }
    public void setChannelId(String channelId) { this.channelId = channelId; }
    public long getMyRoleId() { return myRoleId; }
    public void setMyRoleId(long myRoleId) { this.myRoleId = myRoleId; }
    public String getChannelDetail() { return channelDetail; }
    public void setChannelDetail(String channelDetail) { this.channelDetail = channelDetail; }
}
