/*
 * Pairs a BaseResponse2 with one ComplaintDetailEntity payload, read and written through getData
 * and setData.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * @Description 投诉详情
 */
public class ComplaintDetailEntityObj extends BaseResponse2 implements Serializable{
    /**
     * Package-private, so code in this package can reach the payload without the accessors. It is
     * null until set.
     */
    ComplaintDetailEntity data;

    public ComplaintDetailEntity getData() {
        return data;
    }

    public void setData(ComplaintDetailEntity data) {
        this.data = data;
    }
}
