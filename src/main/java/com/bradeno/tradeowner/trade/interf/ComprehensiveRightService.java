package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.ComrehensiveRight;

/**
 * 综合权益业务接口
 */
public interface ComprehensiveRightService {
    /**
     * 获取综合权益
     * @param source 交易方来源
     * @param offerId 报价ID
     * @param rightAddress 权限地址
     * @param rightType 权限类型
     * @param carLength 车长
     * @param carryWeight 载重
     * @param departure 发货地
     * @param carType 车型
     * @param remark 备注
     * @return 综合权益对象
     * @throws BusinessException 业务异常
     */
    ComrehensiveRight getComprehensiveRight(final String source, final String offerId, final String rightAddress, final String rightType, final String carLength, final String carryWeight, final String departure, final String carType, final String remark) throws BusinessException;
    
    /**
     * 撤销权限
     * @param rightCallType 权限调用类型
     * @throws BusinessException 业务异常
     */
    void revokeRight(final String rightCallType) throws BusinessException;
    
    /**
     * 获取权限结果
     * @throws BusinessException 业务异常
     */
    BaseResponse2 getRightResult() throws BusinessException;
    
    /**
     * 检查权限
     * @param rightCallType 权限调用类型
     */
    void checkRight(String rightCallType);
    
    /**
     * Unlike checkRight, this declares BusinessException, so callers must handle it. The status
     * comes back as a plain string, not a typed value.
     */
    String getRightStatus(final String remark) throws BusinessException;
        
}
