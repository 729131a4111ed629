/*
 * Marks an activity-delete reply and adds nothing to BaseResponse.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class ActivityDeleteResponse extends BaseResponse {
}
