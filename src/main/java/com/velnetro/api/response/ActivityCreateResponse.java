/*
 * Declares no fields, so an activity-create answer exposes only BaseResponse's members.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class ActivityCreateResponse extends BaseResponse {
}
