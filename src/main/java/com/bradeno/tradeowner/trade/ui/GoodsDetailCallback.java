/*
 * Fills the PublicGoodsActivity form from a PublicGoodsDetailInfo result. It copies the raw
 * province, city, region, length, weight, volume and freight values into activity fields. It then
 * builds display strings from them with the activity's formatAddress, formatRange and
 * formatCarType helpers and writes those into the text views. Finally it sets the cooperation and
 * auto-refresh checkboxes from flag strings. Both success and error paths close the progress
 * dialog first.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.PublicGoodsDetailInfo;

final class GoodsDetailCallback extends LifecycleHandler {
    final PublicGoodsActivity activity;

    GoodsDetailCallback(PublicGoodsActivity activity, Object host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        // The progress dialog closes before the null check, so it also closes when data is null.
        activity.dismissProgressDialog();
        if (data != null) {
            PublicGoodsDetailInfo info = (PublicGoodsDetailInfo) data;
            activity.fromProvince = info.getFromprovince();
            activity.fromCity = info.getFromcity();
            activity.fromRegion = info.getFromregion();
            activity.toProvince = info.getToprovince();
            activity.toCity = info.getTocity();
            activity.toRegion = info.getToregion();
            activity.carLengthMin = info.getCarlengthmin();
            activity.carLengthMax = info.getCarlengthmax();
            activity.carStructure = info.getCaraxlerequire();
            activity.weightMin = info.getGoodsweight();
            activity.weightMax = info.getGoodsweightmax();
            activity.volumeMin = info.getGoodsvolume();
            activity.volumeMax = info.getGoodsvolumemax();
            // Freight text and the freight field change only when the transport amount is
            // non-empty; otherwise the field keeps whatever it already showed.
            activity.placeholderValue = info.getTransportamount();
            if (!TextUtils.isEmpty(activity.placeholderValue)) {
                activity.freightText.setText(activity.placeholderValue);
                activity.freight = activity.placeholderValue;
            }
            // Each address is built from its three stored parts, so the raw parts and the
            // formatted text stay in step.
            activity.startAddress = activity.formatAddress(activity.fromProvince, activity.fromCity, activity.fromRegion);
            activity.startText.setText(activity.startAddress);
            activity.endAddress = activity.formatAddress(activity.toProvince, activity.toCity, activity.toRegion);
            activity.endText.setText(activity.endAddress);
            activity.goodsName = info.getGoodsname();
            // When the goods name is empty, the goods type fills both goodsName and the
            // description field.
            if (TextUtils.isEmpty(activity.goodsName)) {
                activity.goodsName = info.getGoodstype();
            }
            activity.descriptionText.setText(activity.goodsName);
            // lengthValue is not shown by itself; it is combined with carType at the later setText
            // on lengthText.
            activity.lengthValue = activity.formatRange(activity.carLengthMin, activity.carLengthMax);
            activity.weightValue = activity.formatRange(activity.weightMin, activity.weightMax);
            activity.weightText.setText(activity.weightValue);
            activity.volumeValue = activity.formatRange(activity.volumeMin, activity.volumeMax);
            activity.volumeText.setText(activity.volumeValue);
            activity.carType = info.getCarstructrequire();
            activity.lengthText.setText(activity.formatCarType(activity.lengthValue, activity.carType));
            activity.phoneNumber = info.getTrademobilenumber();
            activity.homeNumber = info.getTradetelephonenumber();
            // The detail's description becomes contactName and is also shown in the remark field.
            activity.contactName = info.getDescription();
            activity.remarkText.setText(activity.contactName);
            activity.extraCodeB = info.getVaildtype();
            activity.extraCodeA = info.getLevel();
            activity.cooperationFlag = info.getInvisible();
            // Flag handling: an empty flag leaves the checkbox untouched, "0" unchecks it, and any
            // other non-empty value checks it.
            if (!TextUtils.isEmpty(activity.cooperationFlag)) {
                if ("0".equals(activity.cooperationFlag)) {
                    activity.cooperationCheckBox.getCheckBox().setChecked(false);
                } else {
                    activity.cooperationCheckBox.getCheckBox().setChecked(true);
                }
            }
            // Auto-refresh is checked only for exactly "1"; null or any other value unchecks it.
            if ("1".equals(info.getNeedfresh())) {
                activity.autoRefreshCheckBox.getCheckBox().setChecked(true);
            } else {
                activity.autoRefreshCheckBox.getCheckBox().setChecked(false);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // On error only the progress dialog closes, and the form keeps its previous contents.
        activity.dismissProgressDialog();
    }
}
