/*
 * Fetches freight goods listings from a remote endpoint, filtered by origin, destination, vehicle
 * length and vehicle structure, and tracks which listings the current party has already read. The
 * singleton holds the filter, a page counter and an id-keyed cache, and every caller of
 * getInstance shares them. The set*Filter methods mark the filter changed, so the next
 * getGoodsListByType restarts from the first page. Each fetched item is cached and tagged from the
 * local read store, and removeGoods later uses that cache to mark an item read both in memory and
 * in the store.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.util.ResponseParser;
import com.bradeno.tradeowner.trade.entity.BaseResponse2;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsInfo;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsObj;
import com.bradeno.tradeowner.trade.interf.GoodsService;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;
import com.bradeno.tradeowner.trade.myentity.GoodsInfoList;
import bradeno.com.database.LocalStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSourceManager implements GoodsService {

    /**
     * Page counter used only by getGoodsListByType. It is reset to 0 when the filter changed and
     * advanced after each successful request.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Maps goodssourceid to the last fetched object with that id. A repeated id overwrites the
     * earlier entry, and nothing here ever removes entries.
     */
    private Map<String, GoodsInfo> goodsCache;
    /**
     * Search criteria read on every list request. The set*Filter methods mutate this object in
     * place.
     */
    private GoodsInfo filter;
    /**
     * Raised by the set*Filter methods and cleared only after a successful getGoodsListByType.
     */
    private boolean filterChanged;

    private GoodsSourceManager() {
        pageIndex = 0;
        pageSize = 10;
        goodsCache = new HashMap<>();
        filter = new GoodsInfo();
        filterChanged = false;
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first call, during class
     * initialisation of SingletonHolder.
     */
    public static GoodsSourceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public List<GoodsInfo> getGoodsListByPage(int pageIndex) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromprovince", filter.getFromprovince());
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince());
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.put("pagesize", pageSize + "");
        params.put("carlength", filter.getCarlength());
        params.put("carstruct", filter.getCarstruct());
        // The argument is sent as the skip value exactly as given, not multiplied by pageSize.
        // Neither the field counter nor filterChanged is touched here.
        params.put("skipcount", pageIndex + "");
        params.put("way", "文字");
        params.put("site", "");
        params.putAll(buildCommonParams());

        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.goodsSourceListUrl, params);
        // The raw response passes through StringTools.jsonSubstring before parsing. Every request
        // in this class asks for a jsonp callback.
        result = StringTools.jsonSubstring(result);
        GoodsInfoList goodsInfoList = new GoodsInfoList();
        ResponseParser.parseResponse(goodsInfoList, result);
        if (goodsInfoList.isSuccess()) {
            List<GoodsInfo> goodsInfoList2 = goodsInfoList.getData();
            if (goodsInfoList2 != null) {
                for (GoodsInfo goodsInfo : goodsInfoList2) {
                    // Caching happens for every listed item, so removeGoods can later find any
                    // item that was shown.
                    goodsCache.put(goodsInfo.getGoodssourceid(), goodsInfo);
                    // colorChanged becomes true when the local store already records this id for
                    // the current party, so items opened earlier show as read.
                    boolean hasRead = LocalStore.getInstance().hasGoods(BradenoCommUtil.getPartyId(), goodsInfo.getGoodssourceid(), true);
                    goodsInfo.setColorChanged(hasRead);
                }
            }
            // A successful response without data returns null, not an empty list.
            return goodsInfoList2;
        } else {
            // Error mapping: with no message, code 2 and the fixed fallback text are used. A
            // message starting with "Unable to" gives code 1002, and any other message gives code
            // 2.
            if (TextUtils.isEmpty(goodsInfoList.getMsg())) {
                throw new BusinessException(2, "网络异常");
            } else if (goodsInfoList.getMsg().startsWith("Unable to")) {
                throw new BusinessException(1002, goodsInfoList.getMsg());
            } else {
                throw new BusinessException(2, goodsInfoList.getMsg());
            }
        }
    }

    @Override
    public List<GoodsInfo> getGoodsListByType(String type) throws BusinessException {
        // A filter changed through a set*Filter method restarts paging at 0 before the skip value
        // is computed.
        if (filterChanged) {
            pageIndex = 0;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("fromprovince", filter.getFromprovince());
        params.put("fromcity", filter.getFromcity());
        params.put("fromregion", filter.getFromregion());
        params.put("toprovince", filter.getToprovince());
        params.put("tocity", filter.getTocity());
        params.put("toregion", filter.getToregion());
        params.put("pagesize", pageSize + "");
        params.put("carlength", filter.getCarlength());
        params.put("carstruct", filter.getCarstruct());
        // skipcount counts items. With pageSize 10, the first call after a reset sends skipcount 0,
        // then 10 and 20. The counter advances only when the request succeeds.
        params.put("skipcount", pageIndex * pageSize + "");
        // way carries the caller's type here, where getGoodsListByPage sends a fixed value.
        params.put("way", type);
        params.put("site", "");
        params.putAll(buildCommonParams());

        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.goodsSourceListUrl, params);
        result = StringTools.jsonSubstring(result);
        GoodsInfoList goodsInfoList = new GoodsInfoList();
        ResponseParser.parseResponse(goodsInfoList, result);
        if (goodsInfoList.isSuccess()) {
            List<GoodsInfo> goodsInfoList2 = goodsInfoList.getData();
            if (goodsInfoList2 != null && goodsInfoList2.size() > 0) {
                for (GoodsInfo goodsInfo : goodsInfoList2) {
                    goodsCache.put(goodsInfo.getGoodssourceid(), goodsInfo);
                    boolean hasRead = LocalStore.getInstance().hasGoods(BradenoCommUtil.getPartyId(), goodsInfo.getGoodssourceid(), true);
                    goodsInfo.setColorChanged(hasRead);
                }
            }
            // Both updates run only on success, so a failed request can be retried for the same
            // page, and a pending filter change still forces a reset.
            filterChanged = false;
            pageIndex++;
            return goodsInfoList2;
        } else {
            // Unlike getGoodsListByPage, every failure here uses code 2.
            if (!TextUtils.isEmpty(goodsInfoList.getMsg())) {
                throw new BusinessException(2, goodsInfoList.getMsg());
            } else {
                throw new BusinessException(2, "网络异常");
            }
        }
    }

    /**
     * Each filter setter mutates the shared filter, flags it changed, and returns the same object
     * so the caller sees the current criteria.
     */
    public GoodsInfo setCarFilter(String carLength, String carStruct) {
        filter.setCarlength(carLength);
        filter.setCarstruct(carStruct);
        filterChanged = true;
        return filter;
    }

    public GoodsInfo setFromFilter(String province, String city, String region) {
        filter.setFromprovince(province);
        filter.setFromcity(city);
        filter.setFromregion(region);
        filterChanged = true;
        return filter;
    }

    public GoodsInfo setToFilter(String province, String city, String region) {
        filter.setToprovince(province);
        filter.setTocity(city);
        filter.setToregion(region);
        filterChanged = true;
        return filter;
    }

    /**
     * Replaces the filter object without setting filterChanged, so the next getGoodsListByType
     * keeps the current page counter.
     */
    public void setFilter(GoodsInfo filter) {
        this.filter = filter;
    }

    @Override
    public void removeGoods(String goodssourceid) {
        // Only ids fetched by a list method are in the cache. An unknown id does nothing, not even
        // a store write.
        GoodsInfo goodsInfo = goodsCache.get(goodssourceid);
        if (goodsInfo != null) {
            goodsInfo.setColorChanged(true);
            LocalStore.getInstance().addGoods(BradenoCommUtil.getPartyId(), goodsInfo.getGoodssourceid(), true);
        }
    }

    //拼接公共参数
    private HashMap<String, String> buildCommonParams() {
        // A new map is built per call, so callers can merge it with putAll. The token is read at
        // call time.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("sourcecode", "0103010101");
        params.put("callback", "jsonp");
        return params;
    }

    //获取货源详情
    @Override
    public GoodsDetailsInfo getGoodsDetails(String goodssourceid, String onlycode) throws BusinessException {
        // Sends the same common fields inline, plus the two ids.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("callback", "jsonp");
        params.put("sourcecode", "0103010101");
        params.put("goodssourceid", goodssourceid);
        params.put("onlycode", onlycode);
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.goodsSourceDetailUrl, params);
        result = StringTools.jsonSubstring(result);
        // An empty body after jsonSubstring is reported as code 1002 before any parsing is tried.
        if (TextUtils.isEmpty(result)) {
            throw new BusinessException(1002, "网络异常");
        }
        GoodsDetailsObj goodsDetailsObj = new GoodsDetailsObj();
        ResponseParser.parseResponse(goodsDetailsObj, result);
        if (goodsDetailsObj.isSuccess()) {
            return goodsDetailsObj.getData();
        } else {
            // Every failure here uses code 1002 and passes the server message as it is.
            throw new BusinessException(1002, goodsDetailsObj.getMsg());
        }
    }

    @Override
    public String getGoodsStatus(String frompartyid) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", AppConstants.adAppSource);
        params.put("frompartyid", frompartyid);
        params.put("callback", "jsonp");
        params.put("sourcecode", "0103010101");
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.goodsSourceOwnerInfoUrl, params);
        result = StringTools.jsonSubstring(result);
        BaseResponse2 baseResponse2 = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse2, result);
        if (baseResponse2.isSuccess()) {
            return result;
        } else {
            if (!TextUtils.isEmpty(baseResponse2.getMsg())) {
                throw new BusinessException(1002, baseResponse2.getMsg());
            }
        }
        // Reached when the response failed with an empty message, giving the fixed fallback text.
        throw new BusinessException(1002, "网络异常");
    }

    @Override
    public BaseResponse2 getGoodsResult(String topartyid) throws BusinessException {
        HashMap<String, String> params = new HashMap<>();
        params.put("datasource", AppConstants.adAppSource);
        params.put("callback", "jsonp");
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("sourcecode", "0103010101");
        params.put("topartyid", topartyid);
        String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.insertContactCarTeamUrl, params);
        result = StringTools.jsonSubstring(result);
        BaseResponse2 baseResponse2 = new BaseResponse2();
        ResponseParser.parseResponse(baseResponse2, result);
        if (baseResponse2.isSuccess()) {
            return baseResponse2;
        } else {
            if (!TextUtils.isEmpty(baseResponse2.getMsg())) {
                throw new BusinessException(1002, baseResponse2.getMsg());
            }
        }
        throw new BusinessException(1002, "网络异常");
    }

    private static class SingletonHolder {
        private static GoodsSourceManager INSTANCE = new GoodsSourceManager();
    }
}
