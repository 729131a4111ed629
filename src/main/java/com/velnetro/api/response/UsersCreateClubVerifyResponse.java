/*
 * Gson fills this from a club-creation check reply: "flag" becomes a Boolean and "role" becomes a
 * UserRole, and each is left null when missing from the JSON.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserRole;

public class UsersCreateClubVerifyResponse extends BaseResponse {

    @SerializedName("flag")
    private Boolean flag;

    /** 
     *  角色信息
     */
    @SerializedName("role")
    private UserRole role;

    /** 
     * @return flag
     */
    public Boolean getFlag() {
        // Returns a boxed Boolean that may be null, so unboxing it in a condition without a null
        // check throws NullPointerException.
        return flag;
    }

    /** 
     *  Get 角色信息
     * @return role
     */
    public UserRole getRole() {
        return role;
    }

    /** 
     *  param flag
     */
    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    /** 
     *  Set 角色信息
     *  param role
     */
    public void setRole(UserRole role) {
        this.role = role;
    }


}
