package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.TradeOffLineTransactionInfo;

/**
 * 离线交易业务接口
 */
public interface OfflineTradeService {
    /**
     * 提交离线交易
     * @param modelClazz 模型类名
     * @param quoteRquest 报价请求
     * @param carId 车ID
     * @param tradeId 交易ID
     * @param goodsId 货物ID
     * @param tradeTime 交易时间
     * @param orderNo 交易单号
     * @throws BusinessException 业务异常
     */
    void submitOfflineTransaction(final String modelClazz,final String quoteRquest,final String carId,final String tradeId,final String goodsId,final String tradeTime,final String orderNo) throws BusinessException;
    
    /**
     * 获取离线交易结果
     * @param tradeId 交易ID
     * @throws BusinessException 业务异常
     */
    TradeOffLineTransactionInfo getOfflineTransaction(final String tradeId) throws BusinessException;
}
