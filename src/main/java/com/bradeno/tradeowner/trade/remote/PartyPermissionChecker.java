/*
 * Decides whether the current party holds every required certification by asking the server for
 * its permission record. isReady sends the data source, the token and the party id, reads the
 * returned data object, and checks each key in the key list for the user type. It answers true
 * only when every key holds the certified status text. It answers false on the first mismatch or
 * on any exception.
 */
package com.bradeno.tradeowner.trade.remote;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.api.ServerConfig;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.tradeowner.trade.interf.ReadyChecker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 当事人权限服务实现类
 *
 */

public class PartyPermissionChecker implements ReadyChecker
{
    /** 单例对象 */
    private static class InstanceHolder
    {
        /**
         * Created by the JVM's class initialization on the first getInstance call, so all callers
         * share it.
         */
        private static PartyPermissionChecker instance = new PartyPermissionChecker();
    }

    private PartyPermissionChecker()
    {
        // 构造函数
    }

    /**
     * 获取单例对象
     *
     * @return 当事人权限服务实例对象
     */
    public static PartyPermissionChecker getInstance()
    {
        return InstanceHolder.instance;
    }

    @Override
    public boolean isReady()
    {
        // These values are read from config and stored prefs at call time, so a changed token or
        // party id takes effect on the next call.
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("datasource", AppConfig.dataSource);
        parms.put("app_stoken", PartyPrefs.getToken());
        parms.put("partyid", PartyPrefs.getPartyId());

        try
        {
            String url = ServerConfig.getBaseUrl() + "businesspermissioncs/selectBusinessPermissionByPartyId";
            // The reply is converted to JSON and only its data object is kept. A failed request or
            // parse that throws goes to the catch and yields false.
            JSONObject jobj = JsonUtil.getJsonObj(JsonUtil.convertJsonObj(OKHttpClientUtil.getHttpClientRequest(url, parms)), "data");

            String[] roleNames = null;
            // Enterprise users are checked against enterpriseCertKeys and all other users against
            // personalCertKeys. The names are used as keys in the data object.
            if (PartyUtils.isEnterpriseUser())
            {
                roleNames = AppConfig.enterpriseCertKeys;
            }
            else
            {
                roleNames = AppConfig.personalCertKeys;
            }

            // 每一项都必须是已认证状态
            for (String roleName : roleNames)
            {
                // Calling equals on the literal means a missing key, which gives a null string,
                // counts as not certified instead of throwing.
                if (!"已认证".equals(JsonUtil.getStr(jobj, roleName)))
                {
                    return false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Exceptions are printed and then mapped to false, so callers cannot tell a network
            // failure from a missing certification.
            return false;
        }

        // An empty key list skips the loop entirely and yields true.
        return true;
    }
}
