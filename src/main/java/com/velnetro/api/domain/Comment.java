/*
 * Holds one comment record that Gson binds from camelCase JSON keys. The accessors only read or
 * write fields, and toString lists all 12 fields in declaration order.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * No equals or hashCode override, so comments with equal fields remain distinct objects.
 */
public class Comment {

	@SerializedName("id")
	private Long id;
	@SerializedName("iid")
	private Long iid;
	@SerializedName("keyPoint")
	private String keyPoint;
	@SerializedName("roleId")
	private Long roleId;
	@SerializedName("imgPath")
	private String imgPath;
	@SerializedName("nickName")
	private String nickName;
	@SerializedName("label")
	private String label;
	/**
	 * replyId and replyname are independent, so either may be null without the other, and nothing
	 * here checks that the name matches the id. The key is replyname with a lowercase n, so a
	 * payload using replyName leaves this field null.
	 */
	@SerializedName("replyId")
	private Long replyId;
	@SerializedName("replyname")
	private String replyname;
	@SerializedName("comment")
	private String comment;
	/**
	 * ext is kept as one String exactly as received, and nothing here parses its contents.
	 */
	@SerializedName("ext")
	private String ext;
	@SerializedName("ctime")
	private Long ctime;
	
	
	public String getComment() {
		return comment;
	}
	public Long getCtime() {
		return ctime;
	}
	public String getExt() {
		return ext;
	}
	public Long getId() {
		return id;
	}
	public Long getIid() {
		return iid;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getKeyPoint() {
		return keyPoint;
	}
	public String getLabel() {
		return label;
	}
	public String getNickName() {
		return nickName;
	}
	public Long getReplyId() {
		return replyId;
	}
	public String getReplyname() {
		return replyname;
	}
	public Long getRoleId() {
		return roleId;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCtime(Long ctime) {
		this.ctime = ctime;
	}
	public void setExt(String ext) {
		this.ext = ext;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setIid(Long iid) {
		this.iid = iid;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setKeyPoint(String keyPoint) {
		this.keyPoint = keyPoint;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setReplyId(Long replyId) {
		this.replyId = replyId;
	}
	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}
	public void setRoleId(Long roleId) {
		this.roleId = roleId;
	}

	
	@Override
	public String toString() {
		// A null field prints as null, and comment text is inserted unescaped, so commas in it
		// blur the field boundaries.
		return "Comment [id=" + id + ",iid=" + iid + ",keyPoint=" + keyPoint
				+ ",roleId=" + roleId + ",imgPath=" + imgPath + ",nickName="
                + nickName + ",label=" + label + ",replyId=" + replyId
				+ ",replyname=" + replyname + ",comment=" + comment
				+ ",ext=" + ext + ",ctime=" + ctime + "]";
	}
	
}
