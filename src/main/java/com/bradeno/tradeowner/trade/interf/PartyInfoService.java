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
     * @param carInfoId
     * @return 自有车辆信息对象
     * @throws BusinessException 业务异常
     */
    SelfCarInfo getSelfCarInfo(final String carInfoId) throws BusinessException;
    
    /**
     * 获取交易方信息
     * @param partyId 交易方ID
     * @param operatorId
     * @return 交易方详细信息对象
     * @throws BusinessException 业务异常
     */
    PartyDetailsInfo getPartyDetails(final String partyId,final String operatorId) throws BusinessException;
    
    /**
     * 更新交易方信息
     * @param partyId 交易方ID
     * @param remark
     * @throws BusinessException 业务异常
     */
    void updatePartyInfo(final String partyId,final String remark) throws BusinessException;
    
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
     * @param mobile
     * @param partyId 交易方ID
     * @return 交易方位置
     * @throws BusinessException 业务异常
     */
    LocationBean getPartyLocation(final String mobile,final String partyId) throws BusinessException;
    
    /**
     * 获取交易方地址
     * @param mobile
     * @throws BusinessException 业务异常
     */
    String getPartyAddress(final String mobile) throws BusinessException;
    
}
