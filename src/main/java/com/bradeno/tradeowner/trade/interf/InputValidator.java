package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;

/**
 * 输入验证器接口
 */
public interface InputValidator {
    /**
     * 验证输入
     * @param input 输入
     * @return true=验证通过
     * @throws BusinessException 业务异常
     */
    boolean validate(String input) throws BusinessException;
}
