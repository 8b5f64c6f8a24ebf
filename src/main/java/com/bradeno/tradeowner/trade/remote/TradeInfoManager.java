/*
 * Wraps the endpoints for a goods owner's own listings: pages of active and published goods,
 * refresh, delete and action calls, call records, contacted vehicle teams, keyword search and
 * pre-deal reports. Each public method builds a parameter map, merges in the token and source
 * fields from buildCommonParams, sends it with OKHttpClientUtil, and fills a response entity
 * through ResponseParser. List results are then decorated in place. The append helpers compose a
 * short vehicle summary from length, structure and weight, and fillGoodsDisplay builds a goods
 * summary and a display time. The singleton keeps no state of its own.
 */
package com.bradeno.tradeowner.trade.remote;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfo;
import com.bradeno.tradeowner.trade.entity.GoodsTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.InputdateInfo;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfo;
import com.bradeno.tradeowner.trade.entity.MotorcadeTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.RecentContactTradeInfo;
import com.bradeno.tradeowner.trade.entity.RecentContactTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfo;
import com.bradeno.tradeowner.trade.entity.SearchTradeInfoMsg;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.tradeowner.trade.interf.TradeMessageService;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeInfoManager implements TradeMessageService {

    private TradeInfoManager() {
    }

    public static TradeInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public GoodsTradeInfoMsg getGoodsTradeMsg(int pageIndex) throws BusinessException {
        // displayType 0 makes fillGoodsDisplay format the overtime field as the display time.
        return requestGoodsTradePage(ApiUrls.goodsSourceInPublishUrl, pageIndex, 0);
    }

    @Override
    public GoodsTradeInfoMsg getGoodsTradeMsgByPage(int pageIndex) throws BusinessException {
        // displayType 1 formats the update date's time instead.
        return requestGoodsTradePage(ApiUrls.publishedGoodsSourceListUrl, pageIndex, 1);
    }

    @Override
    public BaseResponse2 confirmTrade(String goodssourceid, String onlycode) throws BusinessException {
        // Shares requestTradeAction with cancelTrade and queryTradeResult; only the endpoint
        // differs.
        return requestTradeAction(ApiUrls.refreshGoodsSourceUrl, goodssourceid, onlycode);
    }

    @NonNull
    private BaseResponse2 requestTradeAction(String url, String goodssourceid, String onlycode) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodssourceid", goodssourceid);
        params.put("onlycode", onlycode);
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(url, params);
        BaseResponse2 baseResponse = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse, result);
        if (baseResponse.isSuccess()) {
            return baseResponse;
        } else {
            // A failure with a server message throws that message under code 1002. An empty
            // message falls through to the fixed fallback below.
            if (!TextUtils.isEmpty(baseResponse.getMsg())) {
                throw new BusinessException(1002, baseResponse.getMsg());
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public BaseResponse2 cancelTrade(String goodssourceid, String onlycode) throws BusinessException {
        return requestTradeAction(ApiUrls.deleteGoodsSourceUrl, goodssourceid, onlycode);
    }

    @Override
    public BaseResponse2 queryTradeResult(String goodssourceid, String onlycode) throws BusinessException {
        return requestTradeAction(ApiUrls.goodsSourceActionUrl, goodssourceid, onlycode);
    }

    @Override
    public TradeErrorMsg reportTradeFailure(String goodssourceid, String onlycode) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodssourceid", goodssourceid);
        params.put("onlycode", onlycode);
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.rePublishGoodsSourceUrl, params);
        TradeErrorMsg errorMsg = new TradeErrorMsg();
        ResponseParser.parseResponse(errorMsg, result);
        return errorMsg;
    }

    private GoodsTradeInfoMsg requestGoodsTradePage(String url, int pageIndex, int displayType) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 10, and pageIndex is sent unchanged as the skip value, so the
        // caller decides whether it counts items or pages.
        params.put("pagesize", "10");
        params.put("skipcount", pageIndex + "");
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(url, params);
        GoodsTradeInfoMsg goodsTradeInfoMsg = new GoodsTradeInfoMsg();
        ResponseParser.parseResponse(goodsTradeInfoMsg, result);
        if (goodsTradeInfoMsg.isSuccess()) {
            List<GoodsTradeInfo> goodsTradeInfoList = goodsTradeInfoMsg.getData();
            // Decoration runs only on success. fillGoodsDisplay tolerates a null list.
            fillGoodsDisplay(goodsTradeInfoList, displayType);
            return goodsTradeInfoMsg;
        } else {
            if (!TextUtils.isEmpty(goodsTradeInfoMsg.getMsg())) {
                throw new BusinessException(1002, goodsTradeInfoMsg.getMsg());
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public RecentContactTradeInfoMsg getRecentContactMsg(String onlycode, int skipcount) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", "10");
        // The onlycode argument is sent under the goodssourceid key.
        params.put("goodssourceid", onlycode);
        params.put("skipcount", skipcount + "");
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.callRecordPageListUrl, params);
        RecentContactTradeInfoMsg recentContactTradeInfoMsg = new RecentContactTradeInfoMsg();
        ResponseParser.parseResponse(recentContactTradeInfoMsg, result);
        if (recentContactTradeInfoMsg.isSuccess()) {
            List<RecentContactTradeInfo> recentContactTradeInfoList = recentContactTradeInfoMsg.getData();
            if (recentContactTradeInfoList != null && recentContactTradeInfoList.size() > 0) {
                for (RecentContactTradeInfo recentContactTradeInfo : recentContactTradeInfoList) {
                    // Each record's summary is rebuilt from empty. For example, carlong "9600",
                    // carstruct "X" and cardragmass "15000" give "9.6米，X，15吨" after the trailing
                    // comma is cut.
                    String carlong = recentContactTradeInfo.getCarlong();
                    String goodsMsg = "";
                    goodsMsg = appendLengthText(carlong, goodsMsg);
                    goodsMsg = appendCarStructText(recentContactTradeInfo.getCarstruct(), goodsMsg);
                    goodsMsg = appendWeightText(recentContactTradeInfo.getCardragmass(), goodsMsg);
                    goodsMsg = trimTrailingComma(goodsMsg);
                    recentContactTradeInfo.setGoodsMsg(goodsMsg);
                }
            }
            return recentContactTradeInfoMsg;
        } else {
            if (!TextUtils.isEmpty(recentContactTradeInfoMsg.getMsg())) {
                throw new BusinessException(1002, recentContactTradeInfoMsg.getMsg());
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public MotorcadeTradeInfoMsg getMotorcadeTradeMsg(int skipcount) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes camelCase pageSize and skipCount plus a fixed version value, unlike
        // the lowercase keys used elsewhere.
        params.put("pageSize", "10");
        params.put("skipCount", skipcount + "");
        params.put("version", "380");
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.contactCarTeamListUrl, params);
        MotorcadeTradeInfoMsg motorcadeTradeInfoMsg = new MotorcadeTradeInfoMsg();
        ResponseParser.parseResponse(motorcadeTradeInfoMsg, result);

        if (motorcadeTradeInfoMsg.isSuccess()) {
            List<MotorcadeTradeInfo> motorcadeTradeInfoList = motorcadeTradeInfoMsg.getData();
            if (motorcadeTradeInfoList != null && motorcadeTradeInfoList.size() > 0) {
                for (MotorcadeTradeInfo motorcadeTradeInfo : motorcadeTradeInfoList) {
                    String goodsMsg = "";
                    String carlong = motorcadeTradeInfo.getCarlong();
                    goodsMsg = appendLengthText(carlong, goodsMsg);
                    goodsMsg = appendCarStructText(motorcadeTradeInfo.getCarstruct(), goodsMsg);
                    goodsMsg = appendWeightText(motorcadeTradeInfo.getCardragmass(), goodsMsg);
                    goodsMsg = trimTrailingComma(goodsMsg);
                    motorcadeTradeInfo.setGoodsMsg(goodsMsg);
                }
            }
            return motorcadeTradeInfoMsg;
        } else {
            if (!TextUtils.isEmpty(motorcadeTradeInfoMsg.getMsg())) {
                throw new BusinessException(1002, motorcadeTradeInfoMsg.getMsg());
            }
        }

        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public SearchTradeInfoMsg getSearchTradeMsg(String keywords) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("keywords", keywords);
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.partyPermissionByKeywordsUrl, params);
        SearchTradeInfoMsg searchTradeInfoMsg = new SearchTradeInfoMsg();
        ResponseParser.parseResponse(searchTradeInfoMsg, result);
        if (searchTradeInfoMsg.isSuccess()) {
            // Search returns one object, not a list. Its length and weight come from the
            // effective-length and verified-load fields but pass through the same helpers.
            SearchTradeInfo searchTradeInfo = searchTradeInfoMsg.getData();
            if (searchTradeInfo != null) {
                String goodsMsg = "";
                String carlong = searchTradeInfo.getCareffectivelength();
                goodsMsg = appendLengthText(carlong, goodsMsg);
                goodsMsg = appendCarStructText(searchTradeInfo.getCarstruct(), goodsMsg);
                goodsMsg = appendWeightText(searchTradeInfo.getCarverificationloadquality(), goodsMsg);
                goodsMsg = trimTrailingComma(goodsMsg);
                searchTradeInfo.setGoodsMsg(goodsMsg);
            }
            return searchTradeInfoMsg;
        } else {
            if (!TextUtils.isEmpty(searchTradeInfoMsg.getMsg())) {
                throw new BusinessException(1002, searchTradeInfoMsg.getMsg());
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public TradeErrorMsg reportTradeError(String informationamount, String goodssourceid, String driverpartyid, String transportationamount, String onlycode) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("goodssourceid", goodssourceid);
        params.put("informationamount", informationamount);
        params.put("driverpartyid", driverpartyid);
        params.put("transportationamount", transportationamount);
        params.put("onlycode", onlycode);
        // latLng is read as latitude and longitude joined by a hyphen. With nothing stored, both
        // are sent as empty strings.
        String latlng = SaveDataGlobal.getString("latLng", null);
        String[] split = {"", ""};
        if (latlng != null) {
            split = latlng.split("-");
        }
        params.put("latitude", split[0]);
        params.put("longitude", split[1]);
        params.putAll(buildCommonParams());
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.ownerPreDealUrl, params);
        TradeErrorMsg errorMsg = new TradeErrorMsg();
        ResponseParser.parseResponse(errorMsg, result);
        // As with reportTradeFailure, the entity is returned without checking success.
        return errorMsg;
    }

    /**
     * Same four fields as the helper in GoodsSourceManager, in a new map on each call.
     */
    private HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("callback", "jsonp");
        return params;
    }

    /**
     * Skips empty and 不限 values. Otherwise the text is read as a number, divided by 1000 and
     * printed with at most one decimal, so "9600" becomes "9.6米，". A value whose strToDouble
     * result is 0 adds nothing.
     */
    private String appendLengthText(String carlong, String goodsMsg) {
        if (!(TextUtils.isEmpty(carlong) || "不限".equals(carlong))) {
            double carlong2 = AppUtil.strToDouble(carlong) / 1000;
            if (carlong2 != 0) {
                String s = new DecimalFormat("#.#").format(carlong2);
                if (s.endsWith(".0")) {
                    // Drops a trailing ".0" so whole numbers print without a decimal.
                    s = s.substring(0, s.length() - 2);
                }
                goodsMsg += s + "米，";
            }
        }
        return goodsMsg;
    }

    /**
     * Appends the structure text verbatim with a full-width comma, skipping empty and 不限.
     */
    private String appendCarStructText(String carstruct, String goodsMsg) {
        if (!TextUtils.isEmpty(carstruct) && !"不限".equals(carstruct)) {
            goodsMsg += carstruct + "，";
        }
        return goodsMsg;
    }

    /**
     * Same conversion as appendLengthText but with the 吨 suffix, so "15000" becomes "15吨，".
     */
    private String appendWeightText(String weight, String goodsMsg) {
        if (!TextUtils.isEmpty(weight) && !"不限".equals(weight)) {
            double weight2 = AppUtil.strToDouble(weight) / 1000;
            if (weight2 != 0) {
                String s = new DecimalFormat("#.#").format(weight2);
                if (s.endsWith(".0")) {
                    s = s.substring(0, s.length() - 2);
                }
                goodsMsg += s + "吨，";
            }
        }
        return goodsMsg;
    }

    /**
     * Removes one trailing full-width comma left by the last append. An empty string is returned
     * unchanged.
     */
    private String trimTrailingComma(String goodsMsg) {
        if (goodsMsg.endsWith("，")) {
            goodsMsg = goodsMsg.substring(0, goodsMsg.length() - 1);
        }
        return goodsMsg;
    }

    /**
     * Rewrites each item's goods summary and expire time in place. identity 0 formats overtime, 1
     * formats the update date's time, and any other value sets an empty time.
     */
    private void fillGoodsDisplay(List<GoodsTradeInfo> goodsTradeInfos, int identity) {
        if (goodsTradeInfos != null) {
            String goodsMsg = "";
            String displayTime = "";
            for (GoodsTradeInfo goodsTradeInfo : goodsTradeInfos) {
                String goodsname = goodsTradeInfo.getGoodsname();
                String goodstype = goodsTradeInfo.getGoodstype();
                String goodsweight = goodsTradeInfo.getGoodsweight();
                String goodsweightmax = goodsTradeInfo.getGoodsweightmax();
                String goodsvolume = goodsTradeInfo.getGoodsvolume();
                String goodsvolumemax = goodsTradeInfo.getGoodsvolumemax();
                String carlengthrequire = goodsTradeInfo.getCarlengthrequire();
                String carstructrequire = goodsTradeInfo.getCarstructrequire();
                String description = goodsTradeInfo.getDescription();

                //货物信息组合
                if (!TextUtils.isEmpty(goodsname)) {
                    goodsMsg += goodsname + "，";
                } else if (!TextUtils.isEmpty(goodstype)) {
                    goodsMsg += goodstype + "，";
                }

                // Weight and volume print as a range when a max is present. For example, weight
                // "10" with max "20" gives "10-20吨，", and volume "30" alone gives "30方，".
                if (!TextUtils.isEmpty(goodsweight)) {
                    goodsMsg += goodsweight;
                    if (!TextUtils.isEmpty(goodsweightmax)) {
                        goodsMsg += "-" + goodsweightmax + "吨，";
                    } else {
                        goodsMsg += "吨，";
                    }
                }

                if (!TextUtils.isEmpty(goodsvolume)) {
                    goodsMsg += goodsvolume;
                    if (!TextUtils.isEmpty(goodsvolumemax)) {
                        goodsMsg += "-" + goodsvolumemax + "方，";
                    } else {
                        goodsMsg += "方，";
                    }
                }

                if (!TextUtils.isEmpty(carlengthrequire)) {
                    if (!"不限".equals(carlengthrequire)) {
                        goodsMsg += carlengthrequire + "，";
                    }
                }
                if (!TextUtils.isEmpty(carstructrequire)) {
                    if (!"不限".equals(carstructrequire)) {
                        goodsMsg += carstructrequire + "，";
                    }
                }
                if (!TextUtils.isEmpty(description)) {
                    // The description is appended without a comma, so the trim below only removes
                    // a comma when the description is empty.
                    goodsMsg += description;
                }
                if (goodsMsg.endsWith("，")) {
                    goodsMsg = goodsMsg.substring(0, goodsMsg.length() - 1);
                }

                goodsTradeInfo.setGoodsMsg(goodsMsg);
                // Both accumulators are reset per item, so text never carries over to the next
                // entry.
                goodsMsg = "";

                //时间组合
                if (identity == 0) {
                    String overtime = goodsTradeInfo.getOvertime();
                    // With an empty overtime, the raw value is kept as the display time.
                    displayTime = overtime;
                    if (!TextUtils.isEmpty(overtime)) {
                        displayTime = DateAction.showExpireTime(0, AppUtil.strToLong(overtime));
                    }
                } else if (identity == 1) {
                    InputdateInfo inputdateInfo = goodsTradeInfo.getUpdatedate();
                    if (inputdateInfo != null) {
                        String time = inputdateInfo.getTime();
                        if (!TextUtils.isEmpty(time)) {
                            // A missing update date or an empty time leaves the display time
                            // empty.
                            displayTime = DateAction.showExpireTime(0, AppUtil.strToLong(time));
                        }
                    }
                }
                goodsTradeInfo.setExpireTime(displayTime);
                displayTime = "";
            }
        }
    }

    /**
     * Holder idiom: the instance is created once, when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static TradeInfoManager INSTANCE = new TradeInfoManager();
    }
}
