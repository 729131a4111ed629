package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.ClubPicture;
import com.velnetro.api.domain.ClubVideo;
import com.velnetro.api.domain.Feed;

import java.util.List;

/**
 * Club profile with members, pictures, videos and feeds. Each list is null, not empty, when its
 * JSON key is missing from the response.
 */
public class ClubsProfileResponse extends BaseResponse {

    /** 
     *  圈子
     */
    @SerializedName("club")
    private Club club;

	/** 
	 *  圈子成员
	 */
	@SerializedName("members")
	private List<ClubMember> members;

	/** 
	 *  圈子成员id
	 */
	@SerializedName("member_ids")
	private List<Long> memberIds;

	/** 
	 *  圈子图片
	 */
	@SerializedName("pictures")
	private List<ClubPicture> pictures;

	/** 
	 *  圈子视频
	 */
	@SerializedName("videos")
	private List<ClubVideo> videos;

	/** 
	 *  feeds
	 */
	@SerializedName("feeds")
	private List<Feed> feeds;

	/** 
	 *  Get 圈子
	 * @return club
	 */
	public Club getClub() {
		return club;
	}

	/** 
	 *  Get 圈子成员
	 * @return members
	 */
	public List<ClubMember> getMembers() {
		// Full member objects. They are read independently of memberIds.
		return members;
	}

	/** 
	 *  Get 圈子成员id
	 * @return memberIds
	 */
	public List<Long> getMemberIds() {
		// Read separately from "member_ids". Nothing here keeps it consistent with members, so its
		// size and contents can differ.
		return memberIds;
	}

	/** 
	 *  Get 圈子图片
	 * @return pictures
	 */
	public List<ClubPicture> getPictures() {
		return pictures;
	}

	/** 
	 *  Get 圈子视频
	 * @return videos
	 */
	public List<ClubVideo> getVideos() {
		return videos;
	}

	/** 
	 *  Get feeds
	 * @return feeds
	 */
	public List<Feed> getFeeds() {
		return feeds;
	}

	/** 
	 *  Set 圈子
	 *  param club
	 */
	public void setClub(Club club) {
		this.club = club;
	}

	/** 
	 *  Set 圈子成员
	 *  param members
	 */
	public void setMembers(List<ClubMember> members) {
		this.members = members;
	}

	/** 
	 *  Set 圈子成员id
	 *  param memberIds
	 */
	public void setMemberIds(List<Long> memberIds) {
		this.memberIds = memberIds;
	}

	/** 
	 *  Set 圈子图片
	 *  param pictures
	 */
	public void setPictures(List<ClubPicture> pictures) {
		this.pictures = pictures;
	}

	/** 
	 *  Set 圈子视频
	 *  param videos
	 */
	public void setVideos(List<ClubVideo> videos) {
		this.videos = videos;
	}

	/** 
	 *  Set feeds
	 *  param feeds
	 */
	public void setFeeds(List<Feed> feeds) {
		this.feeds = feeds;
	}

}
