/*
 * Wraps one ComrehensiveRight as the data of a BaseResponse2 response, with a fixed serial version
 * and a plain getter and setter.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class ComrehensiveRightObj extends BaseResponse2 implements Serializable {
    private static final long serialVersionUID = 3671867578551009085L;
    private ComrehensiveRight data;

    public ComrehensiveRight getData() {
        return data;
    }

    public void setData(ComrehensiveRight data) {
        this.data = data;
    }
}
