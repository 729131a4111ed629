/*
 * Gson fills this with the items still to be paid, read from the JSON array "list"; the field
 * stays null when that key is missing.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.NeedPayInfo;

import java.util.List;

public class ActivityGetNeedPayResponse extends BaseResponse {

	/** 
	 *  要支付的列表
	 */
	@SerializedName("list")
	private List<NeedPayInfo> list;

	/** 
	 *  Get 要支付的列表
	 * @return list
	 */
	public List<NeedPayInfo> getList() {
		return list;
	}

	/** 
	 *  Set 要支付的列表
	 *  param list
	 */
	public void setList(List<NeedPayInfo> list) {
		this.list = list;
	}

}
