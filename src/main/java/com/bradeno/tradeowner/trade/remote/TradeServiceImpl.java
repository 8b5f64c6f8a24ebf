/*
 * Implements DriverDataApi as the network and local-storage layer for goods sources, trades,
 * complaints and freight payment. The local methods delegate to the LocalStore singleton. Each
 * remote method builds a string map of request fields plus the shared datasource, app_stoken and
 * callback=jsonp fields and sends it through OKHttpClientUtil. Most of them turn the reply's
 * result and msg fields into a value or a BusinessException. Photo upload differs: it compresses
 * images and hands a FilteredDataCallback to a queued post. The three payment-posting calls share
 * the latitude and longitude fields, which loadLatLng refreshes from a saved location string
 * before each request.
 */
package com.bradeno.tradeowner.trade.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.img.BitmapHelper;
import com.bradeno.baselib.utils.BitmapAction;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.ComplaintDetailEntity;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesItemBean;
import com.bradeno.tradeowner.trade.entity.DeliveryFeesListBean;
import com.bradeno.tradeowner.trade.entity.DriverEvaluate;
import com.bradeno.tradeowner.trade.entity.DriverEvaluateObj;
import com.bradeno.tradeowner.trade.entity.MainCounts;
import com.bradeno.tradeowner.trade.entity.MainCountsDetail;
import com.bradeno.tradeowner.trade.entity.PayEntity;
import com.bradeno.tradeowner.trade.entity.PayEntityList;
import com.bradeno.tradeowner.trade.entity.PublicGoodsDetailInfo;
import com.bradeno.tradeowner.trade.entity.PublicGoodsDetailInfoObject;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntity;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntityObj;
import com.bradeno.tradeowner.trade.interf.DriverDataApi;
import com.bradeno.tradeowner.trade.interf.ErrorReceiver;
import bradeno.com.database.LocalStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state apart from the two coordinate fields and the Gson instance; every
 * other method builds a fresh parameter map, so separate calls share only those fields.
 */
public class TradeServiceImpl implements DriverDataApi {

    /**
     * Used only by getComplaintDetail, to map the nested data string onto ComplaintDetailEntity.
     */
    private Gson gson = new Gson();
    /**
     * Coordinates sent with the payment requests. They start empty and are replaced only when
     * loadLatLng finds a saved location, so a missing saved value leaves the earlier or empty
     * values in place.
     */
    private String latitude = "";
    private String longitude = "";



    @Override
    public List<String> loadStringList(Context context, String type) {
        // Reads goods-type entries of the given type from the LocalStore singleton; the context
        // argument is not used.
        return LocalStore.getInstance().getGoodsTypes(type);
    }

    @Override
    public void saveStrings(Context context, String typeId, String typeName, String type) {
        // Stores one goods type under typeId and typeName for the given type; loadStringList is
        // the matching read.
        LocalStore.getInstance().saveGoodsType(typeId,typeName,type);
    }


    @Override
    public List<String> loadHistoryList(Context context, String type) {
        // Reads history tips of the given type; saveHistory writes them as name, title and time.
        return LocalStore.getInstance().getCommonTips(type);
    }

    @Override
    public void saveHistory(Context context, String name, String title, String time) {
        LocalStore.getInstance().saveCommonTip(name,title,time);
    }

    @Override
    public DriverEvaluate getDriverEvaluate(String partyId) throws BusinessException {
        // Fetches credit statistics for the given party id, with the caller's token taken from
        // BradenoCommUtil.
        Map<String, String> map = new HashMap<>();
        map.put("topartyid", partyId);
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("callback", "jsonp");
        map.put("sourcecode", "0103010101");
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.creditStatisticsUrl, map);
        DriverEvaluate driverEvaluate = null;
        // An empty reply returns null rather than throwing, so callers must handle a null
        // evaluation. A reply whose result is not success, or that carries no data, throws code
        // 1002 with the server message.
        if (!TextUtils.isEmpty(data)) {
            // The request asks for callback=jsonp, and the reply goes through
            // StringTools.jsonSubstring before ResponseParser fills the holder object.
            data = StringTools.jsonSubstring(data);
            DriverEvaluateObj driverEvaluateObj = new DriverEvaluateObj();
            ResponseParser.parseResponse(driverEvaluateObj, data);
            if (!"success".equals(driverEvaluateObj.getResult()) || driverEvaluateObj.getData() == null) {
                throw new BusinessException(1002, driverEvaluateObj.getMsg());
            }
            driverEvaluate = driverEvaluateObj.getData();
        }
        return driverEvaluate;
    }

    @Override
    public boolean updateGoodsSource(String fromtown, String goodssourceid, String goodsname, String goodstype, String fromprovince, String fromcity,
                                     String fromregion, String toprovince, String tocity, String toregion, String transportamount,
                                     String carlengthmin, String carlengthmax, String trademobilenumber, String carstructrequire, String goodsweight,
                                     String goodsweightmax, String goodsvolume, String goodsvolumemax, String description, String level,
                                     String vaildtype, String carLengthrequire, String onlycode, String tradetelephonenumber, String needfresh, String invisible) throws BusinessException {
        // Sends every field of the edited goods source, identified by goodssourceid and onlycode.
        // Keys such as carLengthrequire and vaildtype are sent exactly as spelled, the same keys
        // publishGoodsSource uses.
        Map<String, String> map = new HashMap<>();
        map.put("goodssourceid", goodssourceid);
        map.put("goodsname", goodsname);
        map.put("goodstype", goodstype);
        map.put("fromprovince", fromprovince);
        map.put("transportamount", transportamount);
        map.put("fromcity", fromcity);
        map.put("fromregion", fromregion);
        map.put("toprovince", toprovince);
        map.put("tocity", tocity);
        map.put("toregion", toregion);
        map.put("carlengthmin", carlengthmin);
        map.put("carlengthmax", carlengthmax);
        map.put("trademobilenumber", trademobilenumber);
        map.put("carstructrequire", carstructrequire);
        map.put("goodsweight", goodsweight);
        map.put("goodsweightmax", goodsweightmax);
        map.put("goodsvolume", goodsvolume);
        map.put("goodsvolumemax", goodsvolumemax);
        map.put("description", description);
        map.put("level", level);
        map.put("vaildtype", vaildtype);
        map.put("carLengthrequire", carLengthrequire);
        map.put("onlycode", onlycode);
        map.put("tradetelephonenumber", tradetelephonenumber);
        map.put("needfresh", needfresh);
        map.put("invisible", invisible);
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("callback", "jsonp");
        map.put("fromtown", fromtown);
        String update_datas = OKHttpClientUtil.getHttpClientRequest(ApiUrls.updateGoodsSourceUrl, map);
        // Returns false only when the reply is empty. A non-success result throws with the server
        // msg, and success returns true.
        boolean flag = false;
        if (!TextUtils.isEmpty(update_datas)) {
            update_datas = StringTools.jsonSubstring(update_datas);
            JSONObject jsonObject = JsonUtil.convertJsonObj(update_datas);
            String result = JsonUtil.getStr(jsonObject, "result");
            String msg = JsonUtil.getStr(jsonObject, "msg");
            if (!"success".equals(result)) {
                throw new BusinessException(1002, msg);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public TradeErrorMsg publishGoodsSource(String fromtown, String goodsname, String goodstype, String fromprovince, String fromcity, String fromregion,
                                            String toprovince, String tocity, String toregion, String transportamount, String carlengthmin,
                                            String carlengthmax, String trademobilenumber, String carstructrequire, String goodsweight,
                                            String goodsweightmax, String goodsvolume, String goodsvolumemax, String description,
                                            String level, String vaildtype, String carLengthrequire, String tradetelephonenumber,
                                            String needfresh, String invisible, String imei, String version, String channel, String
                                                    reserved, String serialnumber, String timeconsume) throws BusinessException {
        // The owner's party id comes from BradenoCommUtil rather than from a parameter. Fixed
        // operator and sourcecode values are added alongside the device fields imei, version,
        // channel, serialnumber and timeconsume.
        Map<String, String> map = new HashMap<>();
        map.put("frompartyid", BradenoCommUtil.getPartyId());
        map.put("goodsname", goodsname);
        map.put("goodstype", goodstype);
        map.put("fromprovince", fromprovince);
        map.put("transportamount", transportamount);
        map.put("fromcity", fromcity);
        map.put("fromregion", fromregion);
        map.put("toprovince", toprovince);
        map.put("tocity", tocity);
        map.put("toregion", toregion);
        map.put("carlengthmin", carlengthmin);
        map.put("carlengthmax", carlengthmax);
        map.put("trademobilenumber", trademobilenumber);
        map.put("carstructrequire", carstructrequire);
        map.put("goodsweight", goodsweight);
        map.put("goodsweightmax", goodsweightmax);
        map.put("goodsvolume", goodsvolume);
        map.put("goodsvolumemax", goodsvolumemax);
        map.put("description", description);
        map.put("level", level);
        map.put("vaildtype", vaildtype);
        map.put("carLengthrequire", carLengthrequire);
        map.put("tradetelephonenumber", tradetelephonenumber);
        map.put("needfresh", needfresh);
        map.put("invisible", invisible);
        map.put("imei", imei);
        map.put("version", version);
        map.put("channel", channel);
        map.put("serialnumber", serialnumber);
        map.put("timeconsume", timeconsume);
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("callback", "jsonp");
        map.put("sourcecode", "0103010101");
        map.put("operator", "admin");
        map.put("fromtown", fromtown);
        // Unlike most calls here, the raw reply is neither checked for emptiness nor passed
        // through jsonSubstring. It goes straight to ResponseParser, and the TradeErrorMsg is
        // returned whatever it holds, so callers inspect it to learn the outcome.
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.publishGoodsSourceUrl, map);
        TradeErrorMsg msg = new TradeErrorMsg();
        ResponseParser.parseResponse(msg, data);
        return msg;
    }

    @Override
    public void registerListener(String complaintPhotoPaths, ErrorReceiver receiver) throws BusinessException {
        // Starts as an empty array, so the upload call gets a non-null array even when no bitmap
        // could be decoded.
        String compressedPaths[] = new String[0];
        // Example: "a.jpg,b.jpg" yields two original paths and a two-slot newPaths array, which is
        // handed to SaveImage together with each index.
        String originalPaths[] = complaintPhotoPaths.split(",");
        String newPaths[] = new String[originalPaths.length];
		for (int i = 0; i < originalPaths.length; i++) {
			String fileName = originalPaths[i];
			// Each image is scaled through BitmapHelper with a fixed length of 480. A null or
			// recycled bitmap is skipped, so that photo leads to no SaveImage call.
			Bitmap bitmap = BitmapHelper.getInstance().createFixLengthBitmap(originalPaths[i], 480);
			if (bitmap != null && !bitmap.isRecycled()) {
				// compressedPaths is reassigned on every successful save, so the array that gets
				// uploaded is the one returned for the last saved image.
				compressedPaths = BitmapAction.SaveImage(bitmap, fileName, newPaths, i);
			}
		}

		Map<String, String> map = new HashMap<>();
        map.put("callback", "jsonp");
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        // The callback wraps this service and the receiver. This method returns nothing, so upload
        // results can only reach the caller through the receiver.
        FilteredDataCallback callback = new FilteredDataCallback(this, receiver);
        OKHttpClientUtil.postCmplainMessageEnQueue(1, ApiUrls.uploadImageUrl, map, compressedPaths, callback);
    }

    @Override
    public String checkSixStrings(String tradenumber, String topartyid, String complainttype, String complaintcontent,
                                String emergencylevel, String imgurls) throws BusinessException {
        // Submits a complaint against the other party of the trade, with the complaint type,
        // content, emergency level and image URLs as given.
        Map<String, String> map = new HashMap<>();
        map.put("tradenumber", tradenumber);
        map.put("topartyid", topartyid);
        map.put("complainttype", complainttype);
        map.put("complaintcontent", complaintcontent);
        map.put("emergencylevel", emergencylevel);
        map.put("imgurls", imgurls);
        map.put("datasource", AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("sourcecode", "0103010101");
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.saveComplainUrl, map);
        // Three outcomes. Success returns a fixed "saved" text. A non-success result throws with
        // the server msg. An empty reply or a JSONException falls through to the final
        // network-error exception.
        if (!TextUtils.isEmpty(data)) {
            data = StringTools.jsonSubstring(data);
            try {
                JSONObject json = new JSONObject(data);
                String result = json.optString("result");
                String msg = json.optString("msg");
                if (!"success".equals(result)) {
                    throw new BusinessException(1002, msg);
                } else {
                    return "保存成功";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public ComplaintDetailEntity getComplaintDetail(String tradeNumber) throws BusinessException {
        // Loads the complaint recorded for one trade number.
        Map<String, String> map = new HashMap<>();
        map.put("datasource", AppConstants.adAppSource);
        map.put("callback", "jsonp");
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("sourcecode", "0103010101");
        map.put("tradenumber", tradeNumber);
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.complainDetailUrl, map);
        // An empty reply throws the network error. On success, data mapped by Gson is returned,
        // and data that maps to null throws with msg. A non-success result or a JSONException
        // returns null without throwing.
        if (!TextUtils.isEmpty(data)) {
            data = StringTools.jsonSubstring(data);
            try {
                JSONObject json = new JSONObject(data);
                String result = json.optString("result");
                String msg = json.optString("msg");
                if ("success".equals(result)) {
                    String dataProp = "data";
                    // optString turns a nested data object into its JSON text, which Gson then
                    // parses again. A missing field gives an empty string, which Gson maps to
                    // null.
                    String data1 = json.optString(dataProp);
                    ComplaintDetailEntity complaint = gson.fromJson(data1, ComplaintDetailEntity.class);
                    if (complaint == null) {
                        throw new BusinessException(1002, msg);
                    }
                    return complaint;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            throw new BusinessException(1002, "网络异常");
        }
        return null;
    }

    @Override
    public PublicGoodsDetailInfo getPublicGoodsDetail(String goodssourceid, String onlycode) throws BusinessException {
        // Loads one published goods source by goodssourceid and onlycode.
        Map<String, String> map = new HashMap<>();
        map.put("goodssourceid", goodssourceid);
        map.put("onlycode", onlycode);
        map.put("datasource", AppConstants.adAppSource);
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("callback", "jsonp");
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.getGoodsSourceUrl, map);
        if (!TextUtils.isEmpty(data)) {
            data = StringTools.jsonSubstring(data);
            PublicGoodsDetailInfoObject publicGoodsDetailInfoObject = new PublicGoodsDetailInfoObject();
            ResponseParser.parseResponse(publicGoodsDetailInfoObject, data);
            // The holder's isSuccess decides the outcome. On success, data is returned even when
            // it is null, while an empty reply throws the network-error exception.
            if (!publicGoodsDetailInfoObject.isSuccess()) {
                throw new BusinessException(1002, publicGoodsDetailInfoObject.getMsg());
            }
            return publicGoodsDetailInfoObject.getData();
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public boolean checkBoolean(String tradeid, String tradenumber, String longitude, String latitude) throws BusinessException {
        // Cancels a trade. The longitude and latitude parameters shadow the fields, so the values
        // cached by loadLatLng are not used here. Note the parameter order: longitude, then
        // latitude.
        Map<String, String> map = new HashMap<>();
        map.put("tradeid", tradeid);
        map.put("tradenumber", tradenumber);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("callback", "jsonp");
        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("app_stoken", BradenoCommUtil.getToken());
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.cancelTradeUrl, map);
        if (!TextUtils.isEmpty(data)) {
            data = StringTools.jsonSubstring(data);
            BaseResponse2 response = new BaseResponse2();
            ResponseParser.parseResponse(response, data);
            if (!response.isSuccess()) {
                throw new BusinessException(1002, response.getMsg());
            }
            // Never returns false: success gives true, and every other case throws.
            return true;
        }
        throw new BusinessException(1002, "网络异常");
    }

    /**
     * 获取运单详情
     */
    @Override
    public WaybillDetailEntity getWaybillDetail(String tradeid, String tradenumber) throws BusinessException {
        Map<String, String> map = new HashMap<>();
        map.put("tradeid", tradeid);
        map.put("tradenumber", tradenumber);
        map.put("callback", "jsonp");

        map.put("datasource", AppConstants.adAppSource);
        map.put("sourcecode", "0103010101");
        map.put("app_stoken", BradenoCommUtil.getToken());
        // An empty reply returns null. A non-empty reply without data throws with the server
        // message, whatever its result field says.
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeDetail20160911Url, map);
        WaybillDetailEntity data = null;
        if (!TextUtils.isEmpty(result)) {
            result = StringTools.jsonSubstring(result);
            WaybillDetailEntityObj waybillDetailEntityObj = new WaybillDetailEntityObj();
            ResponseParser.parseResponse(waybillDetailEntityObj, result);
            data = waybillDetailEntityObj.getData();
            if (data == null) {
                throw new BusinessException(1002, waybillDetailEntityObj.getMsg());
            }
        }
        return data;
    }

    /**
     * 撤消投诉
     */
    @Override
    public String[] fetchStringArray(String orderdatacomplaintid, String tradenumber, String cancelclassify) throws BusinessException {
        // On success the two slots hold the server msg and the data's newdate value, in that
        // order.
        String arr[] = new String[2];
        Map<String, String> params = new HashMap<>();
        params.put("orderdatacomplaintid", orderdatacomplaintid);
        params.put("tradenumber", tradenumber);
        params.put("cancelclassify", cancelclassify);
        params.put("callback", "jsonp");
        params.put("datasource", AppConstants.adAppSource);
        params.put("app_stoken", BradenoCommUtil.getToken());
        String data = OKHttpClientUtil.getHttpClientRequest(ApiUrls.revocationComplaintUrl, params);
        // This reply is parsed directly, without jsonSubstring. A failure with a non-empty msg
        // throws code 2 rather than 1002. A failure with an empty msg, or a JSONException, returns
        // null. An empty reply throws the network error.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                String result = json.optString("result");
                String msg = json.optString("msg");
                if ("success".equals(result)) {
                    String data1 = json.optString("data");
                    // data must itself be a JSON object. If the field is absent, optString gives
                    // an empty string, this constructor throws JSONException, and the method ends
                    // by returning null.
                    JSONObject object = new JSONObject(data1);
                    String newdate = object.optString("newdate");  //最新时间
                    arr[0] = msg;
                    arr[1] = newdate;
                    return arr;
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        throw new BusinessException(2, msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        return null;
    }

    /**
     * 获取交易数量
     */
    @Override
    public MainCountsDetail getMainCounts() throws BusinessException {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("callback", "jsonp");
        paramsMap.put("datasource", AppConstants.adAppSource);
        paramsMap.put("app_stoken", BradenoCommUtil.getToken());
        paramsMap.put("sourcecode", "0103010101");

        // The reply goes to ResponseParser with no emptiness check and no jsonSubstring. Any
        // non-success outcome is reported with the generic retry message, not the server's msg.
        String jsonData = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeStaticByPartyIdUrl, paramsMap);
        MainCounts dto = new MainCounts();
        ResponseParser.parseResponse(dto, jsonData);
        if (!dto.isSuccess()) {
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        // The parsed data is returned without a null check.
        return dto.getData();
    }

    /**
     * 获取当前位置
     */
    @Override
    public String[] getLocalArray() {
        // Reads the saved location string from SaveDataGlobal, or an empty string when nothing was
        // saved.
        String result = SaveDataGlobal.getString("baidu_latlng", "");
        if (!TextUtils.isEmpty(result)) {
            // Splits on hyphens, so a stored "12.5-45.25" gives ["12.5", "45.25"]. loadLatLng then
            // treats the first part as latitude and the second as longitude.
            String[] split = result.split("-");
            // The length check matters for a value made only of hyphens, which splits into an
            // empty array and falls through to the null return.
            if (split != null && split.length > 0) {
                return split;
            }
        }
        return null;
    }

    /**
     * 加载当前位置
     */
    private void loadLatLng() {
        // Requires the stored value to split into at least two parts, because index 1 is read
        // whenever the array is non-null.
        String[] latlng = getLocalArray();
        if (latlng != null) {
            // The fields are written only here, so values from an earlier successful read stay in
            // place when nothing is stored now.
            latitude = latlng[0];
            longitude = latlng[1];
        }
    }

    /**
     * 获取预消费状态
     */
    @Override
    public String fetchTextById(String tradeid) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        // Adds app_stoken, callback and datasource from buildCommonParams; no sourcecode is sent
        // with this request.
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.hasTransportationAmountPrepareConsumedUrl, params);
        // Returns the data object's hasPrepareConsume text on success and throws with msg on a
        // non-success result. It returns null for an empty reply or a JSONException, such as a
        // data field that is not an object.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultStr = jsonObject.optString("result");
                String msg = jsonObject.optString("msg");
                if (!"success".equals(resultStr)) {
                    throw new BusinessException(1002, msg);
                } else {
                    String data = jsonObject.optString("data");
                    JSONObject object = new JSONObject(data);
                    String hasPrepareConsume = object.optString("hasPrepareConsume");  // 预消费标志
                    return hasPrepareConsume;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 预消费
     */
    @Override
    public String fetchTextByThree(String tradeid, String tradenumber, String amount)
            throws BusinessException {
        // Refreshes the cached coordinates before they are copied into the request.
        loadLatLng();
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        params.put("tradenumber", tradenumber);
        params.put("amount", amount);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sourcecode", "0103010101");
        params.putAll(buildCommonParams());
        String result = null;
        // Exceptions from the POST are printed and swallowed, leaving result null, which ends in
        // the network-error exception below. Transport failures and malformed JSON therefore
        // surface with that same message.
        try {
            result = OKHttpClientUtil.postHttpClientRequest(ApiUrls.prePayTransportationAmountUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultStr = jsonObject.optString("result");
                String msg = jsonObject.optString("msg");
                if (!"success".equals(resultStr)) {
                    throw new BusinessException(1002, msg);
                } else {
                    // On success the server's msg is returned as the result text.
                    return msg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new BusinessException(1002, "网络异常，请稍后重试");
    }

    @Override
    public String querySixStrings(String tradeid, String tradenumber, String amount, String payAmount, String discountAmount,
                                 String voucherID) throws BusinessException {
        // Follows the same flow as fetchTextByThree and posts to the same prepay endpoint, adding
        // payamount, discountamount and voucherid. The parameters are camel case, but the keys
        // sent are lower case.
        loadLatLng();
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        params.put("tradenumber", tradenumber);
        params.put("amount", amount);
        params.put("payamount", payAmount);
        params.put("discountamount", discountAmount);
        params.put("voucherid", voucherID);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sourcecode", "0103010101");
        params.putAll(buildCommonParams());
        String result = null;
        try {
            result = OKHttpClientUtil.postHttpClientRequest(ApiUrls.prePayTransportationAmountUrl, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultStr = jsonObject.optString("result");
                String msg = jsonObject.optString("msg");
                if (!"success".equals(resultStr)) {
                    throw new BusinessException(1002, msg);
                } else {
                    // Success returns the server msg. Every failure path ends in a
                    // BusinessException, never in null.
                    return msg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new BusinessException(1002, "网络异常，请稍后重试");
    }

    /**
     * 密码支付
     */
    @Override
    public String queryFourStrings(String tradeid, String tradenumber, String passwd, String hasPrepareConsume)
            throws BusinessException {
        loadLatLng();
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        params.put("tradenumber", tradenumber);
        params.put("passwd", passwd);
        // Sent under the same key, hasPrepareConsume, that fetchTextById reads from its reply.
        params.put("hasPrepareConsume", hasPrepareConsume);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sourcecode", "0103010101");
        params.putAll(buildCommonParams());
        String result = null;
        try {
            result = OKHttpClientUtil.postHttpClientRequest(ApiUrls.payTransportationAmountUrl, params);
            // Logs the full raw reply at error level under a fixed tag before it is parsed.
            Log.e("tester---", "data= " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultStr = jsonObject.optString("result");
                String msg = jsonObject.optString("msg");
                if (!"success".equals(resultStr)) {
                    throw new BusinessException(1002, msg);
                } else {
                    // Success returns a fixed "payment succeeded" text rather than the server msg.
                    return "支付成功";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        throw new BusinessException(1002, "网络异常，请稍后重试");
    }

    /**
     * 获取支付结果
     */
    @Override
    public String queryTwoStrings(String tradeid, String tradenumber) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        params.put("tradenumber", tradenumber);
        params.putAll(buildCommonParams());
        // Returns the data object's status text on success. An empty reply or a JSONException
        // returns null, and a non-success result throws with msg.
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.transportationAmountPayResultUrl, params);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String resultStr = jsonObject.optString("result");
                String msg = jsonObject.optString("msg");
                if (!"success".equals(resultStr)) {
                    throw new BusinessException(1002, msg);
                } else {
                    String data = jsonObject.optString("data");
                    JSONObject object = new JSONObject(data);
                    return object.optString("status");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 通用参数
     */
    private HashMap<String, String> buildCommonParams() {
        // Callers add these with putAll after their own fields, so these three keys override any
        // same-named key put earlier. The token here comes from PartyPrefs, while the other
        // methods use BradenoCommUtil.getToken().
        HashMap<String, String> param = new HashMap<>();
        param.put("app_stoken", PartyPrefs.getToken());
        param.put("callback", "jsonp");
        param.put("datasource", AppConstants.adAppSource);
        return param;
    }

    /**
     * 获取运费支付详情
     */
    @Override
    public PayEntity getPayEntity(String tradeid) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        // amountitem is fixed to the Chinese word for freight, so only that item type is
        // requested.
        params.put("amountitem", "运费");
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.tradeAmountListUrl, params);
        if (TextUtils.isEmpty(result)) {
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        PayEntityList payEntityList = new PayEntityList();
        ResponseParser.parseResponse(payEntityList, result);
        // Only the first entry of a successful, non-empty list is returned. An empty list, missing
        // data or a non-success result all throw with the server msg.
        if ("success".equals(payEntityList.getResult())) {
            List<PayEntity> list = payEntityList.getData();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        throw new BusinessException(1002, payEntityList.getMsg());
    }

    /**
     * 获取优惠劵列表
     */
    @Override
    public List<DeliveryFeesItemBean> getDeliveryFees(String transportmount) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        // giftType is fixed to Vouchers, and tradeAmount carries the freight amount passed in.
        params.put("giftType", "Vouchers");
        params.put("tradeAmount", transportmount);
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.voucherListUrl, params);
        if (TextUtils.isEmpty(result)) {
            throw new BusinessException(1002, "网络异常，请稍后重试");
        }
        DeliveryFeesListBean listBean = new DeliveryFeesListBean();
        ResponseParser.parseResponse(listBean, result);
        List<DeliveryFeesItemBean> data = listBean.getData();
        // Success is judged only by data being non-null; the result field is not consulted, and an
        // empty list is returned as it is.
        if (data == null) {
            throw new BusinessException(1002, listBean.getMsg());
        }
        return data;
    }

}
