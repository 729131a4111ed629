/*
 * Keeps a role's document in two places, the server URL and a local file path, so it can be opened
 * either way. Either string may be null when that copy is not known yet.
 */
package im.velnetro.colorful.db.bean;

/**
 * A document of a role: its server URL and local copy.
 */
public class DocumentInfo {
    private Long id;
    private long roleId;
    private String fileUrl;
    /**
     * A path on the device, stored next to fileUrl; nothing here checks that the file is still
     * there.
     */
    private String localPath;

    public DocumentInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
}
