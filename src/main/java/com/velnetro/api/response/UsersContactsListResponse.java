/*
 * Gson maps the contacts array to UserContacts objects; getContacts returns that very list, or
 * null when the reply has no contacts key.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.UserContacts;

import java.util.List;

public class UsersContactsListResponse extends BaseResponse {

    @SerializedName("contacts")
    private List<UserContacts> contacts;

    public List<UserContacts> getContacts() {
        return contacts;
    }
}
