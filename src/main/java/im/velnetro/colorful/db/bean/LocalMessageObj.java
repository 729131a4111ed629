/*
 * Stores one chat message as a flat set of columns, so it can be kept in one row. The fields
 * shared with MessageObj (autoID, myRoleId, id, date, scope, isUnRead) and with MessageContent
 * (cid, tempID) keep the same names and types. Location's address, latitude and longitude are kept
 * side by side, and the rich bodies (feed, article, card, operate card) are kept as strings. A
 * converter has to copy every field both ways, so a new field in the nested types needs a new
 * column here.
 */
package im.velnetro.colorful.db.bean;

/**
 * A stored chat message: MessageObj with its content, sender and body flattened (see MessageConverter).
 */
public class LocalMessageObj {
    /**
     * Boxed and null until set, as in MessageObj.autoID.
     */
    private Long autoID;
    private long myRoleId;
    /**
     * 0 until the server acknowledges the message, as MessageObj.id is.
     */
    private long id;
    /**
     * Local time until the server acknowledges the message, then server time in ms, as
     * MessageObj.date.
     */
    private long date;
    /**
     * 1 one-to-one, 2 group, 3 club, as in MessageObj.scope.
     */
    private int scope;
    private String cid;
    /**
     * The sender's own id for the message, taken from MessageContent.tempID; a message with no
     * server id yet can still be told apart by it.
     */
    private long tempID;
    /**
     * uid, roleID and interestID are primitives, so a missing value reads as 0, not null.
     */
    private long uid;
    private long roleID;
    private long interestID;
    private String nick_name;
    private String avatar;
    private String imageUrl;
    /**
     * Boxed Booleans, so a row can hold null as well as true or false; unboxing a null, for
     * example in an if statement, throws NullPointerException.
     */
    private Boolean isShowSendTime;
    private Boolean isShowFailureIcon;
    private Boolean isSendingSuccess;
    private String text;
    private long time;
    /**
     * A primitive, so a message with no type set reads as 0.
     */
    private int type;
    private String videoImageUrl;
    /**
     * Boxed, so null marks a message without a video or voice part, while 0 is a real length.
     */
    private Integer videoLength;
    private String videoUrl;
    private Integer voiceLength;
    private String voiceUrl;
    /**
     * Boxed, unlike roleID, so this one can be null.
     */
    private Long rid;
    private String userAvatar;
    private Integer userGender;
    private Integer userLevel;
    private String userNickname;
    /**
     * Defaults to false, as MessageObj.isUnRead does.
     */
    private boolean isUnRead;
    /**
     * feed, articleString, cardString and operateCardString each hold one rich body as a string;
     * only the one that matches type is expected to be set.
     */
    private String feed;
    private String articleString;
    private String cardString;
    private String operateCardString;
    /**
     * Copied from Location; latitude and longitude are primitives, so a message without a place
     * reads as 0.0, 0.0.
     */
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Holds the body text of a message type this class has no column for, so nothing from it is
     * lost on storage.
     */
    private String unknownTypeBody;
    /**
     * Stored as given; the code gives it no meaning.
     */
    private String label;

    public LocalMessageObj() {
    }

    /**
     * Returns the Long itself, so callers that unbox it must handle null first.
     */
    public Long getAutoID() { return autoID; }
    public void setAutoID(Long autoID) { this.autoID = autoID; }
    public long getMyRoleId() { return myRoleId; }
    public void setMyRoleId(long myRoleId) { this.myRoleId = myRoleId; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getScope() { return scope; }
    public void setScope(int scope) { this.scope = scope; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public long getTempID() { return tempID; }
    public void setTempID(long tempID) { this.tempID = tempID; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public long getRoleID() { return roleID; }
    public void setRoleID(long roleID) { this.roleID = roleID; }
    public long getInterestID() { return interestID; }
    public void setInterestID(long interestID) { this.interestID = interestID; }
    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    /**
     * These return the boxed Boolean, which may be null.
     */
    public Boolean getIsShowSendTime() { return isShowSendTime; }
    public void setIsShowSendTime(Boolean isShowSendTime) { this.isShowSendTime = isShowSendTime; }
    public Boolean getIsShowFailureIcon() { return isShowFailureIcon; }
    public void setIsShowFailureIcon(Boolean isShowFailureIcon) { this.isShowFailureIcon = isShowFailureIcon; }
    public Boolean getIsSendingSuccess() { return isSendingSuccess; }
    public void setIsSendingSuccess(Boolean isSendingSuccess) { this.isSendingSuccess = isSendingSuccess; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getVideoImageUrl() { return videoImageUrl; }
    public void setVideoImageUrl(String videoImageUrl) { this.videoImageUrl = videoImageUrl; }
    public Integer getVideoLength() { return videoLength; }
    public void setVideoLength(Integer videoLength) { this.videoLength = videoLength; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public Integer getVoiceLength() { return voiceLength; }
    public void setVoiceLength(Integer voiceLength) { this.voiceLength = voiceLength; }
    public String getVoiceUrl() { return voiceUrl; }
    public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
    public Long getRid() { return rid; }
    public void setRid(Long rid) { this.rid = rid; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public Integer getUserGender() { return userGender; }
    public void setUserGender(Integer userGender) { this.userGender = userGender; }
    public Integer getUserLevel() { return userLevel; }
    public void setUserLevel(Integer userLevel) { this.userLevel = userLevel; }
    public String getUserNickname() { return userNickname; }
    public void setUserNickname(String userNickname) { this.userNickname = userNickname; }
    /**
     * Named getIsUnRead and setIsUnRead rather than isUnRead, so anything that looks the property
     * up by accessor name must use these names.
     */
    public boolean getIsUnRead() { return isUnRead; }
    public void setIsUnRead(boolean isUnRead) { this.isUnRead = isUnRead; }
    public String getFeed() { return feed; }
    public void setFeed(String feed) { this.feed = feed; }
    public String getArticleString() { return articleString; }
    public void setArticleString(String articleString) { this.articleString = articleString; }
    public String getCardString() { return cardString; }
    public void setCardString(String cardString) { this.cardString = cardString; }
    public String getOperateCardString() { return operateCardString; }
    public void setOperateCardString(String operateCardString) { this.operateCardString = operateCardString; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getUnknownTypeBody() { return unknownTypeBody; }
    public void setUnknownTypeBody(String unknownTypeBody) { this.unknownTypeBody = unknownTypeBody; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
}
