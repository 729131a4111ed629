/*
 * Holds one room entry as plain values: a String roomNo, text for the cover path and title, and
 * three long values, each reachable only through its getter and setter, with no checks.
 */
package im.velnetro.colorful.db.bean;

public class HLSRoom {

    private String roomNo;
    private String coverPath;
    private String title;
    private long uid;
    private long rid;
    private long iid;

    public HLSRoom() {
    }

    /**
     * Sets only roomNo; the other String fields stay null and the long fields stay 0 until set.
     */
    public HLSRoom(String roomNo) {
        this.roomNo = roomNo;
    }

    /**
     * Copies each argument to its field unchanged; the three trailing longs are easy to swap at a
     * call site.
     */
    public HLSRoom(String roomNo, String coverPath, String title, long uid, long rid, long iid) {
        this.roomNo = roomNo;
        this.coverPath = coverPath;
        this.title = title;
        this.uid = uid;
        this.rid = rid;
        this.iid = iid;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getIid() {
        return iid;
    }

    public long getRid() {
        return rid;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getTitle() {
        return title;
    }

    public long getUid() {
        return uid;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setIid(long iid) {
        this.iid = iid;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
