package com.bradeno.tradeowner.trade.interf;

/**
 * 确认监听接口
 */
public interface ConfirmListener {
    /**
     * 确认事件回调方法
     * @param imageUrl
     * @param realName
     * @param partyId
     * @param highLevel
     */
    void onConfirm(String imageUrl, String realName, String partyId, boolean highLevel);
}
