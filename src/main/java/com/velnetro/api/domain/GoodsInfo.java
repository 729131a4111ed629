/*
 * Read-only goods entry. The price is kept as the String the reply sends, so callers format or
 * parse it themselves.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class GoodsInfo {

	@SerializedName("goodsId")
	private Long goodsId;
	@SerializedName("goodsName")
	private String goodsName;
	@SerializedName("goodsPrice")
	private String goodsPrice;

	public Long getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}
}
