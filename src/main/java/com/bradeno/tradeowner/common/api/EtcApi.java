/*
 * Resolves an Activity from the ContextWrapper, then picks an EtcInterfaceActivity entry point by
 * the opt string. The caller's requestCode is passed through so that results come back to the
 * caller's activity. Some operations first check the Bundle for the keys they need. When a key is
 * missing the request returns quietly, with no error and no callback.
 */
package com.bradeno.tradeowner.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.etc.EtcInterfaceActivity;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;

/**
 * Routes "GarvimexSdk" operations to EtcInterfaceActivity. Other modules and unknown operations are
 * ignored without feedback.
 */
public class EtcApi implements Interface {
    public static void openEtc(Context context) {
        EtcInterfaceActivity.initSdk(context);
    }

    @Override
    public void doAction(String module, String opt, ContextWrapper contextWrapper, int requestCode, Bundle data) {
        // Logs every request at error level under the "GarvimexSdkApi" tag.
        LogUtil.e("GarvimexSdkApi", "service:" + module + "\taction:" + opt);
        // Stays null when the context type matches none of the three cases, and the request then
        // ends at the check below.
        Activity activity = null;
        switch (contextWrapper.getContextType()) {
            case TYPE_ACTIVITY:
                activity = contextWrapper.getActivity();
                break;
            case TYPE_FRAGMENT:
                activity = contextWrapper.getFragment().getActivity();
                break;
            case TYPE_VIEW:
                activity = (Activity) contextWrapper.getView().getContext();
                break;
        }
        // A null or finishing activity ends the request before any screen is started.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.equals("GarvimexSdk", module)) {
            if (TextUtils.equals("recharge", opt)) {
                // All six keys must be present. For example, a Bundle that lacks only
                // etcOrderCallbackUrl is dropped, and the whole Bundle is forwarded only when
                // every key exists.
                if (data.containsKey("etcOrderNo") && data.containsKey("etcOrderAmount") &&
                        data.containsKey("etcCardNo") && data.containsKey("etcCarPlateNumber") && data.containsKey("etcOrderSign")
                        && data.containsKey("etcOrderCallbackUrl")) {
                    EtcInterfaceActivity.showRecharge(activity, requestCode, data);
                }
            } else if (TextUtils.equals("openCard", opt)) {
                // openCard and etcTransfer forward data without checking any keys.
                EtcInterfaceActivity.showOpenCard(activity, requestCode, data);
            } else if (TextUtils.equals("etcTransfer", opt)) {
                EtcInterfaceActivity.showEtcTransfer(activity, requestCode, data);
            } else if (TextUtils.equals("cardInfo", opt)) {
                if (data.containsKey("cardNo")) {
                    // Only the cardNo string is passed on; the other extras in data are not.
                    EtcInterfaceActivity.showCardInfo(activity, requestCode, data.getString("cardNo"));
                }
            } else if (TextUtils.equals("init", opt)) {
                // init uses neither requestCode nor data.
                openEtc(activity);
            } else if (TextUtils.equals("readCard", opt)) {
                // readCard and myOrder take only the activity and requestCode.
                EtcInterfaceActivity.showReadCard(activity,requestCode);
            }else if (TextUtils.equals("myOrder", opt)) {
                EtcInterfaceActivity.showMyOrder(activity,requestCode);
            }else if (TextUtils.equals("consumedDetail", opt)) {
                // Both keys are required. Note that the call passes the plate number before the
                // card number, which is the reverse of the key order checked here.
                if (data.containsKey("etcCardNo") && data.containsKey("carPlateNo")) {
                    String cardNo = data.getString("etcCardNo");
                    EtcInterfaceActivity.showConsumedDetail(activity, requestCode, data.getString("carPlateNo"), cardNo);
                }
            }
        }

    }
}
