/*
 * Holds one cloud file of a role with its file URL and an optional image URL. A per-file time
 * (ptime) and a separate sortKey are kept side by side, so list order can follow sortKey without
 * depending on ptime.
 */
package im.velnetro.colorful.db.bean;

/**
 * A file in a role's cloud folder (also the item of an upload answer): its URL and, for videos, cover image URL.
 */
public class CloudFileInfo {
    /**
     * Boxed, so null stands for a file that has no id yet; the other numbers read as 0 when unset.
     */
    private Long fileId;
    private long roleId;
    private long ptime;
    /**
     * Separate from ptime; whatever fills it decides the order, and equal keys leave the order
     * open.
     */
    private long sortKey;
    private String fileUrl;
    /**
     * Set for videos by the class comment's rule; other files may leave it null.
     */
    private String imgUrl;

    public CloudFileInfo() {
    }

    public Long getFileId() { return fileId; }
    public void setFileId(Long fileId) { this.fileId = fileId; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getPtime() { return ptime; }
    public void setPtime(long ptime) { this.ptime = ptime; }
    public long getSortKey() { return sortKey; }
    public void setSortKey(long sortKey) { this.sortKey = sortKey; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
}
