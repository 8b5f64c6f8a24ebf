/*
 * Turns the outcome of a wallet init into an available balance for a BalanceCallback. On success
 * the msg string is parsed as JSON, then its data field is parsed again as a JSON object, and that
 * object's usableamount is passed on. A failed init, an empty msg or any JSONException gives null,
 * and a null callback receives nothing.
 */
package com.bradeno.tradeowner.common.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tf56.wallet.api.TFWallet;

final class BalanceResultListener implements TFWallet.InitListener {
    final WalletFacade.BalanceCallback callback;

    BalanceResultListener(WalletFacade.BalanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onWalletResult(boolean success, String code, String msg) {
        if (success) {
            if (TextUtils.isEmpty(msg)) {
                if (callback != null) {
                    callback.onBalance(null);
                }
            } else {
                try {
                    JSONObject object = new JSONObject(msg);
                    String data = object.optString("data");
                    // data is read as a string and parsed again, so it can be a nested object or a
                    // JSON-encoded string. Example: msg {"data":{"usableamount":"12.50"}} yields
                    // "12.50", while a msg with no data field makes this parse throw and the
                    // callback gets null.
                    JSONObject dataObject = new JSONObject(data);
                    String amount = dataObject.optString("usableamount");
                    if (callback != null) {
                        callback.onBalance(amount);
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onBalance(null);
                    }
                }
            }
        } else {
            if (callback != null) {
                callback.onBalance(null);
            }
        }
    }
}
