/*
 * Response type extending BaseResponse2 that carries a single SearchTradeInfo as its data, null
 * until set.
 */
package com.bradeno.tradeowner.trade.entity;

/**
 * 查询成交货源（货配意向）详情
 */
public class SearchTradeInfoMsg extends BaseResponse2{
	private SearchTradeInfo data;

	public SearchTradeInfo getData() {
		return data;
	}

	public void setData(SearchTradeInfo data) {
		this.data = data;
	}

}
