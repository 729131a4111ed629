/*
 * Adds no fields; the answer is read only as BaseResponse's envelope.
 */
package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.base.BaseResponse;

public class VideoDeleteResponse extends BaseResponse {
}
