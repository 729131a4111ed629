/*
 * Marks a reply to a payment-success call and carries only BaseResponse's members.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class ActivityPaySuccessResponse extends BaseResponse {
}
