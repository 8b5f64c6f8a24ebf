package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.BatchBillItemBean;
import com.bradeno.tradeowner.trade.entity.BatchDriverBean;

import java.util.List;

/**
 * 批量交易业务接口
 */
public interface BatchTradeService {
    /**
     * 获取批量交易摘要
     * @param loadPageSize 每页加载数量
     * @param billId 托运单ID
     * @throws BusinessException 业务异常
     */
    String getBatchSummary(final String loadPageSize, final String billId) throws BusinessException;

    /**
     * 批量交易预检，StringLookupTask 以此名调用 getBatchSummary
     */
    default String lookupStatus(final String tradeIds, final String toPartyId) throws BusinessException {
        return getBatchSummary(tradeIds, toPartyId);
    }
    
    /**
     * 获取批量交易货源信息
     * @param loadPageSize 每页加载数量
     * @param batchLoad 批量加载参数
     * @param isTradeCall 是否交易呼出
     * @return 货源列表
     * @throws BusinessException 业务异常
     */
    List<BatchBillItemBean> getBatchBillItems(final String loadPageSize, final String batchLoad, final String isTradeCall) throws BusinessException;
    
    /**
     * 获取批量交易司机信息
     * @param minCreditLevel 最小信用等级
     * @param isTradeCall 是否交易呼出
     * @return 司机列表
     * @throws BusinessException 业务异常
     */
    List<BatchDriverBean> getBatchDrivers(final String minCreditLevel,final String isTradeCall) throws BusinessException;
    
    /**
     * 提交批量交易
     * @param modelClazz 模型类名
     * @param batchLoadTypr 批量加载类型
     * @param batchLoad 批量加载参数
     * @param isTradeCall 是否交易呼出
     * @throws BusinessException 业务异常
     */
    String submitBatch(final String modelClazz,final String batchLoadTypr,final String batchLoad,final String isTradeCall) throws BusinessException;
        
    /**
     * 获取批量交易状态
     * @param batchBillId 批量单ID
     * @return 批量交易状态
     * @throws BusinessException 业务异常
     */
    String getBatchStatus(final String batchBillId) throws BusinessException;    
    
}
