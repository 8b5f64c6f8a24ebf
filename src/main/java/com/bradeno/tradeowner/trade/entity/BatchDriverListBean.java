/*
 * Response wrapper that extends BaseResponse2 with a data list of BatchDriverBean rows. The
 * Bindings.ListElement annotation names that element class, and getData returns the stored list
 * itself.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

public class BatchDriverListBean extends BaseResponse2 implements Serializable {

    /**
     * 批量回单列表数据
     */
    private static final long serialVersionUID = 7752250709827887078L;

    /**
     * 司机列表
     */
    @Bindings.ListElement(value = BatchDriverBean.class)
    List<BatchDriverBean> data;

    public List<BatchDriverBean> getData() {
        return data;
    }

    public void setData(List<BatchDriverBean> data) {
        this.data = data;
    }


}
