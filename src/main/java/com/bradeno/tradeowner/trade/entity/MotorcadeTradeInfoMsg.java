/*
 * Response type whose data is a list of MotorcadeTradeInfo records, with Bindings.ListElement
 * naming that element class on the field.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.util.List;

public class MotorcadeTradeInfoMsg extends BaseResponse2{

    @Bindings.ListElement(type = MotorcadeTradeInfo.class)
    private List<MotorcadeTradeInfo> data;

    public List<MotorcadeTradeInfo> getData() {
        return data;
    }

    public void setData(List<MotorcadeTradeInfo> data) {
        this.data = data;
    }
}
