/*
 * Gson fills this with an activity and its join list. The keys "activityInfo" and
 * "joinActivityList" are camelCase and must match the JSON exactly; they are the same pair that
 * ActivityGetJoinInfoResponse reads. A key absent from the JSON leaves its field null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.JoinActivity;

import java.util.List;

public class ActivityGetJoinListResponse extends BaseResponse {

    /** 
     *  活动信息
     */
    @SerializedName("activityInfo")
    private ActivityInfo activityInfo;

    /** 
     *  参与活动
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
     *  Get 参与活动
     * @return joinActivityList
     */
    public List<JoinActivity> getJoinActivityList() {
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
     *  Set 参与活动
     *  param joinActivityList
     */
    public void setJoinActivityList(List<JoinActivity> joinActivityList) {
        // Stores the given reference as is, so passing null clears the list.
        this.joinActivityList = joinActivityList;
    }


}
