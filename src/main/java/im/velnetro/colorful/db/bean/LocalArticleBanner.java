/*
 * Caches one banner of a role in a module as JSON text in content.
 */
package im.velnetro.colorful.db.bean;

/**
 * One cached banner of a role in a module, stored as JSON in content.
 */
public class LocalArticleBanner {
    private Long id;
    private long myroleid;
    /**
     * An int, unlike LocalArticle's long moduleId, so values beyond the int range cannot be stored
     * here.
     */
    private int moduleId;
    private String content;

    public LocalArticleBanner() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getMyroleid() { return myroleid; }
    public void setMyroleid(long myroleid) { this.myroleid = myroleid; }
    public int getModuleId() { return moduleId; }
    public void setModuleId(int moduleId) { this.moduleId = moduleId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
