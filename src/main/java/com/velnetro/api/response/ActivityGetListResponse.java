/*
 * Maps an activity list answer onto three fields by their JSON keys; the getters return what the
 * parser stored, so each is null when its key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.domain.ArticleBanner;

import java.util.List;

public class ActivityGetListResponse extends BaseResponse {

    @SerializedName("activityList")
    private List<ActivityInfo> activityList;
    @SerializedName("banners")
    private List<ArticleBanner> banners;
    /**
     * Kept as a raw string; nothing here parses or checks its content.
     */
    @SerializedName("background")
    private String background;

    public List<ActivityInfo> getActivityList() {
        return activityList;
    }

    public List<ArticleBanner> getBanners() {
        return banners;
    }

    public String getBackground() {
        return background;
    }
}
