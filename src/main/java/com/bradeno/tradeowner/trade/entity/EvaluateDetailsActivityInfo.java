/*
 * Wraps a list of EvaluateDetailsInfo entries, one per record, as the data of a BaseResponse2
 * response.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * @description 评论详情，针对多笔
 */

public class EvaluateDetailsActivityInfo extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -5660114187814254437L;

    /**
     * The annotation names EvaluateDetailsInfo.class as the element class, which erasure otherwise
     * hides at runtime.
     */
    @Bindings.ListElement(value = EvaluateDetailsInfo.class)
    private List<EvaluateDetailsInfo> data;

    public List<EvaluateDetailsInfo> getData() {
        return data;
    }

    public void setData(List<EvaluateDetailsInfo> data) {
        this.data = data;
    }
}
