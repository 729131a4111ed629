/*
 * Holder for the create POST. The caller fills its fields through setters, and when sending,
 * BaseCall calls getParams to copy them into the form. BaseCall also adds baseRoleId and the
 * bearer token header, then parses the reply into ActivityCreateResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ActivityCreateResponse;

import java.util.Map;

/**
 * Publishes an activity of the current role's world; for a together post (type 3) with its
 * kind (mateTags), number of mates, who may join (mateType) and how the cost is shared (costType).
 * images are the uploaded picture URLs joined with "#".
 */
public class ActivityCreateRequest extends ApiRequest {
    private Long iid;
    private Long roleId;
    /**
     * Sent as a decimal string, e.g. 3 gives "3". The mate fields are sent whatever the type, and
     * they go out empty when unset.
     */
    private Integer activityType;
    private String title;
    private String content;
    private String address;
    /**
     * Sent unchanged as a number string; this class does no unit conversion.
     */
    private Long startTime;
    /**
     * One String holds all the pictures; the caller builds it, and getParams sends it exactly as
     * given.
     */
    private String images;
    private String mateTags;
    private Integer mateNum;
    private Integer mateType;
    private Integer costType;

    public ActivityCreateRequest(String appKey) {
        super(appKey);
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMateTags(String mateTags) {
        this.mateTags = mateTags;
    }

    public void setMateNum(Integer mateNum) {
        this.mateNum = mateNum;
    }

    public void setMateType(Integer mateType) {
        this.mateType = mateType;
    }

    public void setCostType(Integer costType) {
        this.costType = costType;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/activity/create";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        // All twelve keys are sent on every call. An unset field goes out as "", so the server
        // sees the key with an empty value rather than no key at all.
        setParam("iid", valueToString(iid));
        setParam("roleId", valueToString(roleId));
        setParam("activityType", valueToString(activityType));
        setParam("title", valueToString(title));
        setParam("content", valueToString(content));
        setParam("address", valueToString(address));
        setParam("startTime", valueToString(startTime));
        setParam("images", valueToString(images));
        setParam("mateTags", valueToString(mateTags));
        setParam("mateNum", valueToString(mateNum));
        setParam("mateType", valueToString(mateType));
        setParam("costType", valueToString(costType));
        // Returns the shared map, so keys added earlier with setParam stay in the form beside
        // these twelve.
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ActivityCreateResponse> getResponseClazz() {
        return ActivityCreateResponse.class;
    }
}
