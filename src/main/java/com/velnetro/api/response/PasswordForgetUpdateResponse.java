package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

/**
 * Answer of password_forget/update; nothing beyond the base response is read.
 */
public class PasswordForgetUpdateResponse extends BaseResponse {
}
