package com.bradeno.tradeowner.trade.interf;

/**
 * 交易事件监听器接口
 */
public interface TradeListener {
    /**
     * 交易结果回调方法
     * @param resultCode 结果码
     * @param resultMsg 结果信息
     * @param creditScore 信用分
     * @param haulAscription 承运归属
     * @param totalCredit 总计信用分
     * @param isupdate 是否升级
     */
    void onTradeResult(int resultCode, String resultMsg, String creditScore,String haulAscription,String totalCredit, String isupdate);
    
    /**
     * 交易成功回调方法
     * @param tradeId 交易ID
     * @param orderId 订单ID
     * @param goodsId 货源ID
     * @param isAutoRecord 是否自动记录
     * @param isPromptTransaction 是否提示交易
     */
    void onTradeSucceeded(String tradeId, String orderId, String goodsId, String isAutoRecord, String isPromptTransaction);
    
    /**
     * 交易失败回调方法
     * @param goodsId 货源ID
     * @param isPromptTransaction 是否提示交易
     * @param sourceId 来源ID
     * @param rescueGoodsId 救援货源ID
     */
    void onTradeFailed(String goodsId, String isPromptTransaction, String sourceId, String rescueGoodsId);
    
    /**
     * 加载状态变化回调方法
     * @param loading 是否加载中
     */
    void onLoadingChanged(boolean loading);
}
