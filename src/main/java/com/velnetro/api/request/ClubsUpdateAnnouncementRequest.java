/*
 * Posts a new announcement for a club. The club id and the role come first, then the announcement
 * text and a picture URL. getParams sends all four under their own names, and the answer is parsed
 * as ClubsUpdateAnnouncementResponse.
 */
package com.velnetro.api.request;

import com.android.volley.Request;
import com.velnetro.api.base.ApiRequest;
import com.velnetro.api.response.ClubsUpdateAnnouncementResponse;

import java.util.Map;

/** Sets a club's announcement text and picture (an uploaded URL, or "" for none). Sent through an ApiCall. */
public class ClubsUpdateAnnouncementRequest extends ApiRequest {
    private Long cid;
    private Long rid;
    /**
     * The text is sent as given, with no length check and no trimming here.
     */
    private String announcement;
    private String noticeImg;

    public ClubsUpdateAnnouncementRequest(String appKey) {
        super(appKey);
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    /**
     * The picture must already be uploaded. This request sends only its URL string and never the
     * image data.
     */
    public void setNoticeImg(String noticeImg) {
        this.noticeImg = noticeImg;
    }

    @Override
    public String getRestUrl() {
        return "http://api.example/v1/clubs/update/announcement";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        setParam("cid", valueToString(cid));
        setParam("rid", valueToString(rid));
        setParam("announcement", valueToString(announcement));
        setParam("noticeImg", valueToString(noticeImg));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<ClubsUpdateAnnouncementResponse> getResponseClazz() {
        return ClubsUpdateAnnouncementResponse.class;
    }
}
