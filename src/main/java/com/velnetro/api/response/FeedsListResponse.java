/*
 * Three fields are bound to their JSON keys and returned unchanged by the getters. hasNext is a
 * boxed Boolean, so it is null when the answer omits it, and a caller must check it before
 * unboxing it in a condition.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.bean.FeedNotifyBean;

import java.util.List;

/**
 * A page of feeds, whether more pages follow, and the feed notices for me (cheers, comments,
 * replies, reposts of my feeds) that the server had not handed out yet.
 */
public class FeedsListResponse extends BaseResponse {
    @SerializedName("feeds")
    private List<MyFeed> feeds;
    @SerializedName("hasNext")
    private Boolean hasNext;
    @SerializedName("notices")
    private List<FeedNotifyBean> notices;

    public List<MyFeed> getFeeds() {
        return feeds;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public List<FeedNotifyBean> getNotices() {
        return notices;
    }
}
