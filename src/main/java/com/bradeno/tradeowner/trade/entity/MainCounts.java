/*
 * Response type that carries one MainCountsDetail as data, so both counters arrive under a single
 * response envelope.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class MainCounts extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = 3671867578551009056L;

    MainCountsDetail data;

    public MainCountsDetail getData() {
        return data;
    }

    public void setData(MainCountsDetail data) {
        this.data = data;
    }

}
