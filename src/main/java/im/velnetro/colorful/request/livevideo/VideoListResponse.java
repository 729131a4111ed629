/*
 * The Gson target for the live video server's list and create answers.
 */
package im.velnetro.colorful.request.livevideo;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.bean.Video;

import java.util.List;

/**
 * Answer of the live video server, whose envelope carries success as the text "true".
 */
public class VideoListResponse {

    @SerializedName("success")
    private String success;
    @SerializedName("online_videos")
    private List<Video> online_videos;

    /**
     * Returns the raw text, which callers must compare with "true" themselves; an answer without
     * the field gives null.
     */
    public String getSuccess() {
        return success;
    }

    public List<Video> getOnline_videos() {
        return online_videos;
    }
}
