package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;

/**
 * 确认检查接口
 */
public interface ConfirmChecker {
    /**
     * 是否已确认
     * @return true=已确认
     * @throws BusinessException 业务异常
     */
    boolean isConfirmed() throws BusinessException;
}
