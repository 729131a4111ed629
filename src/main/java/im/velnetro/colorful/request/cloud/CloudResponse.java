/*
 * Gson reads ret as a boolean, and an answer without ret leaves it false.
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the cloud file server: {ret, data}.
 */
public class CloudResponse {

    @SerializedName("ret")
    private boolean ret;

    public boolean isRet() {
        return ret;
    }
}
