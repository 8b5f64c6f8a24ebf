/*
 * Response type that extends BaseResponse2 and carries a single PublicGoodsDetailInfo as its data,
 * null until setData is called.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 公共物流货源信息
 */
public class PublicGoodsDetailInfoObject extends BaseResponse2 implements Serializable {

    PublicGoodsDetailInfo data;

    public PublicGoodsDetailInfo getData(){
        return data;
    }

    public void setData(PublicGoodsDetailInfo data){
        this.data = data;
    }
}
