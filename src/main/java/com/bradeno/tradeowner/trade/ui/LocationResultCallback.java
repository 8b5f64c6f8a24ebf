/*
 * Handles the party-location lookup. It closes the progress dialog in every case and shows the
 * same toast for null data or an error; otherwise it copies the LocationBean into activity fields
 * and opens PlatoonLocationMapActivity with them as extras.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.contact.ui.PlatoonLocationMapActivity;
import com.bradeno.tradeowner.trade.entity.LocationBean;

class LocationResultCallback extends LifecycleHandler {
    final PartyInfoDetailActivity activity;

    LocationResultCallback(PartyInfoDetailActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public void onData(Object o) {
        activity.dismissProgressDialog();
        if (o == null) {
            AppUtil.showToast(activity.getApplicationContext(), "运营商开小差啦，没有定位到/(ㄒoㄒ)/");
        } else {
            LocationBean locationBean = (LocationBean) o;
            // Address, latitude, longitude and locate time land in carNumber, portraitUrl,
            // contactName and contactPhone, and the extras below read those same fields back, so
            // both sides must change together.
            activity.carNumber = locationBean.getAddress();
            activity.portraitUrl = locationBean.getLatitude();
            activity.contactName = locationBean.getLongitude();
            activity.contactPhone = locationBean.getLocatetime();
            Intent intent = new Intent(activity, PlatoonLocationMapActivity.class);
            intent.putExtra("goLat", activity.portraitUrl);
            intent.putExtra("goLng", activity.contactName);
            // driverName and carNumber come from freeCallPhone and phoneNumber2, which
            // PartyDetailCallback fills with the real name and the full plate.
            intent.putExtra("driverName", activity.freeCallPhone);
            intent.putExtra("carNumber", activity.phoneNumber2);
            intent.putExtra("addr", activity.carNumber);
            intent.putExtra("locationTime", activity.contactPhone);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(int num, String str) {
        activity.dismissProgressDialog();
        AppUtil.showToast(activity.getApplicationContext(), "运营商开小差啦，没有定位到/(ㄒoㄒ)/");

    }
}
