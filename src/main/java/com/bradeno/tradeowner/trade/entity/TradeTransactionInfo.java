package com.bradeno.tradeowner.trade.entity;

/**
 * 线下成交：按手机号查询司机的响应
 */
public class TradeTransactionInfo extends BaseResponse2 {

    private TradeOffLineTransactionInfo data;

    public TradeOffLineTransactionInfo getData() {
        return data;
    }

    public void setData(TradeOffLineTransactionInfo data) {
        this.data = data;
    }
}
