/*
 * Parse target of MemberListParams: the members key of the answer lands in one list, returned as
 * stored and null if missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.ClubMember;

import java.util.List;

public class ClubsMembersResponse extends BaseResponse {

    @SerializedName("members")
    private List<ClubMember> members;

    public List<ClubMember> getMembers() {
        return members;
    }
}
