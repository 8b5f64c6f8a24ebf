/*
 * Response type whose data is a list of GoodsTradeInfo records; the Bindings.ListElement
 * annotation names that element class on the field.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.util.List;

/**
 * 货源交易
 * 
 * 
 */
public class GoodsTradeInfoMsg extends BaseResponse2 {
    @Bindings.ListElement(type = GoodsTradeInfo.class)
    private List<GoodsTradeInfo> data;

    public List<GoodsTradeInfo> getData() {
        return data;
    }

    public void setData(List<GoodsTradeInfo> data) {
        this.data = data;
    }
}
