/*
 * Opens the publish-template list from PublicGoodsActivity. After AppUtil.clickFilter() lets the
 * click through, it logs the "publishGoodsModule" event and statistic 25. It then launches
 * PublishGoodsModuleListActivity with request code 992, carrying the form's destination, goods
 * type, car length, weight, volume, freight and cooperationFlag.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.statistic.StatisticsApi;

import org.json.JSONObject;

class PublicGoodsModuleClickListener implements View.OnClickListener {
    final PublicGoodsActivity activity;

    PublicGoodsModuleClickListener(PublicGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.clickFilter()) {
            activity.onEvent("publishGoodsModule", "publishGoodsModule");
            StatisticsApi.uploadStatistic(activity, 25, new JSONObject(), true);
            activity.hasUnsavedInput();
            Intent intent = new Intent(activity, PublishGoodsModuleListActivity.class);
            // The list activity must read these same keys, iDestination through iTodriver plus
            // "invisible". Each value is whatever the field holds at click time.
            intent.putExtra("iDestination", activity.endAddress);
            intent.putExtra("iGoodtype", activity.goodsName);
            intent.putExtra("iCarlength", activity.lengthValue);
            intent.putExtra("iGoodweight", activity.weightValue);
            intent.putExtra("iCube", activity.volumeValue);
            intent.putExtra("iTodriver", activity.freight);
            intent.putExtra("invisible", activity.cooperationFlag);
            activity.startActivityForResult(intent, 992);
        }
    }
}
