/*
 * Fills the trade screen with loaded goods details. The route goes to showAddress, and a
 * description line is built from the goods info and the vehicle structure requirement. The
 * progress dialog is dismissed on both success and error.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.tradeowner.base.common.ResultCallback;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsInfo;

class TradeDetailsCallback extends ResultCallback {
    private final TradeActivity activity;

    TradeDetailsCallback(TradeActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onData(Object object) {//加载详情数据后赋值展示
        activity.dismissProgressDialog();
        // A null result only dismisses the dialog and leaves the screen as it was.
        GoodsDetailsInfo resultBean = (GoodsDetailsInfo) object;
        if (resultBean != null) {
            // The detail layout is hidden when both the origin city and region are empty, but
            // showAddress is still called with all four values.
            if (TextUtils.isEmpty(resultBean.getFromcity()) && TextUtils.isEmpty(resultBean.getFromregion())) {
                activity.goodsDetailLayout.setVisibility(View.GONE);
            }
            activity.showAddress(resultBean.getFromcity(), resultBean.getFromregion(), resultBean.getTocity(), resultBean.getToregion());
            String type = "";
            if (!TextUtils.isEmpty(resultBean.getGoodsinfo())) {
                type = resultBean.getGoodsinfo();
            }
            if (!TextUtils.isEmpty(resultBean.getCarstructrequire())) {
                // For example, goods info 'A' with requirement 'B' gives 'A，B'. A missing
                // requirement leaves just 'A'.
                type = type + "，" + resultBean.getCarstructrequire();
            }
            activity.descriptionView.setText(type);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.dismissProgressDialog();
        activity.showToast(errorMsg);
    }
}
