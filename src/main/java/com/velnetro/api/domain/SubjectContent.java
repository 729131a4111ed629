/*
 * One content entry keyed by sid and rid, with author display fields and counters. Apart from the
 * praise count and isPraise, every field is fixed by parsing.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class SubjectContent {

	@SerializedName("id")
	private Long id;
	@SerializedName("sid")
	private Long sid;
	@SerializedName("rid")
	private Long rid;
	@SerializedName("type")
	private Integer type;
	@SerializedName("content")
	private String content;
	@SerializedName("sex")
	private Integer sex;
	@SerializedName("headImg")
	private String headImg;
	@SerializedName("nickName")
	private String nickName;
	@SerializedName("label")
	private String label;
	@SerializedName("updateTime")
	private Long updateTime;
	/**
	 * The JSON key is spelled pariseNum, so this SerializedName must stay as it is for the count
	 * to be read.
	 */
	@SerializedName("pariseNum")
	private Integer pariseNum;
	@SerializedName("commentNum")
	private Integer commentNum;
	@SerializedName("isPraise")
	private Integer isPraise;

	public Long getId() {
		return id;
	}

	public Long getSid() {
		return sid;
	}

	public Long getRid() {
		return rid;
	}

	public Integer getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public Integer getSex() {
		return sex;
	}

	public String getHeadImg() {
		return headImg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getLabel() {
		return label;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public Integer getPariseNum() {
		return pariseNum;
	}

	/**
	 * Takes a primitive int, so after this call the count is never null, even when the reply
	 * omitted it.
	 */
	public void setPariseNum(int pariseNum) {
		this.pariseNum = pariseNum;
	}

	public Integer getCommentNum() {
		return commentNum;
	}

	public Integer getIsPraise() {
		return isPraise;
	}

	/**
	 * Like setPariseNum, it stores a value that is never null; the getter returns null only when
	 * the key was absent and no set has happened.
	 */
	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}
}
