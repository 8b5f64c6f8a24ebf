package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;

/**
 * 联系人业务接口
 */
public interface LinkManService {
    /**
     * 保存联系人
     * @param url 请求URL
     * @throws BusinessException 业务异常
     */
    void saveLinkMan(final String url) throws BusinessException;
    
    /**
     * 获取联系人
     * @return 联系人信息对象
     * @throws BusinessException 业务异常
     */
    LinkManActivityInfo getLinkMan() throws BusinessException;
}
