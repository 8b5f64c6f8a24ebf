package com.bradeno.tradeowner.trade.entity;

/**
 * 车型与车长：由 TradeUtils.parseGoodsType 从 “车型；车长” 文本拆出
 */
public class GoodsTypeFilter {

    private String carType;

    private String carLength;

    public GoodsTypeFilter(String carType, String carLength) {
        this.carType = carType;
        this.carLength = carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLength() {
        return carLength;
    }
}
