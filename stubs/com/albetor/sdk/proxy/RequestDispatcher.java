// Stand-in for the missing core of the APM agent (com.albetor.sdk), outside code that can't be had.
// The agent's licence server can't be had; this stand-in for it refuses every licence check: the
// request's response listener gets {"success":false,"errorMsg":...}, so the agent runs unlicensed.
package com.albetor.sdk.proxy;

import com.albetor.sdk.auth.AuthRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestDispatcher {

    private static final RequestDispatcher INSTANCE = new RequestDispatcher();

    public static RequestDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(AuthRequest request) {
        JSONObject refusal = new JSONObject();
        try {
            refusal.put("success", false);
            refusal.put("errorMsg", "licence refused for key " + request.getKey());
        } catch (JSONException e) {
            if (request.getErrorListener() != null) {
                request.getErrorListener().onError(e);
            }
            return;
        }
        if (request.getResponseListener() != null) {
            request.getResponseListener().onResponse(refusal);
        }
    }
}
