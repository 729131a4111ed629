/*
 * Holds one article record that Gson binds from JSON with snake_case keys such as art_desc and
 * read_times, each mapped by @SerializedName onto a camelCase field. The accessors only read and
 * write fields with no validation, and toString lists all 18 fields in declaration order.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * equals and hashCode are not overridden, so two articles with the same id are still distinct
 * objects and distinct map keys.
 */
public class Article {

	/**
	 * id is a String rather than a Long. Gson binds either a JSON string or a JSON number here as
	 * text, so ids must be compared with equals, not ==.
	 */
	@SerializedName("id")
	private String id;
	@SerializedName("title")
	private String title;
	@SerializedName("art_desc")
	private String artDesc;
	@SerializedName("author")
	private String author;
	@SerializedName("thumbnail")
	private String thumbnail;
	@SerializedName("icon_type")
	private Integer iconType;
	@SerializedName("type")
	private Integer type;
	@SerializedName("src")
	private String src;
	@SerializedName("surl")
	private String surl;
	/**
	 * publish_time and recommend_time are separate Long values. Nothing here orders them or
	 * requires either one to be present.
	 */
	@SerializedName("publish_time")
	private Long publishTime;
	@SerializedName("recommend_time")
	private Long recommendTime;
	@SerializedName("content")
	private String content;
	@SerializedName("tags")
	private String tags;
	@SerializedName("img_path")
	private String imgPath;
	@SerializedName("nick_name")
	private String nickName;
	@SerializedName("label")
	private String label;
	/**
	 * dur is an Integer while read_times is a Long, so a read count beyond the int range still
	 * binds, whereas an oversized dur fails the parse.
	 */
	@SerializedName("dur")
	private Integer dur;
	@SerializedName("read_times")
	private Long readTimes;
	
	
	/**
	 * Each accessor only returns or assigns its field, so a missing key reads back as null and
	 * unboxing it throws NullPointerException.
	 */
	public String getArtDesc() {
		return artDesc;
	}

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public Integer getDur() {
		return dur;
	}

	public Integer getIconType() {
		return iconType;
	}

	public String getId() {
		return id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getLabel() {
		return label;
	}

	public String getNickName() {
		return nickName;
	}

	public Long getPublishTime() {
		return publishTime;
	}


	public Long getReadTimes() {
		return readTimes;
	}

	public Long getRecommendTime() {
		return recommendTime;
	}

	public String getSrc() {
		return src;
	}

	public String getSurl() {
		return surl;
	}

	public String getTags() {
		return tags;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public void setArtDesc(String artDesc) {
		this.artDesc = artDesc;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDur(Integer dur) {
		this.dur = dur;
	}

	public void setIconType(Integer iconType) {
		this.iconType = iconType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPublishTime(Long publishTime) {
		this.publishTime = publishTime;
	}


	public void setReadTimes(Long readTimes) {
		this.readTimes = readTimes;
	}

	public void setRecommendTime(Long recommendTime) {
		this.recommendTime = recommendTime;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// content is included in full, so the length of this string grows with the article body.
		// Any null field prints as the text null.
		return "Article [id=" + id + ",title=" + title + ",artDesc=" + artDesc
				+ ",author=" + author + ",thumbnail=" + thumbnail 
                + ",iconType=" + iconType + ",type=" + type + ",src=" + src
				+ ",surl=" + surl + ",publishTime=" + publishTime
				+ ",recommendTime=" + recommendTime + ",content=" + content
				+ ",tags=" + tags + ",imgPath=" + imgPath + ",nickName="
				+ nickName + ",label=" + label + ",dur=" + dur
				+ ",readTimes=" + readTimes + "]";
	}

}
