/*
 * Response wrapper that adds a data list of BatchBillItemBean entries to whatever BaseResponse2
 * carries. The Bindings.ListElement annotation names the element class for that list.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

public class BatchBillItemItemList extends BaseResponse2 implements Serializable {
    private static final long serialVersionUID = 1301924810612310746L;

    /**
     * 批量回单列表项
     */
    @Bindings.ListElement(value = BatchBillItemBean.class)
    private List<BatchBillItemBean> data;

    public List<BatchBillItemBean> getData() {
        return data;
    }

    public void setData(List<BatchBillItemBean> data) {
        this.data = data;
    }


}
