package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;

/**
 * Publishes a goods source with the thirty-one strings by position and posts the TradeErrorMsg to callback.
 */
class SubmitFullRecordTask extends BackgroundTask {
    final DriverDataManager owner;
    final String fromtown;
    final String goodsname;
    final String goodstype;
    final String fromprovince;
    final String fromcity;
    final String fromregion;
    final String toprovince;
    final String tocity;
    final String toregion;
    final String transportamount;
    final String carlengthmin;
    final String carlengthmax;
    final String trademobilenumber;
    final String carstructrequire;
    final String goodsweight;
    final String goodsweightmax;
    final String goodsvolume;
    final String goodsvolumemax;
    final String description;
    final String level;
    final String vaildtype;
    final String carLengthrequire;
    final String tradetelephonenumber;
    final String needfresh;
    final String invisible;
    final String imei;
    final String version;
    final String channel;
    final String reserved;
    final String serialnumber;
    final String timeconsume;
    final LifecycleHandler callback;

    SubmitFullRecordTask(DriverDataManager owner, LifecycleHandler handler,
            String fromtown, String goodsname, String goodstype, String fromprovince, String fromcity,
            String fromregion, String toprovince, String tocity, String toregion, String transportamount,
            String carlengthmin, String carlengthmax, String trademobilenumber, String carstructrequire,
            String goodsweight, String goodsweightmax, String goodsvolume, String goodsvolumemax,
            String description, String level, String vaildtype, String carLengthrequire,
            String tradetelephonenumber, String needfresh, String invisible, String imei, String version,
            String channel, String reserved, String serialnumber, String timeconsume, LifecycleHandler callback) {
        super(handler);
        this.owner = owner;
        this.fromtown = fromtown;
        this.goodsname = goodsname;
        this.goodstype = goodstype;
        this.fromprovince = fromprovince;
        this.fromcity = fromcity;
        this.fromregion = fromregion;
        this.toprovince = toprovince;
        this.tocity = tocity;
        this.toregion = toregion;
        this.transportamount = transportamount;
        this.carlengthmin = carlengthmin;
        this.carlengthmax = carlengthmax;
        this.trademobilenumber = trademobilenumber;
        this.carstructrequire = carstructrequire;
        this.goodsweight = goodsweight;
        this.goodsweightmax = goodsweightmax;
        this.goodsvolume = goodsvolume;
        this.goodsvolumemax = goodsvolumemax;
        this.description = description;
        this.level = level;
        this.vaildtype = vaildtype;
        this.carLengthrequire = carLengthrequire;
        this.tradetelephonenumber = tradetelephonenumber;
        this.needfresh = needfresh;
        this.invisible = invisible;
        this.imei = imei;
        this.version = version;
        this.channel = channel;
        this.reserved = reserved;
        this.serialnumber = serialnumber;
        this.timeconsume = timeconsume;
        this.callback = callback;
    }

    @Override
    public void doInBackground() throws BusinessException {
        TradeErrorMsg result = owner.driverDataApi.publishGoodsSource(fromtown, goodsname, goodstype,
                fromprovince, fromcity, fromregion, toprovince, tocity, toregion, transportamount,
                carlengthmin, carlengthmax, trademobilenumber, carstructrequire, goodsweight, goodsweightmax,
                goodsvolume, goodsvolumemax, description, level, vaildtype, carLengthrequire,
                tradetelephonenumber, needfresh, invisible, imei, version, channel, reserved, serialnumber,
                timeconsume);
        callback.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }
}
