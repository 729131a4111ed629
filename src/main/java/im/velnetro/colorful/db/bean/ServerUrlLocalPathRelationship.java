/*
 * A mutable bean mapping a URL to the local path its file was written to. Comparing fileLength
 * with the file's current length shows whether the file has changed since; the bean does no such
 * check itself.
 */
package im.velnetro.colorful.db.bean;

/**
 * A server URL, the local file it was saved to and that file's length when saved.
 */
public class ServerUrlLocalPathRelationship {
    private Long id;
    private String serverUrl;
    private String localPath;
    /**
     * A primitive long, so an instance that was never given a length reads 0.
     */
    private long fileLength;

    public ServerUrlLocalPathRelationship() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
}
