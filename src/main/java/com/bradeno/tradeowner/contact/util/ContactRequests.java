/*
 * Builds form parameters for two contact calls and posts them asynchronously through
 * OKHttpClientUtil.postEnQueue to ApiUrls endpoints. Each call carries the stored token from
 * PartyPrefs under app_stoken, and the response goes to the given callback.
 */
package com.bradeno.tradeowner.contact.util;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.publish.PublishUtil;
import com.bradeno.tradeowner.common.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class ContactRequests {

    public static void checkContacts(String mobileNumbers, String datasource, int requestCode, OkHttpAsyncCallback callBack) {
        Map<String, String> map = new HashMap<>();

        map.put("app_stoken", PartyPrefs.getToken());
        // The datasource key gets the server URL, while the datasource argument is sent as
        // displaytype.
        map.put("datasource", PublishUtil.getServerUrl());
        map.put("displaytype", datasource);
        // Empty or null numbers omit the key entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(mobileNumbers)) {
            map.put("mobilenumbers", mobileNumbers);
        }
        // requestCode is passed through so a shared callback can tell this response apart.
        OKHttpClientUtil.postEnQueue(ApiUrls.mobileListUrl, requestCode, callBack, map);
    }

    public static void focusParty(String toPartyId, String focusSource, OkHttpAsyncCallback callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("topartyid", toPartyId);
        if (!TextUtils.isEmpty(focusSource)) {
            map.put("focussource", focusSource);
        }
        map.put("app_stoken", PartyPrefs.getToken());
        // Always uses FOCUS_TYPE as the request code, so callers cannot choose it; focussource is
        // sent only when non-empty.
        OKHttpClientUtil.postEnQueue(ApiUrls.commonFocusUrl, ContactConstants.FOCUS_TYPE, callBack, map);
    }
}
