package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.CreaditInfo;

/**
 * 信用业务接口
 */
public interface CreditService {
    /**
     * 获取信用信息
     * @return 信用信息对象
     * @throws BusinessException 业务异常
     */
    CreaditInfo getCreditInfo() throws BusinessException;
    
    /**
     * 获取信用提示
     * @throws BusinessException 业务异常
     */
    String getCreditTip() throws BusinessException;
    
    /**
     * 获取信用原因
     * @throws BusinessException 业务异常
     */
    String getCreditReason() throws BusinessException;
    
    /**
     * 获取信用状态
     * @throws BusinessException 业务异常
     */
    String getCreditStatus() throws BusinessException;
        
}
