package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.LocationBean;
import com.bradeno.tradeowner.trade.entity.PartyDetailsInfo;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;

/**
 * 交易方业务接口
 */
public interface PartyInfoService {
    /**
     * 获取自有车辆信息
     * @param url 请求URL
     * @return 自有车辆信息对象
     * @throws BusinessException 业务异常
     */
    SelfCarInfo getSelfCarInfo(final String url) throws BusinessException;
    
    /**
     * 获取交易方信息
     * @param param1 参数1
     * @param partyId 交易方ID
     * @return 交易方详细信息对象
     * @throws BusinessException 业务异常
     */
    PartyDetailsInfo getPartyDetails(final String param1,final String partyId) throws BusinessException;
    
    /**
     * 更新交易方信息
     * @param param1 参数1
     * @param partyId 交易方ID
     * @throws BusinessException 业务异常
     */
    void updatePartyInfo(final String param1,final String partyId) throws BusinessException;
    
    /**
     * 更新交易方状态
     * @param partyId 交易方ID
     * @throws BusinessException 业务异常
     */
    void updatePartyStatus(final String partyId) throws BusinessException;
    
    /**
     * 获取交易方电话
     * @param partyId 交易方ID
     * @return 交易方电话
     * @throws BusinessException 业务异常
     */
    String getPartyPhone(final String partyId) throws BusinessException;
    
    /**
     * 清除交易方缓存
     * @throws BusinessException 业务异常
     */
    void clearPartyCache() throws BusinessException;
    
    /**
     * 获取交易方位置
     * @param param1 参数1
     * @param partyId 交易方ID
     * @return 交易方位置
     * @throws BusinessException 业务异常
     */
    LocationBean getPartyLocation(final String param1,final String partyId) throws BusinessException;
    
    /**
     * 获取交易方地址
     * @param address 地址
     * @throws BusinessException 业务异常
     */
    String getPartyAddress(final String address) throws BusinessException;
    
}
