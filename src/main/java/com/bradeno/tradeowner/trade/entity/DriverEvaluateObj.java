/*
 * Wraps one DriverEvaluate as the data of a BaseResponse2 response, with a fixed serial version.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class DriverEvaluateObj extends BaseResponse2 implements Serializable {

    private static final long serialVersionUID = -4870038537204070220L;
    private DriverEvaluate data;

    public DriverEvaluate getData() {
        return data;
    }

    public void setData(DriverEvaluate data) {
        this.data = data;
    }

}
