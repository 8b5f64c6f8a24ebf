/*
 * Response type that carries one PartyDetailsInfo as data; the payload class itself also extends
 * BaseResponse2.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class PartDetailInfoObj extends BaseResponse2 implements Serializable {
    private static final long serialVersionUID = -6357617848375417527L;

    PartyDetailsInfo data;

    public PartyDetailsInfo getData() {
        return data;
    }

    public void setData(PartyDetailsInfo data) {
        this.data = data;
    }

}
