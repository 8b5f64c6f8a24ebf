package com.bradeno.tradeowner.trade.myentity;

import com.bradeno.tradeowner.common.util.Bindings;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import java.util.List;

/**
 * 货源列表
 */
public class GoodsInfoList extends BaseResponse2 {

    @Bindings.ListElement(type = GoodsInfo.class)
    private List<GoodsInfo> data;

    public List<GoodsInfo> getData() {
        return data;
    }

    public void setData(List<GoodsInfo> data) {
        this.data = data;
    }
}
