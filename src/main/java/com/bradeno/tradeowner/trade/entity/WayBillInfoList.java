package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.util.List;

/**
 * 运单列表
 */
public class WayBillInfoList extends BaseResponse2 {

    @Bindings.ListElement(type = WayBillInfo.class)
    private List<WayBillInfo> data;

    public List<WayBillInfo> getData() {
        return data;
    }

    public void setData(List<WayBillInfo> data) {
        this.data = data;
    }
}
