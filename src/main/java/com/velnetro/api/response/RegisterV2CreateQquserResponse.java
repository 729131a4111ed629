package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

/**
 * Answer of registerV2/create_qquser; nothing beyond the base response is read.
 */
public class RegisterV2CreateQquserResponse extends BaseResponse {
}
