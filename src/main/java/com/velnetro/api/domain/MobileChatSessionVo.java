/*
 * Keeps the session's uid and rid as primitive longs, so a missing key reads as 0 rather than
 * null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Chat session of the role a user logged in with.
 */
public class MobileChatSessionVo {
    @SerializedName("uid")
    private long uid;
    @SerializedName("rid")
    private long rid;

    public long getUid() {
        return uid;
    }

    public long getRid() {
        return rid;
    }
}
