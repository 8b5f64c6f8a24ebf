/*
 * Sends permission query, update and check requests to a server as parameterized HTTP GET calls,
 * either returning the parsed reply or enqueuing the call with an optional callback. initConfig is
 * meant to run first: it stores the context, picks the online or test base address (the
 * bradeno.server.url system property can override it), picks the driver or owner endpoint paths
 * and passes the same choice to RightCode. Every public method builds the common parameters, adds
 * its own keys and hands off to request or requestAsync. Those two append device and session
 * extras, skip the network for a -1 right code, and parse the JSON reply into AuthReponse. All
 * configuration is static and shared by the single instance.
 */
package com.bradeno.authlib;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.authlib.reponse.AuthCallback;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonMapper;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.networklib.http.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         权限操作库，用于查询、更新和查询时同时更新权限
 */
public class AuthRight
{
    /**
     * Base addresses for the public and test servers; applyEnvironment copies one of them into
     * baseUrl.
     */
    private final static String URL_ONLINE_SITE = "https://www.portal.example/";
    private final static String URL_TEST_SITE = "https://test.portal.example/";


    /**
     * Endpoint paths relative to baseUrl for the driver side; the owner set below mirrors them.
     */
    private final static String URL_DRIVER_SELECTRIGHT = "driverTradeApi/partycs/selectPartyRightByRightCode";
    private final static String URL_DRIVER_UPDATERIHT = "driverTradeApi/partycs/updatePartyRightByRightCode";
    private final static String URL_DRIVER_CHECKRIGHT = "driverTradeApi/partycs/checkPartyRightByRightCode";
    private final static String URL_DRIVER_CHECKBOTHRIGHT = "driverTradeApi/partycs/checkPartyRightForBothSides";

    private final static String URL_OWNER_SELECTRIGHT = "ownerTradeApi/partycs/selectPartyRightByRightCode";
    private final static String URL_OWNER_UPDATERIHT = "ownerTradeApi/partycs/updatePartyRightByRightCode";
    private final static String URL_OWNER_CHECKRIGHT = "ownerTradeApi/partycs/checkPartyRightByRightCode";
    private final static String URL_OWNER_CHECKBOTHRIGHT = "ownerTradeApi/partycs/checkPartyRightForBothSides";

    /**
     * Active configuration; these defaults (online server, driver paths) apply until initConfig
     * runs.
     */
    private static String baseUrl = URL_ONLINE_SITE;
    private static String selectRightUrl = URL_DRIVER_SELECTRIGHT;
    private static String updateRightUrl = URL_DRIVER_UPDATERIHT;
    private static String checkRightUrl = URL_DRIVER_CHECKRIGHT;
    private static String checkBothSidesRightUrl = URL_DRIVER_CHECKBOTHRIGHT;

    /**
     * Read only by appendExtraParams for the IMEI lookup, so it stays null until initConfig is
     * called.
     */
    private static Context context;

    /**
     * Chooses the datasource and sourcecode values sent with every request.
     */
    private static boolean ifDriver = true;//是否d端

    private AuthRight()
    {

    }

    /**
     * The holder class is initialized only on the first call, so the JVM's class-initialization
     * guarantee creates the instance lazily and exactly once.
     */
    public static AuthRight getInstance()
    {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder
    {
        static AuthRight instance = new AuthRight();
    }

    /**
     * 初始化配置
     * @param context ApplicationContext
     * @param isTestModel 是否为测试模式，true测试模式 false公网模式
     * @param dMode true为driver false为owner
     */
    public static void initConfig(Context context, boolean isTestModel, boolean dMode)
    {
        AuthRight.context = context;
        // isTestModel is inverted because applyEnvironment and RightCode take an online flag;
        // passing true here selects the test server.
        applyEnvironment(!isTestModel, dMode);
        ifDriver = dMode;
        RightCode.setEnvironment(!isTestModel, dMode);
    }

    private static void applyEnvironment(boolean ifOnline, boolean dMode)
    {
        if (ifOnline)
        {
            baseUrl = URL_ONLINE_SITE;
        } else
        {
            baseUrl = URL_TEST_SITE;
        }
        // When set, the property replaces either choice. The action paths have no leading slash,
        // so an override must end with '/' to form a valid URL.
        baseUrl = System.getProperty("bradeno.server.url", baseUrl);
        if (dMode)
        {
            selectRightUrl = URL_DRIVER_SELECTRIGHT;
            updateRightUrl = URL_DRIVER_UPDATERIHT;
            checkRightUrl = URL_DRIVER_CHECKRIGHT;
            checkBothSidesRightUrl = URL_DRIVER_CHECKBOTHRIGHT;
        } else
        {
            selectRightUrl = URL_OWNER_SELECTRIGHT;
            updateRightUrl = URL_OWNER_UPDATERIHT;
            checkRightUrl = URL_OWNER_CHECKRIGHT;
            checkBothSidesRightUrl = URL_OWNER_CHECKBOTHRIGHT;
        }
    }

    /**
     * 构造基本参数
     */
    private Map<String, String> buildBaseParams()
    {
        // A fresh map is built on each call, so keys added by one request never carry over into
        // another.
        Map<String, String> params = new HashMap<>();
        if (ifDriver)
        {
            params.put("datasource", "driverapp");
            params.put("sourcecode", "0101010101");
        } else
        {
            params.put("datasource", "adApp");
            params.put("sourcecode", "0103010101");
        }
        params.put("app_stoken", BradenoCommUtil.getToken());
        return params;
    }

    /**
     * 同步查询权限
     */
    public AuthReponse query(int reqCode, String rightcode)
    {
        // Every single-code method puts rightcode into the map, and request checks that key for
        // the "-1" skip.
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        return request(reqCode, selectRightUrl, map);
    }

    /**
     * 异步查询权限
     */
    public void query(int reqCode, String rightcode, AuthCallback callback)
    {
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        requestAsync(reqCode, selectRightUrl, map, callback);
    }

    /**
     * 同步更新权限
     */
    public AuthReponse update(int reqCode, String rightcode)
    {
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        return request(reqCode, updateRightUrl, map);
    }

    /**
     * 异步更新权限
     */
    public void update(int reqCode, String rightcode, AuthCallback callback)
    {
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        requestAsync(reqCode, updateRightUrl, map, callback);
    }

    /**
     * 同步查询并更新权限
     */
    public AuthReponse queryAndUpdate(int reqCode, String rightcode)
    {
        // Differs from query and update only in the endpoint path; the parameters are identical.
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        return request(reqCode, checkRightUrl, map);
    }

    /**
     * 异步查询并更新权限
     */
    public void queryAndUpdate(int reqCode, String rightcode, AuthCallback callback)
    {
        Map<String, String> map = buildBaseParams();
        map.put("rightcode", rightcode);
        requestAsync(reqCode, checkRightUrl, map, callback);
    }

    /**
     * 同步查询权限，双边查询
     */
    public AuthReponse query(int reqCode, String righttype, String otherrighttype, String otherpartyid, String otherrole)
    {
        // Both right types get a "_false" suffix, so "A" is sent as "A_false". A righttype of "-1"
        // becomes "-1_false", which is why request tests it with startsWith. Only righttype takes
        // part in that skip test, not otherrighttype.
        Map<String, String> map = buildBaseParams();
        map.put("righttype", righttype + "_false");
        map.put("otherpartyid", otherpartyid);
        map.put("otherrighttype", otherrighttype + "_false");
        map.put("otherrole", otherrole);
        return request(reqCode, checkBothSidesRightUrl, map);
    }

    /**
     * 异步查询权限，双边查询
     */
    public void query(int reqCode, String righttype, String otherrighttype, String otherpartyid, String otherrole, AuthCallback callback)
    {
        Map<String, String> map = buildBaseParams();
        map.put("righttype", righttype + "_false");
        map.put("otherpartyid", otherpartyid);
        map.put("otherrighttype", otherrighttype + "_false");
        map.put("otherrole", otherrole);
        requestAsync(reqCode, checkBothSidesRightUrl, map, callback);
    }


    /**
     * 同步请求
     */
    private AuthReponse request(int reqCode, String action, Map<String, String> param)
    {
        // The caller's map is changed in place and returned, so the extras go into the same map
        // the public method built.
        param = appendExtraParams(param);
        // Maps without a rightcode key, such as the both-sides query, give null here, which never
        // matches "-1". Maps without righttype pass the second test because of the null check.
        String rightCode = param.get("rightcode");
        String rightType = param.get("righttype");
        AuthReponse data = null;
        // 权限码为 -1 时不请求，直接视为成功
        if (!"-1".equals(rightCode) && (rightType == null || !rightType.startsWith("-1")))
        {
            // baseUrl and action are joined as they are, and reqCode is attached as the request
            // tag.
            String url = baseUrl + action;
            String resp = RequestBuilder.newBuilder()
                    .url(url)
                    .tag(reqCode)
                    .param(param)
                    .desc("请求连接")
                    .build().get();
            // Every reply body goes through parseResponse, so a body that is not JSON yields a
            // response that carries only the error message.
            data = parseResponse(resp);
        } else
        {
            // The skipped case returns a response with only result set to "success" and no
            // message.
            data = new AuthReponse();
            data.setResult("success");
        }
        return data;
    }

    /**
     * 异步请求
     */
    private void requestAsync(int reqCode, String action, Map<String, String> param, AuthCallback callback)
    {
        param = appendExtraParams(param);
        String rightCode = param.get("rightcode");
        String rightType = param.get("righttype");
        if (!"-1".equals(rightCode) && (rightType == null || !rightType.startsWith("-1")))
        {
            String url = baseUrl + action;
            // Without a callback the request is still enqueued, but this code does not deliver its
            // reply anywhere.
            if (callback == null)
            {
                RequestBuilder.newBuilder()
                        .url(url)
                        .tag(reqCode)
                        .param(param)
                        .desc("请求连接")
                        .build().getEnqueue();
            } else
            {
                // The wrapper receives this instance as well as the caller's callback.
                AuthHttpCallback httpCallback = new AuthHttpCallback(this, callback);
                RequestBuilder.newBuilder()
                        .url(url)
                        .tag(reqCode)
                        .param(param)
                        .desc("请求连接")
                        .httpCallback(httpCallback)
                        .build().getEnqueue();
            }
        } else
        {
            // On the skipped path the callback runs at once on the calling thread, before
            // requestAsync returns, unlike the enqueued path. With no callback nothing happens.
            if (callback != null)
            {
                AuthReponse data = new AuthReponse();
                data.setResult("success");
                callback.onData(reqCode, data);
            }
        }
    }


    final AuthReponse parseResponse(String resp)
    {
        // On malformed JSON the catch sets only the message, so result and the other fields keep
        // whatever defaults AuthReponse has.
        AuthReponse data = new AuthReponse();
        try
        {
            JSONObject objectAll = new JSONObject(resp);
            JsonMapper.populate(data, objectAll);
        } catch (JSONException e)
        {
            data.setMsg("服务器异常");
        }
        return data;
    }


    /**
     * 添加额外参数
     */
    public static Map<String, String> appendExtraParams(Map<String, String> mParamsMap)
    {
        // Public and static, so other code can add the same extras. It writes into the given map
        // and returns it, overwriting any existing values for these keys; string values come from
        // SaveDataGlobal with the fallbacks shown.
        mParamsMap.put("extra_mac", SaveDataGlobal.getString("macAddress", ""));
        // 手机ip地址
        mParamsMap.put("extra_ip", SaveDataGlobal.getString("IP_ADDRESS", ""));
        // 网络类型
        mParamsMap.put("extra_networktype", SaveDataGlobal.getString("PHONE_NETWORK_TYPE", ""));
        // 手机类型
        mParamsMap.put("extra_phonetype", SaveDataGlobal.getString("PHONE_TYPE", "phone"));
        // app
        mParamsMap.put("extra_apptype", "app");
        // android
        mParamsMap.put("extra_os", "android");
        // 系统版本
        mParamsMap.put("extra_version", AppUtil.getPhoneSystem());
        // 设备型号
        mParamsMap.put("extra_deviceid", "" + AppUtil.getPhoneModel());
        // 设备序列号
        mParamsMap.put("extra_serialnumber", AppUtil.getSerialNumber());
        mParamsMap.put("extra_uuid", SaveDataGlobal.getString("uuid", ""));
        // 角色类型
        mParamsMap.put("extra_role", SaveDataGlobal.getString("ROLE", "driver"));
        // 版本号
        mParamsMap.put("extra_appversion", SaveDataGlobal.getString("apkVersion", ""));
        // 渠道号
        mParamsMap.put("extra_channel", SaveDataGlobal.getString("APP_CHANNEL", "portal"));

        // partyId is added only for a logged-in user, and its fallback is null, so the map can
        // hold a null value.
        if (!TextUtils.isEmpty(BradenoCommUtil.getToken()))
        {
            // 登录用户id
            mParamsMap.put("extra_partyid", SaveDataGlobal.getString("partyId", null));
        }

        String location = "";
        if (!TextUtils.isEmpty(SaveDataGlobal.getString("latLng", "")))
        {

            // A stored value like "30.5-114.3" splits into two parts and is sent reversed as
            // "114.3,30.5". A value with an extra '-' gives more than two parts and leaves
            // location empty.
            String[] split = SaveDataGlobal.getString("latLng", "").split("-");
            if (split != null && split.length == 2)
            {
                location = split[1] + "," + split[0];
            }
        }
        // 经纬度
        mParamsMap.put("extra_location", "" + location);
        // 请求时间
        mParamsMap.put("extra_requesttime", System.currentTimeMillis() + "");
        mParamsMap.put("clientdfp", SaveDataGlobal.getString("SAFE_CLIENT_DFP", ""));
        mParamsMap.put("clientip", "");
        // context comes from initConfig; if that has not run, the IMEI lookup receives null.
        mParamsMap.put("oper_imei", AppUtil.getPhoneIMEI(context));
        // Rewrites sourcecode with the same value buildBaseParams uses, so maps built elsewhere
        // also carry it.
        if (ifDriver)
        {
            mParamsMap.put("sourcecode", "0101010101");
        } else
        {
            mParamsMap.put("sourcecode", "0103010101");
        }
        return mParamsMap;
    }

}
