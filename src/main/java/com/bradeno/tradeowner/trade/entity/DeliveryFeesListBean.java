/*
 * Wraps a list of DeliveryFeesItemBean entries as the data of a BaseResponse2 response.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 配送费
 */
public class DeliveryFeesListBean extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -7294214412459096966L;

    /**
     * Uses the Bindings annotation from common.util, not the JsonBindings one used in
     * ComplaintDetailEntity, to name the list's element class.
     */
    @Bindings.ListElement(value = DeliveryFeesItemBean.class)
    List<DeliveryFeesItemBean> data;

    public List<DeliveryFeesItemBean> getData() {
        return data;
    }

    public void setData(List<DeliveryFeesItemBean> data) {
        this.data = data;
    }
}
