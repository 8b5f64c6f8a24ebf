/*
 * Wraps a list of ShippingAddressEntity records as the data part of a BaseResponse.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.JsonUtils;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

import java.util.List;

/**
 * 常用地址 响应
 */

public class ShippingAddressResponse extends BaseResponse {

    /**
     * The annotation names ShippingAddressEntity as the element class; data is null until set, and
     * setData keeps the caller's list rather than a copy.
     */
    @JsonUtils.ListItemType(itemClass = ShippingAddressEntity.class)
    private List<ShippingAddressEntity> data;

    public List<ShippingAddressEntity> getData() {
        return data;
    }

    public void setData(List<ShippingAddressEntity> data) {
        this.data = data;
    }

}
