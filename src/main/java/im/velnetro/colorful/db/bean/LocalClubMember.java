/*
 * Caches one member of a club as JSON text. autoId is the boxed row key, cid the club and id the
 * member's role id, so a role in two clubs gives two rows.
 */
package im.velnetro.colorful.db.bean;

/**
 * A member (id = the member's role id) of club cid, stored as JSON in content.
 */
public class LocalClubMember {
    /**
     * Boxed row key, null until set; cid and id read as 0 until set.
     */
    private Long autoId;
    private long cid;
    private long id;
    private String content;

    public LocalClubMember() {
    }

    public Long getAutoId() { return autoId; }
    public void setAutoId(Long autoId) { this.autoId = autoId; }
    public long getCid() { return cid; }
    public void setCid(long cid) { this.cid = cid; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
