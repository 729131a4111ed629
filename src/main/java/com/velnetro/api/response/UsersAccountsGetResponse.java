/*
 * The accounts array is read by Gson into AppInfo items; getAccounts returns the stored list, null
 * if the key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.AppInfo;

import java.util.List;

public class UsersAccountsGetResponse extends BaseResponse {
    @SerializedName("accounts")
    private List<AppInfo> accounts;

    public List<AppInfo> getAccounts() {
        return accounts;
    }
}
