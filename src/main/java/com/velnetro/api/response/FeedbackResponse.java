/*
 * No fields of its own; a feedback answer exposes only BaseResponse.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class FeedbackResponse extends BaseResponse {
}
