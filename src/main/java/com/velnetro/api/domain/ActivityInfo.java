/*
 * Holds one activity record as Gson binds it from JSON, matching each field to the key in its
 * @SerializedName rather than to the Java field name. The public getters and setters only read and
 * write those fields, with no checks or conversions. Gson fills the fields by reflection and does
 * not call the setters, so a rule added to a setter would not apply to parsed data. Every field is
 * a boxed type, so a key missing from the JSON leaves null rather than zero or false. toString
 * reports all 39 fields in declaration order.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is what Gson uses. equals and
 * hashCode are not overridden, so two instances holding identical values still compare unequal and
 * hash by identity.
 */
public class ActivityInfo {

	@SerializedName("id")
	private Long id;
	@SerializedName("iid")
	private Long iid;
	@SerializedName("title")
	private String title;
	@SerializedName("address")
	private String address;
	/**
	 * startTime, endTime, updateTime and registEndTime are plain Long values with no unit or zone
	 * attached here. A JSON number too large for a long makes Gson fail the parse rather than
	 * truncate it.
	 */
	@SerializedName("startTime")
	private Long startTime;
	@SerializedName("endTime")
	private Long endTime;
    @SerializedName("poster")
    private String poster;
	@SerializedName("updateTime")
	private Long updateTime;
	@SerializedName("activityType")
	private Integer activityType;
    @SerializedName("leaderHead")
    private String leaderHead;
    @SerializedName("leaderName")
    private String leaderName;
    @SerializedName("leaderSex")
    private Integer leaderSex;

    @SerializedName("leaderUid")
    private Long leaderUid;
    @SerializedName("leaderRid")
    private Long leaderRid;

    /**
     * number and joinNumber are independent fields, and nothing here keeps joinNumber within
     * number. Unboxing either into an int, as in int n = getNumber(), throws NullPointerException
     * when its key was absent.
     */
    @SerializedName("number")
	private Integer number;
    @SerializedName("joinNumber")
	private Integer joinNumber;
	/**
	 * cost and cost_v2 are separate keys, stored as given, and nothing here converts one into the
	 * other. The key is snake_case while the field is costV2, so a payload that sends costV2
	 * leaves this field null, because Gson skips keys it cannot match.
	 */
	@SerializedName("cost")
	private Double cost;
    @SerializedName("cost_v2")
    private String costV2;
    @SerializedName("costType")
	private Integer costType;
	@SerializedName("registEndTime")
	private Long registEndTime;

    @SerializedName("begAddr")
    private String begAddr;
    @SerializedName("endAddr")
    private String endAddr;

	@SerializedName("activityTags")
	private String activityTags;
	@SerializedName("mateTags")
	private String mateTags;
	
	/**
	 * lng and lat are kept as text exactly as received, with no parsing or range check. Any
	 * numeric use has to parse them first, and a non-numeric value fails at that point, not here.
	 */
	@SerializedName("lng")
	private String lng;
	@SerializedName("lat")
	private String lat;
	@SerializedName("isTop")
	private Integer isTop;
	@SerializedName("mateNum")
	private Integer mateNum;
	@SerializedName("mateType")
	private Integer mateType;
	@SerializedName("activityStatus")
	private Integer activityStatus;
	@SerializedName("activityStatic")
	private Integer activityStatic;
	@SerializedName("subType")
	private Integer subType;
	@SerializedName("subTag")
	private Integer subTag;
	@SerializedName("tripDur")
	private Integer tripDur;
	/**
	 * isPraise has three states: true, false, and null when the key is absent. A test such as if
	 * (getIsPraise()) throws NullPointerException in the null case.
	 */
	@SerializedName("isPraise")
	private Boolean isPraise;
	@SerializedName("praiseNum")
	private Integer praiseNum;
    @SerializedName("tags")
    private String tags;
    @SerializedName("shareDesc")
    private String shareDesc;
    @SerializedName("uiid")
    private Long uiid;

    
	/**
	 * The accessors below are ordered alphabetically rather than by field. Each one only returns
	 * or assigns its field, so a null passed to a setter is stored and later returned unchanged.
	 */
	public Integer getActivityStatic() {
		return activityStatic;
	}

	public Integer getActivityStatus() {
		return activityStatus;
	}

	public String getActivityTags() {
		return activityTags;
	}

	public Integer getActivityType() {
		return activityType;
	}

	public String getAddress() {
		return address;
	}

    public String getBegAddr() {
        return begAddr;
    }

    public Double getCost() {
		return cost;
	}

    public Integer getCostType() {
        return costType;
    }

    public String getCostV2() {
        return costV2;
    }

	public String getEndAddr() {
        return endAddr;
    }

    public Long getEndTime() {
		return endTime;
	}

	public Long getId() {
		return id;
	}

	public Long getIid() {
		return iid;
	}

	/**
	 * The accessor is named getIsPraise, not isPraise. Gson reads the field directly, so the
	 * accessor name has no bearing on the JSON key.
	 */
	public Boolean getIsPraise() {
		return isPraise;
	}

	public Integer getIsTop() {
		return isTop;
	}

    public Integer getJoinNumber() {
        return joinNumber;
    }

    public String getLat() {
		return lat;
	}

    public String getLeaderHead() {
        return leaderHead;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public Long getLeaderRid() {
        return leaderRid;
    }

    public Integer getLeaderSex() {
        return leaderSex;
    }

    public Long getLeaderUid() {
        return leaderUid;
    }

    public String getLng() {
		return lng;
	}

	public Integer getMateNum() {
		return mateNum;
	}

	public String getMateTags() {
		return mateTags;
	}

	public Integer getMateType() {
		return mateType;
	}

	public Integer getNumber() {
		return number;
	}

    public String getPoster() {
        return poster;
    }

    public Integer getPraiseNum() {
		return praiseNum;
	}

	public Long getRegistEndTime() {
		return registEndTime;
	}

    public String getShareDesc() {
        return shareDesc;
    }

    public Long getStartTime() {
		return startTime;
	}

	public Integer getSubTag() {
		return subTag;
	}

	public Integer getSubType() {
		return subType;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTripDur() {
		return tripDur;
	}

    public Long getUiid() {
        return uiid;
    }

    public Long getUpdateTime() {
		return updateTime;
	}

	public void setActivityStatic(Integer activityStatic) {
		this.activityStatic = activityStatic;
	}

	public void setActivityStatus(Integer activityStatus) {
		this.activityStatus = activityStatus;
	}

	public void setActivityTags(String activityTags) {
		this.activityTags = activityTags;
	}

	public void setActivityType(Integer activityType) {
		this.activityType = activityType;
	}

	public void setAddress(String address) {
		this.address = address;
	}

    public void setBegAddr(String begAddr) {
        this.begAddr = begAddr;
    }

    public void setCost(Double cost) {
		this.cost = cost;
	}

    public void setCostType(Integer costType) {
        this.costType = costType;
    }

    public void setCostV2(String costV2) {
        this.costV2 = costV2;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIid(Long iid) {
		this.iid = iid;
	}

	public void setIsPraise(Boolean isPraise) {
		this.isPraise = isPraise;
	}

	public void setIsTop(Integer isTop) {
		this.isTop = isTop;
	}

    public void setJoinNumber(Integer joinNumber) {
        this.joinNumber = joinNumber;
    }

    public void setLat(String lat) {
		this.lat = lat;
	}

    public void setLeaderHead(String leaderHead) {
        this.leaderHead = leaderHead;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLeaderRid(Long leaderRid) {
        this.leaderRid = leaderRid;
    }

    public void setLeaderSex(Integer leaderSex) {
        this.leaderSex = leaderSex;
    }

    public void setLeaderUid(Long leaderUid) {
        this.leaderUid = leaderUid;
    }

    public void setLng(String lng) {
		this.lng = lng;
	}

	public void setMateNum(Integer mateNum) {
		this.mateNum = mateNum;
	}

	public void setMateTags(String mateTags) {
		this.mateTags = mateTags;
	}

	public void setMateType(Integer mateType) {
		this.mateType = mateType;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setRegistEndTime(Long registEndTime) {
		this.registEndTime = registEndTime;
	}

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public void setSubTag(Integer subTag) {
		this.subTag = subTag;
	}

	public void setSubType(Integer subType) {
		this.subType = subType;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTripDur(Integer tripDur) {
		this.tripDur = tripDur;
	}

    public void setUiid(Long uiid) {
        this.uiid = uiid;
    }

    public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	@Override
	public String toString() {
		// Concatenates the fields without escaping; a null prints as the text null, e.g. id=null.
		// A title containing a comma or ] makes this string ambiguous to split back into fields.
		return "ActivityInfo [id=" + id + ",iid=" + iid + ",title=" + title
                + ",address=" + address + ",startTime=" + startTime
                + ",endTime=" + endTime + ",poster=" + poster
				+ ",updateTime=" + updateTime + ",activityType=" + activityType
                + ",leaderHead=" + leaderHead + ",leaderName=" + leaderName
                + ",leaderSex=" + leaderSex + ",leaderUid=" + leaderUid + ",leaderRid=" + leaderRid
                + ",number=" + number + ",joinNumber=" + joinNumber + ",cost=" + cost + ",costV2=" + costV2
                + ",costType=" + costType + ",registEndTime=" + registEndTime
                + ",begAddr=" + begAddr + ",endAddr=" + endAddr
                + ",activityTags=" + activityTags + ",mateTags=" + mateTags
                + ",lng=" + lng + ",lat=" + lat
				+ ",isTop=" + isTop + ",mateNum=" + mateNum + ",mateType=" + mateType
				+ ",activityStatus=" + activityStatus + ",activityStatic=" + activityStatic
				+ ",subType=" + subType + ",subTag=" + subTag + ",tripDur=" + tripDur
				+ ",isPraise=" + isPraise + ",praiseNum=" + praiseNum + ",tags=" + tags
                + ",shareDesc=" + shareDesc + ",uiid=" + uiid + "]";
	}

}
