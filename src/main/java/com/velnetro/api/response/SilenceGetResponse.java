package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.SilenceMember;

import java.util.List;

/**
 * Returns the caller's club role alongside the silenced member list. Both are null when their keys
 * are missing.
 */
public class SilenceGetResponse extends BaseResponse {

    /** 
     *  club_role
     *  Integer
     */
    @SerializedName("club_role")
    private Integer clubRole;

    /** 
     *  列表
     */
    @SerializedName("list")
    private List<SilenceMember> list;

    /** 
     *  Get club_role
     *  return Integer
     * @return clubRole
     */
    public Integer getClubRole() {
        // Boxed Integer, null if "club_role" is absent. Compare it with equals rather than ==.
        return clubRole;
    }

    /** 
     *  Get 列表
     * @return list
     */
    public List<SilenceMember> getList() {
        return list;
    }

    /** 
     *  Set club_role
     *  param clubRole
     */
    public void setClubRole(Integer clubRole) {
        this.clubRole = clubRole;
    }

    /** 
     *  Set 列表
     *  param list
     */
    public void setList(List<SilenceMember> list) {
        this.list = list;
    }


}
