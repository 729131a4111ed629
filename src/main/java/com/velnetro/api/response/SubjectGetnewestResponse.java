/*
 * Carries the Subject list Gson reads under subjects; a missing key gives a null list, an empty
 * array an empty one.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Subject;

import java.util.List;

public class SubjectGetnewestResponse extends BaseResponse {

    @SerializedName("subjects")
    private List<Subject> subjects;

    public List<Subject> getSubjects() {
        return subjects;
    }
}
