/*
 * Copies a SelfCarInfo reply into the activity's driver fields and displays them. Other code
 * reuses these fields: driverPhone and driverCarType drive DriverAuthResultTask, driverName and
 * driverInfo go to the location map, and driverCode is passed on as the remark. Empty values show
 * a dash, or a placeholder text for the remark. A null reply or an error leaves everything
 * unchanged.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.SelfCarInfo;

class SelfDriverInfoCallback extends LifecycleHandler {
    final TradeSelfDriverActivity activity;

    SelfDriverInfoCallback(TradeSelfDriverActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            SelfCarInfo info = (SelfCarInfo) data;
            // The field names do not match their sources: driverCode holds the remark,
            // driverAddress the car length, driverStatus the drag mass, driverNote the car
            // structure and driverCarType the location status.
            activity.driverName = info.getRealname();
            activity.driverCode = info.getRemark();
            activity.driverAddress = info.getCarlong();
            activity.driverStatus = info.getCardragmass();
            activity.driverNote = info.getCarstruct();
            activity.driverInfo = info.getCarplatenumber();
            activity.driverPhone = info.getMobilenumber();
            activity.driverCarType = info.getLocationstatus();
            if (!TextUtils.isEmpty(activity.driverCode)) {
                activity.remarkView.setText(activity.driverCode);
            } else {
                activity.remarkView.setText("暂无添加备注");
            }
            if (!TextUtils.isEmpty(activity.driverName)) {
                // Names longer than five characters are cut to five characters plus an ellipsis,
                // so "ABCDEFG" becomes "ABCDE...". An empty name leaves the view untouched.
                if (activity.driverName.length() > 5) {
                    String tx = activity.driverName.substring(0, 5) + "...";
                    activity.ownerNameView.setText(tx);
                } else {
                    activity.ownerNameView.setText(activity.driverName);
                }
            }
            if (!TextUtils.isEmpty(activity.driverNote)) {
                activity.carStructView.setText(activity.driverNote);
            } else {
                activity.carStructView.setText("-");
            }
            if (!TextUtils.isEmpty(activity.driverAddress)) {
                // The stored car length is divided by 1000 for display, so "12500" shows as 12.5
                // and "12000" as 12.0.
                double cl = AppUtil.strToDouble(activity.driverAddress);
                Double money = cl / 1000;
                activity.carLengthView.setText(money + "");
            } else {
                activity.carLengthView.setText("-");
            }
            if (!TextUtils.isEmpty(activity.driverStatus)) {
                activity.carWeightView.setText(activity.driverStatus);
            } else {
                activity.carWeightView.setText("-");
            }
            if (!TextUtils.isEmpty(activity.driverInfo)) {
                // The first character of the plate is shown in its own view
                String tx = activity.driverInfo.substring(0, 1);
                activity.plateNumberView.setText(tx);
                activity.plateNumberView.setVisibility(View.VISIBLE);
                String el = activity.driverInfo.substring(1, activity.driverInfo.length());
                // driverInfo keeps the full plate for later readers such as the location screen's
                // carNumber; the rest of the plate after its first character is shown here.
                activity.deliverGoodsNumView.setText(el);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {

    }
}
