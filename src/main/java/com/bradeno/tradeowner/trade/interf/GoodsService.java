package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsInfo;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;

import java.util.List;

/**
 * 货源业务接口
 */
public interface GoodsService {
    /**
     * 按页获取货物信息
     * @param pageIndex 页码索引
     * @return 货源列表
     * @throws BusinessException 业务异常
     */
    List<GoodsInfo> getGoodsListByPage(int pageIndex) throws BusinessException;
    
    /**
     * 获取货物信息
     * @param totalCount 总数
     * @return 货源列表
     * @throws BusinessException 业务异常
     */
    List<GoodsInfo> getGoodsListByType(String totalCount) throws BusinessException;
    
    /**
     * 获取货源详情
     * @param goodsId 货源ID
     * @param url 请求URL
     * @return 货源详情对象
     * @throws BusinessException 业务异常
     */
    GoodsDetailsInfo getGoodsDetails(final String goodsId,final String url) throws BusinessException;
    
    
    /**
     * 获取货源操作结果
     * @param url 请求URL
     * @throws BusinessException 业务异常
     */
    BaseResponse2 getGoodsResult(final String url) throws BusinessException;
    
    /**
     * Unlike the other methods here, this declares no BusinessException. Implementations must
     * handle or wrap checked failures themselves, and callers get no checked signal when removal
     * fails.
     */
    void removeGoods(final String goodsId);
    
    /**
     * 获取货源状态
     * @param goodsId 货源ID
     * @throws BusinessException 业务异常
     */
    String getGoodsStatus(final String goodsId) throws BusinessException;
        
}
