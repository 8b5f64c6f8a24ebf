package com.bradeno.tradeowner.trade.interf;

/**
 * 交易事件监听器接口
 */
public interface TradeEventListener {
    /**
     * 交易事件回调方法
     * @param offerId 报价ID
     * @param goodsStatus 货源状态
     * @param carOwnerId 车主ID
     * @param isOwner 是否为车主
     * @param autoHaulType 自动承运类型
     * @param goodsId 货源ID
     */
    void onTradeEvent(String offerId, String goodsStatus, String carOwnerId, String isOwner, String autoHaulType,String goodsId);
}
