/*
 * Tracks one upload of a segment file of a live room: the room, the local file path and an int
 * status the code does not explain.
 */
package im.velnetro.colorful.db.bean;

/**
 * An upload of a live (HLS) segment of room roomNo.
 */
public class HLSUploadTask {
    private Long id;
    private String roomNo;
    private String localPath;
    /**
     * Starts at 0 in a new instance; the code gives no meaning to the values.
     */
    private int status;

    public HLSUploadTask() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getRoomNo() { return roomNo; }
    public void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
