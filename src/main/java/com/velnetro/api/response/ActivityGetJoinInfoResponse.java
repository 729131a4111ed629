/*
 * Gson fills this from an activity's join details: the JSON object "activityInfo" becomes one
 * ActivityInfo and the array "joinActivityList" becomes a list of JoinActivity, on top of whatever
 * BaseResponse reads. A key missing from the JSON leaves its field null, so callers should check
 * before use.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.JoinActivity;

import java.util.List;

public class ActivityGetJoinInfoResponse extends BaseResponse {

    /** 
     *  活动信息
     */
    @SerializedName("activityInfo")
    private ActivityInfo activityInfo;

    /** 
     *  参与者列表
     */
    @SerializedName("joinActivityList")
    private List<JoinActivity> joinActivityList;

    /** 
     *  Get 活动信息
     * @return activityInfo
     */
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    /** 
     *  Get 参与者列表
     * @return joinActivityList
     */
    public List<JoinActivity> getJoinActivityList() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this response.
        return joinActivityList;
    }

    /** 
     *  Set 活动信息
     *  param activityInfo
     */
    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    /** 
     *  Set 参与者列表
     *  param joinActivityList
     */
    public void setJoinActivityList(List<JoinActivity> joinActivityList) {
        this.joinActivityList = joinActivityList;
    }


}
