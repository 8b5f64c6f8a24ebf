/*
 * Response type that carries one LocationBean as its data; the field is package-private and null
 * until set.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class LocateInfoBean extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = 2923019197743295984L;

    LocationBean data;

    public LocationBean getData() {
        return data;
    }

    public void setData(LocationBean data) {
        this.data = data;
    }
}
