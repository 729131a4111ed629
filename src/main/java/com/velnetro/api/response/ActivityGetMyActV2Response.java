package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.ArticleBanner;

import java.util.List;

public class ActivityGetMyActV2Response extends BaseResponse {

	/** 
	 *  列表
	 */
	@SerializedName("activityList")
	private List<ActivityInfo> activityList;

	/** 
	 *  背景图
	 *  String
	 */
	@SerializedName("background")
	private String background;

	/**
	 * Banner list read from "banners". It has no doc comment and stays null when the key is
	 * absent.
	 */
	@SerializedName("banners")
	private List<ArticleBanner> banners;

	/** 
	 *  总记录数
	 *  Long
	 */
	@SerializedName("total_record")
	private Long totalRecord;

	/** 
	 *  Get 列表
	 * @return activityList
	 */
	public List<ActivityInfo> getActivityList() {
		return activityList;
	}

	/** 
	 *  Get 背景图
	 *  return String
	 * @return background
	 */
	public String getBackground() {
		return background;
	}

	public List<ArticleBanner> getBanners() {
		return banners;
	}

	public void setBanners(List<ArticleBanner> banners) {
		this.banners = banners;
	}

	/** 
	 *  Get 总记录数
	 *  return Long
	 * @return totalRecord
	 */
	public Long getTotalRecord() {
		// Count sent by the server, not derived from activityList. It can differ from that list's
		// size, and it is null if absent.
		return totalRecord;
	}

	/** 
	 *  Set 列表
	 *  param activityList
	 */
	public void setActivityList(List<ActivityInfo> activityList) {
		this.activityList = activityList;
	}

	/** 
	 *  Set 背景图
	 *  param background
	 */
	public void setBackground(String background) {
		this.background = background;
	}

	/** 
	 *  Set 总记录数
	 *  param totalRecord
	 */
	public void setTotalRecord(Long totalRecord) {
		this.totalRecord = totalRecord;
	}

}
