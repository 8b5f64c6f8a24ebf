/*
 * Handles the driver location query, and both outcomes close the progress dialog. A located driver
 * opens the platoon location map with the coordinates, address and time from the LocationBean,
 * plus the name and full plate held by the activity. A null reply or an error shows the same
 * failure toast.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.contact.ui.PlatoonLocationMapActivity;
import com.bradeno.tradeowner.trade.entity.LocationBean;

class SelfDriverLocationCallback extends LifecycleHandler {
    final TradeSelfDriverActivity activity;

    SelfDriverLocationCallback(TradeSelfDriverActivity activity, Object key) {
        super(key);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        activity.dismissProgressDialog();
        if (data == null) {
            AppUtil.showToast(activity, "运营商开小差啦，没有定位到/(ㄒoㄒ)/");
        } else {
            LocationBean locationBean = (LocationBean) data;
            String addr = locationBean.getAddress();
            String lat = locationBean.getLatitude();
            String lng = locationBean.getLongitude();
            String locatetime = locationBean.getLocatetime();
            Intent intent = new Intent(activity, PlatoonLocationMapActivity.class);
            // Latitude and longitude are passed as the strings the bean holds, without parsing.
            intent.putExtra("goLat", lat);
            intent.putExtra("goLng", lng);
            intent.putExtra("driverName", activity.driverName);
            // driverInfo is the full plate, not just the part shown in deliverGoodsNumView.
            intent.putExtra("carNumber", activity.driverInfo);
            intent.putExtra("addr", addr);
            intent.putExtra("locationTime", locatetime);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissProgressDialog();
        AppUtil.showToast(activity, "运营商开小差啦，没有定位到/(ㄒoㄒ)/");
    }
}
