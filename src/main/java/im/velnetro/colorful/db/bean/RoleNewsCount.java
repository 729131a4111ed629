/*
 * A mutable bean holding two separate int counters for one role. Nothing here updates them, so a
 * caller reads a value, changes it and writes it back with the setter; a new instance has both
 * counts at 0.
 */
package im.velnetro.colorful.db.bean;

/**
 * The counts of news and notices of a role.
 */
public class RoleNewsCount {
    private Long id;
    private long roleId;
    private int newsCount;
    private int noticeCount;

    public RoleNewsCount() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public int getNewsCount() { return newsCount; }
    public void setNewsCount(int newsCount) { this.newsCount = newsCount; }
    public int getNoticeCount() { return noticeCount; }
    public void setNoticeCount(int noticeCount) { this.noticeCount = noticeCount; }
}
