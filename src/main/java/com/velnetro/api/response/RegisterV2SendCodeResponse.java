package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

/**
 * Answer of registerV2/send_code; nothing beyond the base response is read.
 */
public class RegisterV2SendCodeResponse extends BaseResponse {
}
