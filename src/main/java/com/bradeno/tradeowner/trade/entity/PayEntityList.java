package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.util.List;

/**
 * 运费支付详情列表
 */
public class PayEntityList extends BaseResponse2 {

    @Bindings.ListElement(type = PayEntity.class)
    private List<PayEntity> data;

    public List<PayEntity> getData() {
        return data;
    }

    public void setData(List<PayEntity> data) {
        this.data = data;
    }
}
