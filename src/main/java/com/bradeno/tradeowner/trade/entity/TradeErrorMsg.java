/*
 * Response type extending BaseResponse2 that carries a single AuthBean as its data.
 */
package com.bradeno.tradeowner.trade.entity;

public class TradeErrorMsg extends BaseResponse2 {
    private AuthBean data;

    public AuthBean getData(){
        return data;
    }

    public void setData(AuthBean data){
        this.data = data;
    }
}
