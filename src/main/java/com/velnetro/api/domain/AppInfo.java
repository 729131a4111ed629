/*
 * Read-only model that Gson fills from one app entry of a reply. There are no setters, so every
 * value comes from the parsed JSON, and a missing key leaves its field null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/** An app of the maker in which the user has an account, and where to download it. */
public class AppInfo {
    @SerializedName("appName")
    private String appName;

    @SerializedName("packageName")
    private String packageName;

    /** The user's account name in that app. */
    @SerializedName("account")
    private String account;

    @SerializedName("download")
    private String download;

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAccount() {
        return account;
    }

    public String getDownload() {
        return download;
    }
}
