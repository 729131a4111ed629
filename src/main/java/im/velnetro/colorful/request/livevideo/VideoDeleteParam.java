/*
 * A POST request that deletes a live video. iid, rid and roomNo are only stored by their setters
 * and are copied into the form when getParams runs. The user id passed to the constructor goes to
 * BaseRequest in the place the other requests use for their token.
 */
package im.velnetro.colorful.request.livevideo;

import com.android.volley.Request;
import com.velnetro.api.base.BaseRequest;

import java.util.Map;

public class VideoDeleteParam extends BaseRequest {
    private String iid;
    private String rid;
    private String roomNo;

    /** Takes the user id as its key. */
    public VideoDeleteParam(Object userId) {
        // String.valueOf turns a null id into the text "null".
        super(String.valueOf(userId));
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    @Override
    public String getRestUrl() {
        return "http://api.service.example/v1/livevideo/delete";
    }

    @Override
    public int getMethod() {
        return Request.Method.POST;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** Every key is sent; an unset value goes out as "". */
    @Override
    public Map<String, String> getParams() {
        // Each call writes the same three keys again, so calling getParams more than once gives
        // the same map.
        setParam("iid", valueToString(iid));
        setParam("rid", valueToString(rid));
        setParam("roomNo", valueToString(roomNo));
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class<VideoDeleteResponse> getResponseClazz() {
        // The answer is read into VideoDeleteResponse, which is BaseResponse's envelope alone.
        return VideoDeleteResponse.class;
    }
}
