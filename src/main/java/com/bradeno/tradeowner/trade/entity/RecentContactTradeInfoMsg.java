/*
 * Response type extending BaseResponse2 whose data is a list of RecentContactTradeInfo entries.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 成交货源列表(可以联系)
 */
public class RecentContactTradeInfoMsg extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -6567513598608328136L;
    // 用Bindings.ListElement对列表元素类型定义
    @Bindings.ListElement(type = RecentContactTradeInfo.class)
    private List<RecentContactTradeInfo> data;

    /**
     * Returns the list held, not a copy, so adding to it changes this response; the result is null
     * if setData was never called.
     */
    public List<RecentContactTradeInfo> getData(){
        return data;
    }

    public void setData(List<RecentContactTradeInfo> data){
        this.data = data;
    }
}
