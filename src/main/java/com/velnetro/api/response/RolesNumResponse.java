/*
 * Reads residue_role_num as a boxed Integer, which stays null rather than 0 when the reply omits
 * it.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class RolesNumResponse extends BaseResponse {

    @SerializedName("residue_role_num")
    private Integer residueRoleNum;

    public Integer getResidueRoleNum() {
        return residueRoleNum;
    }
}
