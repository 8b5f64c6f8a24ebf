package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.WayBillInfoList;

/**
 * 托运单业务接口
 */
public interface WayBillService {
    /**
     * 取消托运单
     * @param url URL地址
     * @throws BusinessException 业务异常
     */
    void cancelWayBill(final String url) throws BusinessException;
    
    /**
     * 查询物流信息
     * @param partyId
     * @param startDate
     * @param endDate
     * @throws BusinessException 业务异常
     */
    String queryWayBillInfo(final String partyId,final String startDate,final String endDate) throws BusinessException;
    
    /**
     * 查询托运单号
     * @param dispatchOrderId
     * @param orderCode
     * @throws BusinessException 业务异常
     */    
    String queryWayBillNo(final String dispatchOrderId,final String orderCode) throws BusinessException;
    
    /**
     * 获取托运单列表
     * @param nowPage
     * @throws BusinessException 业务异常
     */
    WayBillInfoList getWayBillList(final int nowPage,final String status) throws BusinessException;
    
    /**
     * 提交托运单
     * @param partyId
     * @param startDate
     * @param endDate
     * @param province
     * @param city
     * @param region
     * @throws BusinessException 业务异常
     */    
    String submitWayBill(final String partyId, final String startDate,final String endDate,final String province,final String city,final String region) throws BusinessException;
        
}
