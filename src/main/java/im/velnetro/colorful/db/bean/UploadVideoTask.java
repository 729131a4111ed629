/*
 * A mutable bean whose key field is taskId rather than id, a boxed Long that stays null until set.
 * roleId and videoId are primitive longs that default to 0, and localPath names the file to
 * upload.
 */
package im.velnetro.colorful.db.bean;

/**
 * An upload task (taskId) of video videoId of a role, with the local file.
 */
public class UploadVideoTask {
    private Long taskId;
    private long roleId;
    private long videoId;
    private String localPath;

    public UploadVideoTask() {
    }

    public Long getTaskId() { return taskId; }
    public void setTaskId(Long taskId) { this.taskId = taskId; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getVideoId() { return videoId; }
    public void setVideoId(long videoId) { this.videoId = videoId; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
}
