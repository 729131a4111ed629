/*
 * Club-members update reply with no fields beyond those of BaseResponse.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class ClubMembersUpdateResponse extends BaseResponse {
}
