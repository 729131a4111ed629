/*
 * One task of a TaskType, with a name, a description, points and a finished flag. score and
 * finished are primitives, so missing keys read as 0 and false.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("name")
    private String name;

    @SerializedName("descr")
    private String descr;

    /** Points the task gives. */
    @SerializedName("score")
    private int score;

    @SerializedName("finished")
    private boolean finished;

    public String getName() {
        return name;
    }

    public String getDescr() {
        return descr;
    }

    public int getScore() {
        return score;
    }

    public boolean isFinished() {
        return finished;
    }
}
