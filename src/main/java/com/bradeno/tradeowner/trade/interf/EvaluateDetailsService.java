package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.EvaluateDetailsActivityInfo;

/**
 * 评价详情业务接口
 */
public interface EvaluateDetailsService {
    /**
     * 获取评价详情
     * @param type 类型
     * @return 评价详情信息对象
     * @throws BusinessException 业务异常
     */
    EvaluateDetailsActivityInfo getEvaluateDetails(final String type) throws BusinessException;
}
