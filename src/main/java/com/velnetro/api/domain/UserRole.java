package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * 角色
 */
public class UserRole {

	/** 
	 *  角色主键
	 *  Long
	 */
	@SerializedName("id")
	private Long id;

	/** 
	 *  用户id
	 *  Long
	 */
	@SerializedName("uid")
	private Long uid;

	/** 
	 *  兴趣卡id
	 *  Long
	 */
	@SerializedName("interest_id")
	private Long interestId;

	/** 
	 *  兴趣卡名称
	 *  String
	 */
	@SerializedName("interest_name")
	private String interestName;

	/** 
	 *  角色级别
	 *  Integer
	 */
	@SerializedName("level")
	private Integer level;

	/** 
	 *  角色昵称
	 *  String
	 */
	@SerializedName("nickname")
	private String nickname;

	/** 
	 *  角色图片
	 *  String
	 */
	@SerializedName("img_path")
	private String imgPath;

	/** 
	 *  角色背景图片
	 *  String
	 */
	@SerializedName("background_img_path")
	private String backgroundImgPath;

	/** 
	 *  签名
	 *  String
	 */
	@SerializedName("signature")
	private String signature;

	/** 
	 *  性别
	 *  Integer
	 */
	@SerializedName("sex")
	private Integer sex;

	/** 
	 *  出生日期
	 *  Long
	 */
	@SerializedName("birthdate")
	private Long birthdate;

	/** 
	 *  是否关注我
	 *  Boolean
	 */
	@SerializedName("is_follower")
	private Boolean isFollower;

	/** 
	 *  我是否关注
	 *  Boolean
	 */
	@SerializedName("is_follow")
	private Boolean isFollow;

	/**
	 *  是否好友
	 *  Boolean
	 **/
	@SerializedName("is_friend")
	private Boolean isFriend;

	/**
	 * Nested interest card object read from the "interest" key. Gson leaves it null when the key
	 * is missing. Nothing here keeps it in step with the flat interestId and interestName fields,
	 * so the two can disagree.
	 */
	@SerializedName("interest")
	private Interest interest;

	/** 
	 *  状态
	 *  Integer
	 */
	@SerializedName("status")
	private Integer status;

	/** 
	 *  角色可见性
	 *  Boolean
	 */
	@SerializedName("role_public")
	private Boolean rolePublic;

	/** 
	 * 关系类型
	 *   Integer
	 */
	@SerializedName("type")
	private Integer type;

	/** 
	 *  标签
	 *  String
	 */
	@SerializedName("label")
	private String label;

	/** 
	 *  Get 角色主键 
	 *  return Long
	 * @return id
	 */
	public Long getId() {
		return id;
	}

	/** 
	 *  Get 用户id 
	 *  return Long
	 * @return uid
	 */
	public Long getUid() {
		return uid;
	}

	/** 
	 *  Get 兴趣卡id 
	 *  return Long
	 * @return interestId
	 */
	public Long getInterestId() {
		return interestId;
	}

	/** 
	 *  Get 兴趣卡名称 
	 *  return String
	 * @return interestName
	 */
	public String getInterestName() {
		return interestName;
	}

	/** 
	 *  Get 角色级别 
	 *  return Integer
	 * @return level
	 */
	public Integer getLevel() {
		return level;
	}

	/** 
	 *  Get 角色昵称 
	 *  return String
	 * @return nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/** 
	 *  Get 角色图片
	 *  return String
	 * @return imgPath
	 */
	public String getImgPath() {
		return imgPath;
	}

	/** 
	 *  Get 角色背景图片
	 *  return String
	 * @return backgroundImgPath
	 */
	public String getBackgroundImgPath() {
		return backgroundImgPath;
	}

	/** 
	 *  Get 签名
	 *  return String
	 * @return signature
	 */
	public String getSignature() {
		return signature;
	}

	/** 
	 *  Get 性别
	 *  return Integer
	 * @return sex
	 */
	public Integer getSex() {
		return sex;
	}

	/** 
	 *  Get 出生日期 
	 *  return Long
	 * @return birthdate
	 */
	public Long getBirthdate() {
		return birthdate;
	}

	/** 
	 *  Get 是否关注我
	 *  return Boolean
	 * @return isFollower
	 */
	public Boolean getIsFollower() {
		return isFollower;
	}

	/** 
	 *  Get 我是否关注
	 *  return Boolean
	 * @return isFollow
	 */
	public Boolean getIsFollow() {
		return isFollow;
	}

	/**
	 * Returns the boxed value as read. It is null when the response had no "is_friend" key, so
	 * unboxing it straight into a boolean throws a NullPointerException.
	 */
	public Boolean getIsFriend() {
		return isFriend;
	}

	/**
	 * Accepts null. toString then prints "isFriend=null", and Gson omits the key by default when
	 * serializing.
	 */
	public void setIsFriend(Boolean isFriend) {
		this.isFriend = isFriend;
	}

	/** 
	 *  Get 兴趣卡信息 
	 *  return Interest
	 * @return interest
	 */
	public Interest getInterest() {
		return interest;
	}

	/** 
	 *  Get 状态 
	 *  return Integer
	 * @return status
	 */
	public Integer getStatus() {
		return status;
	}

	/** 
	 *  Get 角色可见性 
	 *  return Boolean
	 * @return rolePublic
	 */
	public Boolean getRolePublic() {
		return rolePublic;
	}

	/** 
	 *  Get 关系类型
	 *  return Integer
	 * @return type
	 */
	public Integer getType() {
		return type;
	}

	/** 
	 *  Get  标签
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/** 
	 *  Set 角色主键 
	 *  param id
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/** 
	 *  Set 用户id 
	 *  param uid
	 */
	public void setUid(Long uid) {
		this.uid = uid;
	}

	/** 
	 *  Set 兴趣卡id 
	 *  param interestId
	 */
	public void setInterestId(Long interestId) {
		this.interestId = interestId;
	}

	/** 
	 *  Set 兴趣卡名称 
	 *  param interestName
	 */
	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}

	/** 
	 *  Set 角色级别 
	 *  param level
	 */
	public void setLevel(Integer level) {
		this.level = level;
	}

	/** 
	 *  Set 角色昵称 
	 *  param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/** 
	 *  Set 角色图片
	 *  param imgPath
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	/** 
	 *  Set 角色背景图片
	 *  param backgroundImgPath
	 */
	public void setBackgroundImgPath(String backgroundImgPath) {
		this.backgroundImgPath = backgroundImgPath;
	}

	/** 
	 *  Set 签名 
	 *  param signature
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/** 
	 *  Set 性别
	 *  param sex
	 */
	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/** 
	 *  Set 出生日期 
	 *  param birthdate
	 */
	public void setBirthdate(Long birthdate) {
		this.birthdate = birthdate;
	}

	/** 
	 *  Set 是否关注我
	 *  param isFollower
	 */
	public void setIsFollower(Boolean isFollower) {
		this.isFollower = isFollower;
	}

	/** 
	 *  Set 我是否关注
	 *  param isFollow
	 */
	public void setIsFollow(Boolean isFollow) {
		this.isFollow = isFollow;
	}

	/** 
	 *  Set 兴趣卡信息 
	 *  param interest
	 */
	public void setInterest(Interest interest) {
		this.interest = interest;
	}

	/** 
	 *  Set 状态 
	 *  param status
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/** 
	 *  Set 角色可见性 
	 *  param rolePublic
	 */
	public void setRolePublic(Boolean rolePublic) {
		this.rolePublic = rolePublic;
	}

	/** 
	 *  Set 关系类型
	 *  param type
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/** 
	 *  Set  标签
	 *  param label
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Lists every field in declaration order, separated by commas with no spaces. Null fields
	 * print as "null", and the nested interest prints through its own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserRole [id=");
		builder.append(id);
		builder.append(",uid=");
		builder.append(uid);
		builder.append(",interestId=");
		builder.append(interestId);
		builder.append(",interestName=");
		builder.append(interestName);
		builder.append(",level=");
		builder.append(level);
		builder.append(",nickname=");
		builder.append(nickname);
		builder.append(",imgPath=");
		builder.append(imgPath);
		builder.append(",backgroundImgPath=");
		builder.append(backgroundImgPath);
		builder.append(",signature=");
		builder.append(signature);
		builder.append(",sex=");
		builder.append(sex);
		builder.append(",birthdate=");
		builder.append(birthdate);
		builder.append(",isFollower=");
		builder.append(isFollower);
		builder.append(",isFollow=");
		builder.append(isFollow);
		builder.append(",isFriend=");
		builder.append(isFriend);
		builder.append(",interest=");
		builder.append(interest);
		builder.append(",status=");
		builder.append(status);
		builder.append(",rolePublic=");
		builder.append(rolePublic);
		builder.append(",type=");
		builder.append(type);
		builder.append(",label=");
		builder.append(label);
		builder.append("]");
		return builder.toString();
	}

}
