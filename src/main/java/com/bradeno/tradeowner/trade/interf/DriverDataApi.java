package com.bradeno.tradeowner.trade.interf;

import android.content.Context;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.entity.DriverEvaluate;
import com.bradeno.tradeowner.trade.entity.MainCountsDetail;
import com.bradeno.tradeowner.trade.entity.PayEntity;
import com.bradeno.tradeowner.trade.entity.PublicGoodsDetailInfo;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntity;

import java.util.List;

/**
 * 货主数据接口：发布/修改货源、运单详情、投诉、运费支付、本地历史，由 TradeServiceImpl 实现
 */
public interface DriverDataApi {

    List<String> loadStringList(Context context, String type);

    void saveStrings(Context context, String typeId, String typeName, String type);

    List<String> loadHistoryList(Context context, String type);

    void saveHistory(Context context, String name, String title, String time);

    DriverEvaluate getDriverEvaluate(String partyId) throws BusinessException;

    boolean updateGoodsSource(String fromtown, String goodssourceid, String goodsname, String goodstype,
            String fromprovince, String fromcity, String fromregion, String toprovince, String tocity,
            String toregion, String transportamount, String carlengthmin, String carlengthmax,
            String trademobilenumber, String carstructrequire, String goodsweight, String goodsweightmax,
            String goodsvolume, String goodsvolumemax, String description, String level, String vaildtype,
            String carLengthrequire, String onlycode, String tradetelephonenumber, String needfresh,
            String invisible) throws BusinessException;

    TradeErrorMsg publishGoodsSource(String fromtown, String goodsname, String goodstype, String fromprovince,
            String fromcity, String fromregion, String toprovince, String tocity, String toregion,
            String transportamount, String carlengthmin, String carlengthmax, String trademobilenumber,
            String carstructrequire, String goodsweight, String goodsweightmax, String goodsvolume,
            String goodsvolumemax, String description, String level, String vaildtype, String carLengthrequire,
            String tradetelephonenumber, String needfresh, String invisible, String imei, String version,
            String channel, String reserved, String serialnumber,
            String timeconsume) throws BusinessException;

    void registerListener(String complaintPhotoPaths, ErrorReceiver receiver) throws BusinessException;

    String checkSixStrings(String tradenumber, String topartyid, String complainttype, String complaintcontent,
            String emergencylevel, String imgurls) throws BusinessException;

    ComplaintDetailEntity getComplaintDetail(String tradeNumber) throws BusinessException;

    PublicGoodsDetailInfo getPublicGoodsDetail(String goodssourceid, String onlycode) throws BusinessException;

    boolean checkBoolean(String tradeid, String tradenumber, String longitude,
            String latitude) throws BusinessException;

    WaybillDetailEntity getWaybillDetail(String tradeid, String tradenumber) throws BusinessException;

    String[] fetchStringArray(String orderdatacomplaintid, String tradenumber,
            String cancelclassify) throws BusinessException;

    MainCountsDetail getMainCounts() throws BusinessException;

    String[] getLocalArray();

    String fetchTextById(String tradeid) throws BusinessException;

    String fetchTextByThree(String tradeid, String tradenumber, String amount) throws BusinessException;

    String querySixStrings(String tradeid, String tradenumber, String amount, String payAmount,
            String discountAmount, String voucherID) throws BusinessException;

    String queryFourStrings(String tradeid, String tradenumber, String passwd,
            String hasPrepareConsume) throws BusinessException;

    String queryTwoStrings(String tradeid, String tradenumber) throws BusinessException;

    PayEntity getPayEntity(String tradeid) throws BusinessException;

    List<DeliveryFeesItemBean> getDeliveryFees(String transportmount) throws BusinessException;
}
