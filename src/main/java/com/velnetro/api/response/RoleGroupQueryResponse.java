/*
 * Gson turns the JSON array groups into a list of strings; getGroups returns that list itself, or
 * null if the key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

import java.util.List;

/** The group chats a role saved to its list (role/group/query): their channel ids. */
public class RoleGroupQueryResponse extends BaseResponse {
    @SerializedName("groups")
    private List<String> groups;

    public List<String> getGroups() {
        return groups;
    }
}
