/*
 * Gson fills this with a praise list: the JSON array "praiseInfos" becomes a list of PraiseRole,
 * which is left null if the key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.PraiseRole;

import java.util.List;

public class PraiseGetListResponse extends BaseResponse {

    /** 
     *  点赞列表
     */
    @SerializedName("praiseInfos")
    private List<PraiseRole> praiseInfos;

    /** 
     *  Get 点赞列表
     * @return praiseInfos
     */
    public List<PraiseRole> getPraiseInfos() {
        // Returns the held list itself, not a copy, so edits change this response.
        return praiseInfos;
    }

    /** 
     *  Set 点赞列表
     *  param praiseInfos
     */
    public void setPraiseInfos(List<PraiseRole> praiseInfos) {
        this.praiseInfos = praiseInfos;
    }


}
