/*
 * Shows the result of a driver location lookup as a dialog on the fragment's activity. Non-null
 * data is cast to LocationBean, and its address becomes the message. Null data and most errors
 * show the same carrier-failure dialog. An error containing the not-in-whitelist phrase instead
 * shows a dialog that cannot be cancelled, and its confirm button retries through
 * LocationRetryClickListener.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LocationBean;
import com.bradeno.view.DialogBuilder;

class LocationCallback extends LifecycleHandler {

    final OfflineWayBillFragment fragment;

    LocationCallback(OfflineWayBillFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }


    @Override
    public void onData(Object data) {
        if (data == null) {
            new DialogBuilder(fragment.getActivity()).build().setTitle("").setMessage("运营商开小差啦，没有定位到/(ㄒoㄒ)/").setConfirmButton("我知道了", null).show();
        } else {
            LocationBean locationBean = (LocationBean) data;
            String address = locationBean.getAddress();
            new DialogBuilder(fragment.getActivity()).build().setTitle("司机位置信息").setMessage(address).setConfirmButton("我知道了", null).show();
        }
    }

    @Override
    public void onError(int errno, String error) {
        // The isEmpty check keeps contains from being called on a null error string.
        if (!TextUtils.isEmpty(error) && error.contains("不在白名单中")) {
            new DialogBuilder(fragment.getActivity()).build().setTitle("司机位置信息").setMessage("请联系司机短信回复Y才可获取定位!").setConfirmButton("我知道了", new LocationRetryClickListener(this)).setCancelable(false).show();
        } else {
            new DialogBuilder(fragment.getActivity()).build().setTitle("").setMessage("运营商开小差啦，没有定位到/(ㄒoㄒ)/").setConfirmButton("我知道了", null).show();
        }
    }

}
