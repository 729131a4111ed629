/*
 * Holds one room's metadata through getters only; the class itself never sets its fields. Identity
 * rests on roomNo alone, and equals and hashCode both read it, so hash-based collections treat
 * entries with the same room as one.
 */
package im.velnetro.colorful.bean;

/**
 * A video of the live video server: a room (roomNo) of a role, live or recorded, with its stream
 * URL. Two videos are equal when they are the same room.
 */
public class Video {
    private String roomNo;
    private long rid;
    private String nickname;
    private String imgPath;
    private String title;
    private String cover;
    private String url;
    private String areaId;
    private int playTimes;
    private long timestamp;
    private boolean live;

    public String getRoomNo() { return roomNo; }
    public long getRid() { return rid; }
    public String getNickname() { return nickname; }
    public String getImgPath() { return imgPath; }
    public String getTitle() { return title; }
    public String getCover() { return cover; }
    public String getUrl() { return url; }
    public String getAreaId() { return areaId; }
    public int getPlayTimes() { return playTimes; }
    /** Milliseconds since the epoch. */
    public long getTimestamp() { return timestamp; }
    public boolean isLive() { return live; }

    @Override
    public boolean equals(Object o) {
        // Compares only roomNo, so two Videos of room "r1" with different titles or play counts
        // are equal, and a second one added to a HashSet is dropped.
        return o instanceof Video && roomNo != null && roomNo.equals(((Video) o).roomNo);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal videos land in the same bucket; a
        // null roomNo hashes to 0.
        return roomNo == null ? 0 : roomNo.hashCode();
    }
}
