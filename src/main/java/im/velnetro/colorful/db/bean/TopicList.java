/*
 * A mutable bean caching one topic's JSON text for a role (rid) and a module. Besides the
 * no-argument constructor it has one that takes every field in order, id first, so a row can be
 * built in a single call.
 */
package im.velnetro.colorful.db.bean;

/**
 * One cached topic (Subject as JSON in content) of role rid in module moduleId.
 */
public class TopicList {
    private Long id;
    private long rid;
    private int moduleId;
    private String content;

    public TopicList() {
    }

    /**
     * Passing null for id leaves the key unset, as with the no-argument constructor.
     */
    public TopicList(Long id, long rid, int moduleId, String content) {
        this.id = id;
        this.rid = rid;
        this.moduleId = moduleId;
        this.content = content;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRid() { return rid; }
    public void setRid(long rid) { this.rid = rid; }
    public int getModuleId() { return moduleId; }
    public void setModuleId(int moduleId) { this.moduleId = moduleId; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
