/*
 * Stores one mute setting for a role within a club as plain fields with getters and setters; the
 * class computes nothing, so whether a mute is still in force must be worked out by callers from
 * the start time and the period.
 */
package im.velnetro.colorful.db.bean;

/**
 * 俱乐部禁言, 有单独禁言和全员禁言两种
 */
public class ClubForbidden {

    /**
     * Boxed Long, so it is null after the no-arg constructor and stays null until set or supplied.
     */
    private Long id;
    private long myRoleId;
    private long clubId;
    private long forbiddenPeriod;
    private long forbiddenStartTime;
    /**
     * The two flags are independent fields; nothing here stops both, or neither, from being true.
     */
    private boolean isSingleForbidden;
    private boolean isAllForbidden;

    public ClubForbidden() {
    }

    public ClubForbidden(Long id) {
        this.id = id;
    }

    public ClubForbidden(Long id, long myRoleId, long clubId, long forbiddenPeriod, long forbiddenStartTime, boolean isSingleForbidden, boolean isAllForbidden) {
        this.id = id;
        this.myRoleId = myRoleId;
        this.clubId = clubId;
        this.forbiddenPeriod = forbiddenPeriod;
        this.forbiddenStartTime = forbiddenStartTime;
        this.isSingleForbidden = isSingleForbidden;
        this.isAllForbidden = isAllForbidden;
    }

    public long getClubId() {
        return clubId;
    }

    public long getForbiddenPeriod() {
        return forbiddenPeriod;
    }

    public long getForbiddenStartTime() {
        return forbiddenStartTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Named getIsAllForbidden rather than isAllForbidden, so code or tools that look for the usual
     * boolean accessor name will not find it.
     */
    public boolean getIsAllForbidden() {
        return isAllForbidden;
    }

    public boolean getIsSingleForbidden() {
        return isSingleForbidden;
    }

    public long getMyRoleId() {
        return myRoleId;
    }

    public void setClubId(long clubId) {
        this.clubId = clubId;
    }

    public void setForbiddenPeriod(long forbiddenPeriod) {
        this.forbiddenPeriod = forbiddenPeriod;
    }

    public void setForbiddenStartTime(long forbiddenStartTime) {
        this.forbiddenStartTime = forbiddenStartTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAllForbidden(boolean isAllForbidden) {
        this.isAllForbidden = isAllForbidden;
    }

    public void setIsSingleForbidden(boolean isSingleForbidden) {
        this.isSingleForbidden = isSingleForbidden;
    }

    public void setMyRoleId(long myRoleId) {
        this.myRoleId = myRoleId;
    }

}
