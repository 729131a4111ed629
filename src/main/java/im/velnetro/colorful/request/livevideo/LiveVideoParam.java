/*
 * A PostParam on the live video address: the action string is appended to the path as given, and
 * the answer is always parsed as VideoListResponse, whichever action is used.
 */
package im.velnetro.colorful.request.livevideo;

import im.velnetro.colorful.request.PostParam;

/**
 * The live video server's "list" (a page of the world's videos, or one room with roomNo) and
 * "create" (a room for an uploaded video) calls, both posted. Both answer with a
 * VideoListResponse; values go in with setParam.
 */
public class LiveVideoParam extends PostParam {
    public static final String LIST = "list";
    public static final String CREATE = "create";

    public LiveVideoParam(String token, String action) {
        super(token, "http://api.service.example/v1/livevideo/" + action, VideoListResponse.class);
    }
}
