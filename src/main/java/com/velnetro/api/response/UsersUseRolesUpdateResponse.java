/*
 * Gson turns the nested JSON object session into a MobileChatSessionVo; getSession returns it
 * unchanged, or null when the reply carries no session.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.MobileChatSessionVo;

/**
 * Answer of users/use_roles/update: the chat session of the role now in use.
 */
public class UsersUseRolesUpdateResponse extends BaseResponse {
    @SerializedName("session")
    private MobileChatSessionVo session;

    public MobileChatSessionVo getSession() {
        return session;
    }
}
