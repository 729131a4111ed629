package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

/**
 * All three notice fields are boxed or strings. Each stays null when its snake_case key is missing
 * from the response.
 */
public class ClubsNoticeGetResponse extends BaseResponse {

	/** 
	 *   公告
	 *  String
	 */
	@SerializedName("announcement")
	private String announcement;

	/** 
	 *  公告图
	 *  String
	 */
	@SerializedName("notice_img")
	private String noticeImg;

	/** 
	 *  公告发布时间
	 *  Long
	 */
	@SerializedName("notice_time")
	private Long noticeTime;

	/** 
	 *  Get  公告
	 *  return String
	 * @return announcement
	 */
	public String getAnnouncement() {
		return announcement;
	}

	/** 
	 *  Get 公告图
	 *  return String
	 * @return noticeImg
	 */
	public String getNoticeImg() {
		return noticeImg;
	}

	/** 
	 *  Get 公告发布时间
	 *  return Long
	 * @return noticeTime
	 */
	public Long getNoticeTime() {
		// Boxed Long, so it is null when "notice_time" is absent. Unboxing it without a check
		// throws.
		return noticeTime;
	}

	/** 
	 *  Set  公告
	 *  param announcement
	 */
	public void setAnnouncement(String announcement) {
		this.announcement = announcement;
	}

	/** 
	 *  Set 公告图
	 *  param noticeImg
	 */
	public void setNoticeImg(String noticeImg) {
		this.noticeImg = noticeImg;
	}

	/** 
	 *  Set 公告发布时间
	 *  param noticeTime
	 */
	public void setNoticeTime(Long noticeTime) {
		this.noticeTime = noticeTime;
	}

}
