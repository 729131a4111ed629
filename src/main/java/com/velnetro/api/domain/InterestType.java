/*
 * Groups interests under a type name, as the reply nests them; interests is null, not empty, when
 * the key is missing.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A kind of world, with the worlds (interests) of that kind.
 */
public class InterestType {
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("interests")
    private List<Interest> interests;

    public String getTypeName() {
        return typeName;
    }

    public List<Interest> getInterests() {
        return interests;
    }
}
