/*
 * Same shape as ComponentCommentGetResponse: one comments list, handed back unchanged, null when
 * absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Comment;

import java.util.List;

public class ComponentCommentHotResponse extends BaseResponse {

    @SerializedName("comments")
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
