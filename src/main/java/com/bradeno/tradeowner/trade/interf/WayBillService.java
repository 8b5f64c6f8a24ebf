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
     * @param url URL地址
     * @param param1 参数1
     * @param param2 参数2
     * @throws BusinessException 业务异常
     */
    String queryWayBillInfo(final String url,final String param1,final String param2) throws BusinessException;
    
    /**
     * 查询托运单号
     * @param url URL地址
     * @param param1 参数1
     * @throws BusinessException 业务异常
     */    
    String queryWayBillNo(final String url,final String param1) throws BusinessException;
    
    /**
     * 获取托运单列表
     * @param handleType 处理类型
     * @throws BusinessException 业务异常
     */
    WayBillInfoList getWayBillList(final int handleType,final String param1) throws BusinessException;
    
    /**
     * 提交托运单
     * @param url URL地址
     * @param param1 参数1
     * @param param2 参数2
     * @param param3 参数3
     * @param param4 参数4
     * @param param5 参数5
     * @throws BusinessException 业务异常
     */    
    String submitWayBill(final String url, final String param1,final String param2,final String param3,final String param4,final String param5) throws BusinessException;
        
}
