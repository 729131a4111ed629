/*
 * Holds one feed for display, with null-tolerant getters for its counters and flags and a nested
 * Video for type 3 content. The content fields match feedType: photos for type 2, feedContentVideo
 * for 3, feedContentCard for 4, feedContentRepost for 5 and feedContentNews for 6 and 7.
 * sendStatus links a row here to its LocalFeed: 0 marks a feed the server has, and any other value
 * keeps isLocalFeed true.
 */
package im.velnetro.colorful.bean;

import com.velnetro.api.domain.UserRole;

import java.util.List;

/**
 * A feed (动态) as the lists show it. feedType: 1 text, 2 photos, 3 video, 4 shared card, 5 repost
 * of another feed, 6 news, 7 news with an ad. A feed written on this device carries its LocalFeed
 * id (localId) and a sendStatus (DbFeedManager.SEND_*) until the server has it.
 */
public class MyFeed {
    private Long feedId;
    private Integer feedType;
    private UserRole role;
    private String content;
    private String subject;
    private List<String> photos;
    private Video feedContentVideo;
    private News feedContentNews;
    private CommonCard feedContentCard;
    /**
     * A full nested MyFeed for type 5, so a repost carries the reposted feed with its own type,
     * content and counters.
     */
    private MyFeed feedContentRepost;
    /**
     * Boxed so they may be absent; isCheered, getCheerCount and getCommentCount turn null into
     * false or 0.
     */
    private Boolean cheered;
    private Integer cheerCount;
    private Integer commentCount;
    private Long ctime;
    /**
     * Boxed and null for feeds that did not start on this device.
     */
    private Long localId;
    /**
     * 0 means the server has the feed; 2 means sending failed; any other non-zero value still
     * counts as local.
     */
    private int sendStatus;

    /** The video of a type 3 feed; the URL and image are local paths while it is being sent. */
    public static class Video {
        private String videoUrl;
        private String videoImage;
        private int duration;

        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getVideoImage() { return videoImage; }
        public void setVideoImage(String videoImage) { this.videoImage = videoImage; }
        public int getDuration() { return duration; }
        public void setDuration(int duration) { this.duration = duration; }
    }

    /** Still on its way to the server, or failed to get there. */
    public boolean isLocalFeed() {
        // Example: sendStatus 2 makes both isLocalFeed and isSendingFailure true, while 0 makes
        // both false.
        return sendStatus != 0;
    }

    public boolean isSendingFailure() {
        return sendStatus == 2;
    }

    public Long getFeedId() { return feedId; }
    public void setFeedId(Long feedId) { this.feedId = feedId; }
    public Integer getFeedType() { return feedType; }
    public void setFeedType(Integer feedType) { this.feedType = feedType; }
    public UserRole getRole() { return role; }
    public void setRole(UserRole role) { this.role = role; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public List<String> getPhotos() { return photos; }
    public void setPhotos(List<String> photos) { this.photos = photos; }
    public Video getFeedContentVideo() { return feedContentVideo; }
    public void setFeedContentVideo(Video feedContentVideo) { this.feedContentVideo = feedContentVideo; }
    public News getFeedContentNews() { return feedContentNews; }
    public CommonCard getFeedContentCard() { return feedContentCard; }
    public void setFeedContentCard(CommonCard feedContentCard) { this.feedContentCard = feedContentCard; }
    public MyFeed getFeedContentRepost() { return feedContentRepost; }
    /**
     * null and false both give false.
     */
    public boolean isCheered() { return cheered != null && cheered; }
    /**
     * Takes a primitive, so after any call the field is never null again.
     */
    public void setCheered(boolean cheered) { this.cheered = cheered; }
    /**
     * null gives 0 and 7 gives 7, so callers never have to unbox a missing count.
     */
    public int getCheerCount() { return cheerCount == null ? 0 : cheerCount; }
    public void setCheerCount(int cheerCount) { this.cheerCount = cheerCount; }
    public int getCommentCount() { return commentCount == null ? 0 : commentCount; }
    public Long getCtime() { return ctime; }
    public void setCtime(Long ctime) { this.ctime = ctime; }
    public Long getLocalId() { return localId; }
    public void setLocalId(Long localId) { this.localId = localId; }
    public int getSendStatus() { return sendStatus; }
    public void setSendStatus(int sendStatus) { this.sendStatus = sendStatus; }
}
