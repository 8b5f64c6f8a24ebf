/*
 * Wraps a response whose data field is a list of ChannelFunctionEntity items. It serves as the
 * result type of ChannelFunctionService and ChannelFunctionTask.
 */
package com.bradeno.tradeowner.mine.business.entity;

import com.bradeno.tradeowner.common.util.Bindings;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class ChannelFunctionList extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = 1301924810612310746L;
    /**
     * The annotation records ChannelFunctionEntity as the element class, because the List's
     * generic type is erased at runtime.
     */
    @Bindings.ListElement(value = ChannelFunctionEntity.class)
    private List<ChannelFunctionEntity> data;

    public List<ChannelFunctionEntity> getData() {
        return data;
    }

    public void setData(List<ChannelFunctionEntity> data) {
        this.data = data;
    }
}
