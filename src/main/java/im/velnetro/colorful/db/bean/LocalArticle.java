/*
 * Caches one article of a role in a module as JSON text; one row holds one article.
 */
package im.velnetro.colorful.db.bean;

/**
 * One cached article (or activity) of a role in a module, stored as JSON in content.
 */
public class LocalArticle {
    private Long id;
    private long myroleid;
    /**
     * A long here, while LocalArticleBanner keeps moduleId as an int, so the same module can
     * appear under two types.
     */
    private long moduleId;
    private String content;

    public LocalArticle() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getMyroleid() { return myroleid; }
    public void setMyroleid(long myroleid) { this.myroleid = myroleid; }
    public long getModuleId() { return moduleId; }
    public void setModuleId(long moduleId) { this.moduleId = moduleId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
