/*
 * Caches one avatar for a user id as JSON text in content; id is a boxed Long and uid a primitive
 * long.
 */
package im.velnetro.colorful.db.bean;

/**
 * A cached avatar (id) of user uid, stored as JSON in content.
 */
public class LocalAvatar {
    private Long id;
    private long uid;
    private String content;

    public LocalAvatar() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
