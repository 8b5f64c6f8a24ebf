package com.bradeno.tradeowner.trade.interf;

/**
 * 交易通知器接口
 */
public interface TradeNotifier {
    /**
     * 显示交易结果
     * @param goodsId 货源ID
     * @param goodsSourceId 货源源ID
     * @param goodsInfo 货源信息
     * @param contactName 联系人姓名
     * @param status 状态
     */
    void showTradeResult(String goodsId, String goodsSourceId, String goodsInfo, String contactName, int status);
    
    /**
     * 显示交易详情
     * @param details 详情
     * @param tradeStatus 交易状态
     * @param tip 提示信息
     * @param goodsId 货源ID
     * @param goodsSourceId 货源源ID
     * @param goodsInfo 货源信息
     * @param contactName 联系人姓名
     * @param phone 联系电话
     * @param paymentMethod 付款方式
     */
    void showTradeDetail(String details, String tradeStatus, String tip, String goodsId, String goodsSourceId, String goodsInfo, String contactName, String phone, String paymentMethod);
    
    /**
     * 显示提示信息
     * @param tip 提示信息
     */
    void showTip(String tip);
    
    /**
     * 刷新
     */
    void refresh();
}
