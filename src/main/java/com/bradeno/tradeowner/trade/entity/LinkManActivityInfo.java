/*
 * Response type for the contact page that carries a list of LinkManInfo entries as data;
 * Bindings.ListElement names that element class.
 */
package com.bradeno.tradeowner.trade.entity;

import com.bradeno.tradeowner.common.util.Bindings;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人页面信息
 * 
 */
public class LinkManActivityInfo extends BaseResponse2 implements Serializable {

    /**
     * Fixed serialization version for this response type; keep it stable so serialized instances
     * still load.
     */
    private static final long serialVersionUID = -4016967802734723974L;

    @Bindings.ListElement(type = LinkManInfo.class)
    private List<LinkManInfo> data;

    public List<LinkManInfo> getData() {
        return data;
    }

    public void setData(List<LinkManInfo> data) {
        this.data = data;
    }
}
