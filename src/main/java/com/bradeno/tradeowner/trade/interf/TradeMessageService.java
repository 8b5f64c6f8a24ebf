package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.RecentContactTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

/**
 * 交易消息业务接口
 */
public interface TradeMessageService {
    /**
     * 获取交易信息
     * @param url 请求URL
     * @return 交易信息消息对象
     * @throws BusinessException 业务异常
     */
    SearchTradeInfoMsg getSearchTradeMsg(final String url) throws BusinessException;
    
    /**
     * 查询交易结果
     * @param url 请求URL
     * @param offerId 报价ID
     * @return 交易结果
     * @throws BusinessException 业务异常
     */
    BaseResponse2 queryTradeResult(final String url,final String offerId) throws BusinessException;
    
    
    /**
     * Every argument, including errorTimes and isReport, is a String, so callers must format
     * counts and flags as text.
     */
    TradeErrorMsg reportTradeError(final String url,final String offerId, final String param, final String errorTimes, final String isReport) throws BusinessException;
    
    /**
     * 获取最近联系人交易信息
     * @param url 请求URL
     * @param pageIndex 页码索引
     * @return 最近联系人交易信息消息对象
     * @throws BusinessException 业务异常
     */
    RecentContactTradeInfoMsg getRecentContactMsg(final String url,final int pageIndex) throws BusinessException;
    
    /**
     * 获取车队交易信息
     * @param pageIndex 页码索引
     * @return 车队交易信息消息对象
     * @throws BusinessException 业务异常
     */
    MotorcadeTradeInfoMsg getMotorcadeTradeMsg(final int pageIndex) throws BusinessException;
    
    /**
     * 获取货源交易信息
     * @return 货源交易信息消息对象
     * @throws BusinessException 业务异常
     */
    GoodsTradeInfoMsg getGoodsTradeMsg(final int pageIndex) throws BusinessException;
    
    /**
     * Reports by offer ID and goods ID only, without the URL that reportTradeError takes.
     */
    TradeErrorMsg reportTradeFailure(final String offerId, final String goodsId) throws BusinessException;
    
    /**
     * Has the same parameter types as cancelTrade, so mixing up the two calls compiles without
     * complaint.
     */
    BaseResponse2 confirmTrade(final String offerId,final String offerStatus)throws BusinessException;
    
    BaseResponse2 cancelTrade(final String offerId,final String offerStatus) throws BusinessException;
    
    /**
     * 获取货源交易信息
     * @return 货源交易信息消息对象
     * @throws BusinessException 业务异常
     */
    GoodsTradeInfoMsg getGoodsTradeMsgByPage(final int pageIndex) throws BusinessException;
}
