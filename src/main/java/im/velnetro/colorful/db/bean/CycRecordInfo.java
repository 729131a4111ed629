/*
 * Holds one ride of a role: when it started, how far and how long it went, and the path as text.
 * The code gives no units for startTime, distance or duration, so readers must use the same units
 * as whatever wrote them.
 */
package im.velnetro.colorful.db.bean;

/**
 * A cycling record of a role: start, distance, duration and the track as text.
 */
public class CycRecordInfo {
    private Long id;
    private long roleId;
    private long startTime;
    /**
     * A double, so fractional distances are kept exactly as given.
     */
    private double distance;
    /**
     * The route is kept as one string; its format is whatever the writer used.
     */
    private String track;
    private long duration;

    public CycRecordInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getRoleId() { return roleId; }
    public void setRoleId(long roleId) { this.roleId = roleId; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public double getDistance() { return distance; }
    public void setDistance(double distance) { this.distance = distance; }
    public String getTrack() { return track; }
    public void setTrack(String track) { this.track = track; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
}
