/*
 * Wraps one GoodsDetailsInfo as the data payload of a BaseResponse2 response; data stays null
 * until set.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 货源详情
 * 
 */
public class GoodsDetailsObj extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -8903068491449957090L;

    GoodsDetailsInfo data;

    public GoodsDetailsInfo getData() {
        return data;
    }

    public void setData(GoodsDetailsInfo data) {
        this.data = data;
    }

}
