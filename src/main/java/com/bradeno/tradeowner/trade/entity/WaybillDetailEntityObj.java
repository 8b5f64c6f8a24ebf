/*
 * Wraps one WaybillDetailEntity as the data of a response type extending BaseResponse2; getData
 * returns null until setData is called.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class WaybillDetailEntityObj extends BaseResponse2 implements Serializable  {
	private static final long serialVersionUID = -7549018846884121860L;
	WaybillDetailEntity data;

	public WaybillDetailEntity getData() {
		return data;
	}

	public void setData(WaybillDetailEntity data) {
		this.data = data;
	}

}
