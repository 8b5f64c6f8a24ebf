/*
 * Pairs a BaseResponse2 response with one SelfCarInfo payload in data, which stays null until
 * setData is called; getData returns the stored reference.
 */
package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;

import java.io.Serializable;

public class SelfCarInfoObj extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -2019664117657662145L;

    SelfCarInfo data;

    public SelfCarInfo getData() {
        return data;
    }

    public void setData(SelfCarInfo data) {
        this.data = data;
    }

}
