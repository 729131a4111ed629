/*
 * The answer of a cloud upload: the CloudResponse envelope, with the uploaded files as a list
 * under "data".
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.db.bean.CloudFileInfo;

import java.util.List;

public class CloudUploadResponse extends CloudResponse {

    @SerializedName("data")
    private List<CloudFileInfo> data;

    public List<CloudFileInfo> getData() {
        return data;
    }
}
