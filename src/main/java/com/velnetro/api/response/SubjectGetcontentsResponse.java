/*
 * Gson maps the contents array to SubjectContent objects; getContents returns that list unchanged,
 * null when the reply has no contents key.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.SubjectContent;

import java.util.List;

public class SubjectGetcontentsResponse extends BaseResponse {

    @SerializedName("contents")
    private List<SubjectContent> contents;

    public List<SubjectContent> getContents() {
        return contents;
    }
}
