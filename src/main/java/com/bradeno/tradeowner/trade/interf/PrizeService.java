package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.FirstPagePrizeActivityInfo;

/**
 * 首页抽奖活动信息业务接口
 */
public interface PrizeService {
    /**
     * 获取首页抽奖活动信息
     * @return 首页抽奖活动信息对象
     * @throws BusinessException 业务异常
     */
    FirstPagePrizeActivityInfo getFirstPagePrize() throws BusinessException;
    
    /**
     * 获取抽奖消息
     * @throws BusinessException 业务异常
     */
    String getPrizeMessage() throws BusinessException;
        
}
