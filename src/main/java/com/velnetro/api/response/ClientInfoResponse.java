/*
 * The single field is bound to the liveChatIp key and kept as an unchecked string, null if the
 * answer omits it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

/**
 * Answer of client/info: the address of the chat server.
 */
public class ClientInfoResponse extends BaseResponse {
    @SerializedName("liveChatIp")
    private String liveChatIp;

    public String getLiveChatIp() {
        return liveChatIp;
    }
}
