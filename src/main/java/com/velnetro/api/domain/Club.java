/*
 * Holds one club record that Gson binds from snake_case JSON keys, mapping each key named in
 * @SerializedName onto a camelCase field. The accessors only return or assign fields, and toString
 * joins all 18 fields in declaration order. Every field is boxed, so an absent key yields null,
 * and unboxing it, as in int n = getMemberNum(), throws NullPointerException.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * equals and hashCode are not overridden, so two clubs with the same id compare unequal and occupy
 * separate slots in a set.
 */
public class Club {

	@SerializedName("id")
	private Long id;
	@SerializedName("create_date")
	private Long createDate;
	@SerializedName("club_name")
	private String clubName;
	@SerializedName("img_path")
	private String imgPath;
	@SerializedName("club_code")
	private String clubCode;
	@SerializedName("loc")
	private String loc;
	@SerializedName("club_desc")
	private String clubDesc;
	@SerializedName("announcement")
	private String announcement;
	@SerializedName("type")
	private Integer type;
	/**
	 * member_num, feed_num, pictures_num and videos_num are stored exactly as sent. Nothing here
	 * keeps them non-negative or in step with one another.
	 */
	@SerializedName("member_num")
	private Integer memberNum;
	@SerializedName("status")
	private Integer status;
	@SerializedName("feed_num")
	private Integer feedNum;
	@SerializedName("pictures_num")
	private Integer picturesNum;
	@SerializedName("videos_num")
	private Integer videosNum;
	/**
	 * The wire key is use_role_club_role. Changing the annotation string changes which key Gson
	 * reads, while renaming only the field leaves the JSON mapping unchanged.
	 */
	@SerializedName("use_role_club_role")
	private Integer useRoleClubRole;
	@SerializedName("notice_img")
	private String noticeImg;
	/**
	 * notice_time and create_date are both Long values held independently, and no check ties the
	 * notice to the creation date.
	 */
	@SerializedName("notice_time")
	private Long noticeTime;
	@SerializedName("into_type")
	private Integer intoType;
	
	/**
	 * The accessors are ordered alphabetically rather than by field. Setters assign without
	 * checks, so a null passed in replaces any earlier value.
	 */
	public String getAnnouncement() {
		return announcement;
	}
	public String getClubCode() {
		return clubCode;
	}
	public String getClubDesc() {
		return clubDesc;
	}
	public String getClubName() {
		return clubName;
	}
	public Long getCreateDate() {
		return createDate;
	}
	public Integer getFeedNum() {
		return feedNum;
	}
	public Long getId() {
		return id;
	}
	public String getImgPath() {
		return imgPath;
	}
	public Integer getIntoType() {
		return intoType;
	}
	public String getLoc() {
		return loc;
	}
	public Integer getMemberNum() {
		return memberNum;
	}
	public String getNoticeImg() {
		return noticeImg;
	}
	public Long getNoticeTime() {
		return noticeTime;
	}
	public Integer getPicturesNum() {
		return picturesNum;
	}
	public Integer getStatus() {
		return status;
	}
	public Integer getType() {
		return type;
	}
	public Integer getUseRoleClubRole() {
		return useRoleClubRole;
	}
	public Integer getVideosNum() {
		return videosNum;
	}
	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}
	public void setClubCode(String clubCode) {
		this.clubCode = clubCode;
	}
	public void setClubDesc(String clubDesc) {
		this.clubDesc = clubDesc;
	}
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}
	public void setFeedNum(Integer feedNum) {
		this.feedNum = feedNum;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setIntoType(Integer intoType) {
		this.intoType = intoType;
	}
	public void setLoc(String loc) {
		this.loc = loc;
	}
	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}
	public void setNoticeImg(String noticeImg) {
		this.noticeImg = noticeImg;
	}
	public void setNoticeTime(Long noticeTime) {
		this.noticeTime = noticeTime;
	}
	public void setPicturesNum(Integer picturesNum) {
		this.picturesNum = picturesNum;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public void setUseRoleClubRole(Integer useRoleClubRole) {
		this.useRoleClubRole = useRoleClubRole;
	}
	public void setVideosNum(Integer videosNum) {
		this.videosNum = videosNum;
	}
	
	@Override
	public String toString() {
		// Fields are concatenated unescaped, so a club_desc or announcement containing commas
		// blurs the field boundaries in this output. A null prints as null.
		return "Club [id=" + id + ",createDate=" + createDate + ",clubName="
				+ clubName + ",imgPath=" + imgPath + ",clubCode=" + clubCode
				+ ",loc=" + loc + ",clubDesc=" + clubDesc + ",announcement="
				+ announcement + ",type=" + type + ",memberNum=" + memberNum
				+ ",status=" + status + ",feedNum=" + feedNum + ",picturesNum="
				+ picturesNum + ",videosNum=" + videosNum + ",useRoleClubRole="
				+ useRoleClubRole + ",noticeImg=" + noticeImg + ",noticeTime="
				+ noticeTime + ",intoType=" + intoType + "]";
	}

	
		
}
