/*
 * Static request builders for the square feature. Each method fills a parameter map, usually
 * beginning with the session token from BradenoCommUtil and often the data source from
 * PublishUtil, and then enqueues an asynchronous GET or POST through OKHttpClientUtil with a fixed
 * request type code. That code comes back as the first argument of the callback, and
 * ApiResponseHandler uses it to choose its branch, so a code changed here must also be changed
 * there. None of the methods returns a value; results arrive only through the callback.
 */
package com.bradeno.square.helper;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.config.ApiUrls;
import com.bradeno.square.util.ImageState;
import com.bradeno.square.entity.Location;
import com.bradeno.square.publish.PublishUtil;

import java.util.HashMap;
import java.util.Map;

public class SquareApi {

    /**
     * 按动态ID查询动态消息
     *
     * @param recordId 动态消息ID
     * @param callback 回调
     */
    public static void getDynamicDetail(String recordId, OkHttpAsyncCallback callback) {
        // Code 0x2205 makes ApiResponseHandler send the parsed list under the same what value,
        // with no success flag.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("dynamicsid", recordId);
        OKHttpClientUtil.getEnQueue(ApiUrls.DYNAMICS_STATUS_URL, 0x2205, callback, params);
    }

    /**
     * 查询货运圈动态消息
     *
     * @param index       查询页面为第几页数据
     * @param pageSize    每页数据条数
     * @param topicId     话题ID，为0时传空
     * @param type        查询模式，为2时只按分页参数查询
     * @param operatorid  操作员编号
     * @param addAdvert   为1时附带广告
     */
    public static void queryTopicList(final int index, final int pageSize, final int topicId, final int type, final String partyidString, String operatorid, final String topListType, final int addAdvert, final String recordId, final ApiResponseHandler handler) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("querymode", String.valueOf(type));
        // skipCount is an offset derived from a zero-based page index: index 3 with pageSize 20
        // sends "60".
        params.put("skipCount", String.valueOf(index * pageSize));
        params.put("pageSize", String.valueOf(pageSize));
        // Type 2 sends only the token, datasource, querymode, skipCount and pageSize to the
        // alternate message list with code 0x1003; any other type adds the filter fields and calls
        // the dynamics list with code 0x1001.
        if (type != 2) {
            // A topicId of 15 becomes "15", and 0 becomes an empty string.
            params.put("topicid", topicId == 0 ? "" : topicId + "");
            params.put("partyid", partyidString == null ? "" : partyidString);
            params.put("operatorid", operatorid == null ? "" : operatorid);//操作员编号
            // recordId is sent as inputendtime unchanged, with no empty-string substitution for
            // null.
            params.put("inputendtime", recordId);
            params.put("toplisttype", topListType == null ? "" : topListType);
            // Any addAdvert value other than 1 sends "0".
            params.put("addadvert", addAdvert == 1 ? "1" : "0");
            params.put("nodadian", "1");
            OKHttpClientUtil.getEnQueue(ApiUrls.DYNAMICS_LIST_URL, 0x1001, handler, params);
        } else if (type == 2) {
            OKHttpClientUtil.getEnQueue(ApiUrls.MESSAGE_LIST_ALT_URL, 0x1003, handler, params);
        }
    }

    /**
     * ApiResponseHandler has no branch for 0x1002, so a caller that passes it gets no message;
     * callers need their own callback here.
     */
    public static void getInterfaceConfig(OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("usenewinterface", "1");
        OKHttpClientUtil.getEnQueue(ApiUrls.TOPIC_LIST_URL, 0x1002, callback, params);
    }

    /**
     * POSTs the dynamic id to the delete-dynamics URL with code 0x1004.
     */
    public static void submitDynamicId(String recordId, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("dynamicsid", recordId);
        OKHttpClientUtil.postEnQueue(ApiUrls.DELETE_DYNAMICS_URL, 0x1004, callback, params);
    }

    /**
     * POSTs the comment id to the delete-discuss URL with code 0x1005.
     */
    public static void submitDiscussId(String recordId, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("discussid", recordId);
        OKHttpClientUtil.postEnQueue(ApiUrls.DELETE_DISCUSS_URL, 0x1005, callback, params);
    }

    /**
     * skipCount arrives as a ready-made offset string, unlike queryTopicList, which multiplies a
     * page index by the page size.
     */
    public static void queryMessages(String skipCount, int pageSize, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("querymode", "1");
        params.put("skipCount", skipCount);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("usenewinterface", "1");
        params.put("autoupdateread", "0");
        OKHttpClientUtil.getEnQueue(ApiUrls.MESSAGE_LIST_URL, 0x2001, callback, params);
    }

    /**
     * 发表评论
     */
    public static void postDiscussion(String discussType, String recordId, String bediscussid, String content, OkHttpAsyncCallback callback) {
        // The saved location's getters are called directly, so getSavedLocation must return a
        // non-null value before a comment is posted.
        Location location = PublishUtil.getSavedLocation();
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("discusstype", discussType);
        params.put("sourceid", recordId);
        params.put("bediscussid", bediscussid);
        params.put("content", content);
        params.put("longitude", location.getLongitude());
        params.put("latitude", location.getLatitude());
        OKHttpClientUtil.postEnQueue(ApiUrls.INSERT_DISCUSS_URL, 0x1006, callback, params);
    }

    /**
     * 文本信息敏感词检测服务
     */
    public static void postString(String content, OkHttpAsyncCallback callback) {
        // Only the text is sent, with no token or data source, under code 0x1007.
        Map<String, String> params = new HashMap<>();
        params.put("string", content);

        OKHttpClientUtil.postEnQueue(ApiUrls.CHECK_SENSITIVE_WORD_URL, 0x1007, callback, params);
    }

    public static void checkRightCode(String rightCode, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The request uses the party id and the app id as its data source, and isDriverApp picks
        // the driver or owner URL; ApiResponseHandler turns code 0x1008 into 0x1018 on success and
        // 0x1019 otherwise.
        params.put("partyid", BradenoCommUtil.getPartyId());
        params.put("rightcode", rightCode);
        params.put("datasource", ImageState.appId);
        params.put("callback", "jsonp");
        params.put("app_stoken", BradenoCommUtil.getToken());
        String url = ImageState.isDriverApp ? ApiUrls.DRIVER_TRADE_RIGHT_URL : ApiUrls.OWNER_TRADE_RIGHT_URL;
        OKHttpClientUtil.getEnQueue(url, 0x1008, callback, params);
    }

    /**
     * 获取单条动态消息
     *
     * @param recordId 动态消息ID
     * @param callback 回调
     */
    public static void getDynamicInfo(String recordId, OkHttpAsyncCallback callback) {
        // Fetches one dynamic by id with code 0x1011.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("dynamicsid", recordId);
        OKHttpClientUtil.getEnQueue(ApiUrls.GET_DYNAMICS_URL, 0x1011, callback, params);
    }

    /**
     * 动态点赞
     *
     * @param recordId 动态消息ID
     * @param type     ispraise参数值
     * @param handler  返回结果给handler
     */
    public static void setPraise(String recordId, String type, OkHttpAsyncCallback handler) {
        // sourcetype "3" marks the target as a dynamic, and type is passed through unchanged as
        // ispraise, under code 0x1009.
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("sourceid", recordId);
        params.put("sourcetype", "3");
        params.put("ispraise", type);
        OKHttpClientUtil.postEnQueue(ApiUrls.THUMB_UP_URL, 0x1009, handler, params);
    }

    /***
     * 设置评论点赞
     *
     * @param recordId    动态评论记录ID
     * @param isThumbUp   是否是点赞
     */
    public static void setPraiseState(String recordId, boolean isThumbUp, OkHttpAsyncCallback handler) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("sourceid", recordId);
        params.put("sourcetype", "4");
        // The flag is inverted: isThumbUp true sends "0" and false sends "1". The same thumb-up
        // URL is used with sourcetype "4" and code 0x1010.
        int value = isThumbUp ? 0 : 1;
        params.put("ispraise", value + "");
        OKHttpClientUtil.postEnQueue(ApiUrls.THUMB_UP_URL, 0x1010, handler, params);
    }

    /***
     * 获取动态的关系类消息
     *
     * @param recordId     动态记录ID
     * @param pageIndex    起始位置（skipCount）
     * @param pageSize     每页数据条数
     * @param relationType 关系ID，为空时传"null"
     */
    public static void queryRelations(String recordId, int pageIndex, int pageSize, String relationType, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        params.put("sourceid", recordId);
        params.put("pageSize", String.valueOf(pageSize));
        // pageIndex goes into skipCount without being multiplied, so callers pass an offset:
        // pageIndex 40 with pageSize 20 starts at item 40.
        params.put("skipCount", String.valueOf(pageIndex));
        params.put("relationid", relationType == null ? "null" : relationType);
        OKHttpClientUtil.getEnQueue(ApiUrls.DISCUSS_LIST_URL, 0x1012, callback, params);
    }

    /**
     * 将消息标记为已读
     */
    public static void markMessagesRead(String recordIds, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("datasource", PublishUtil.getServerUrl());
        // recordIds is sent as a single string, exactly as given, under code 0x1013.
        params.put("messageids", recordIds);
        OKHttpClientUtil.postEnQueue(ApiUrls.UPDATE_READ_MESSAGE_URL, 0x1013, callback, params);
    }

    /**
     * 查询动态中的富媒体信息
     *
     * @param recordId 富媒体ID
     * @param callback 结果返回位置
     */
    public static void getRichMedia(String recordId, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        // No data source is sent, only the token and the rich-media id, under code 0x1014.
        params.put("contactrichmediaid", recordId);
        OKHttpClientUtil.getEnQueue(ApiUrls.BASIC_DETAIL_URL, 0x1014, callback, params);
    }

    /**
     * 提交分享的平台
     *
     * @param id         id
     * @param platform   平台
     * @param shareState 回调
     */
    public static void submitContentPlatform(String id, String platform, OkHttpAsyncCallback shareState) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("platform", platform);
        // The data source here is the app id, not the server URL, and both type and contenttable
        // are "4"; the code is 0x1015.
        params.put("datasource", ImageState.appId);
        params.put("contentid", id);
        params.put("type", "4");
        params.put("contenttable", "4");
        OKHttpClientUtil.postEnQueue(ApiUrls.SHARE_INSERT_URL, 0x1015, shareState, params);
    }

    /**
     * 提交页面浏览记录
     */
    public static void submitContentView(String recordId) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("contentid", recordId);
        params.put("datasource", ImageState.appId);
        // inputdate is the current epoch time in milliseconds as a decimal string.
        params.put("inputdate", System.currentTimeMillis() + "");
        params.put("contenttable", "2");
        // The result goes to a new LogCallback, so it is only logged and the caller receives
        // nothing.
        OKHttpClientUtil.postEnQueue(ApiUrls.PAGE_EXIT_URL, 0x1016, new LogCallback(), params);
    }

    /**
     * 对消息提交操作
     *
     * @param recordId    动作操作的消息编号，为空时不传
     * @param actionValue 动作
     * @param callback
     */
    public static void postMessageAction(String recordId, String actionValue, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("action", actionValue);
        if (!TextUtils.isEmpty(recordId))
            params.put("messageid", recordId);
        // The action is POSTed to the clear-message URL under code 0x1017.
        OKHttpClientUtil.postEnQueue(ApiUrls.CLEAR_MESSAGE_URL, 0x1017, callback, params);
    }

    /**
     * 查询电台信息
     */
    public static void getWebRadio(OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The radio id is fixed at "1" and no token is sent; ApiResponseHandler puts the parsed
        // count in arg1 for code 0x1020.
        params.put("webradioid", "1");
        OKHttpClientUtil.getEnQueue(ApiUrls.ONLINE_COUNT_URL, 0x1020, callback, params);
    }

    public static void getWebRadioDetail(OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("webradioid", "1");
        // Code 0x1021 makes ApiResponseHandler forward the raw body string as obj.
        OKHttpClientUtil.getEnQueue(ApiUrls.PLAY_LIST_URL, 0x1021, callback, params);
    }

    /***
     * 获取公告详情内容
     *
     * @param callback 回调
     */
    public static void getTopicDetail(String recordId, OkHttpAsyncCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("topicid", recordId);
        // Code 0x1022 also yields the raw body; on failure ApiResponseHandler sends the same what
        // value with a null obj.
        OKHttpClientUtil.getEnQueue(ApiUrls.ANNOUNCEMENT_URL, 0x1022, callback, params);
    }

}
