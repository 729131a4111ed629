package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

/**
 * Report reply with no fields of its own beyond BaseResponse.
 */
public class CommonReportResponse extends BaseResponse {
}
