/*
 * Asks the server whether the current user has contact records with a given party and reduces the
 * answer to true or false. One stateless singleton serves all callers.
 */
package com.bradeno.tradeowner.trade.remote;

import android.text.TextUtils;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.interf.InputValidator;

import java.util.HashMap;
import java.util.Map;

public class PartyTradeChecker implements InputValidator {
    private PartyTradeChecker() {
    }

    public static InputValidator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean validate(String partyid) throws BusinessException {
        // Stays false unless a non-empty count other than "0" is read. For example, "3" gives
        // true, while "" or "0" give false.
        boolean isPartyContact = false;
        Map<String, String> params = new HashMap<>();
        params.put("topartyid", partyid);
        params.put("datasource", AppConstants.adAppSource);
        params.put("callback", "jsonp");
        params.put("app_stoken", BradenoCommUtil.getToken());
        // Any exception from the request or the JSON parsing is caught and discarded, so such
        // failures also yield false rather than an error.
        try {
            String result = OKHttpClientUtil.getHttpClientRequest(ApiUrls.contactCarTeamByPartyIdsUrl, params);
            result = StringTools.jsonSubstring(result);
            String count = JsonUtil.getStr(JsonUtil.convertJsonObj(result), "count");
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                isPartyContact = false;
            } else {
                isPartyContact = true;
            }
        } catch (Exception e) {
        }
        return isPartyContact;
    }

    private static class SingletonHolder {
        private static PartyTradeChecker INSTANCE = new PartyTradeChecker();
    }
}
