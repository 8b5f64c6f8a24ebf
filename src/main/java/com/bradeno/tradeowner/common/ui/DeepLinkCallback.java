package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.contact.ui.MyMotorcadeActivity;
import com.bradeno.tradeowner.mine.ui.PartyCenterActivity;
import com.bradeno.tradeowner.trade.async.BooleanQueryService;
import com.bradeno.tradeowner.trade.ui.GoodsDetailsActivity;
import com.bradeno.tradeowner.trade.ui.GoodsListActivity;
import com.bradeno.tradeowner.trade.ui.MyGoodsActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;
import com.bradeno.tradeowner.trade.ui.WayBillListActivity;
import com.bradeno.tradeowner.trade.ui.WebViewPureActivitu;

/**
 * 回调后根据action跳转到对应页面
 */
class DeepLinkCallback implements TFPartyClient.LoginCallback {
    final MainActivity activity;
    final String action;
    final String keys;
    final String values;
    final String route;

    DeepLinkCallback(MainActivity activity, String action, String keys,
                      String values, String route) {
        this.activity = activity;
        this.action = action;
        this.keys = keys;
        this.values = values;
        this.route = route;
    }

    @Override
    public void onLoginResult(String msg, boolean isRefreshToken) {
        if (!TextUtils.isEmpty(action) || action != null) {
            if (!TextUtils.isEmpty(keys))
                activity.linkKeys = keys.split("-");
            if (!TextUtils.isEmpty(values))
                activity.linkValues = values.split("-");

            if (action.equals("fabuhuoyuan")) {
                activity.openGoodsDetail("", "", "0");
            } else if (action.equals("wodehuoyuan")) {
                Intent intent = new Intent(activity, MyGoodsActivity.class);
                activity.startActivity(intent);
            } else if (action.equals("huoyuandating")) {
                Intent intent = new Intent(activity, GoodsListActivity.class);
                activity.startActivityForResult(intent, 3);
            } else if (action.equals("wodechedui")) {
                Intent intent = new Intent(activity, MyMotorcadeActivity.class);
                activity.startActivity(intent);
            } else if (action.equals("huozhuyundan")) {
                Intent intent = new Intent(activity, WayBillListActivity.class);
                activity.startActivity(intent);
            } else if (action.equals("fangxinfu")) {
                Intent intent = new Intent(activity, DispatchActivity.class);
                String url = ServerConfig.staticHtmlUrl + "h5/view/my_authenticationLogo.html";
                intent.putExtra("url", url);
                activity.startActivity(intent);
            } else if (action.equals("huozhushenghuo")
                    || action.equals("shenghuo")) {
                activity.openLifeCircleMainPage();
            } else if (action.equals("huoyuanxiangqing")) {
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values) || activity.linkKeys == null
                        || activity.linkValues == null || activity.linkKeys.length != activity.linkValues.length
                        || activity.linkKeys.length != 4 || activity.linkValues.length != 4) {
                    return;
                }
                String frompartyid = activity.linkValues[0];
                String goodssourceid = activity.linkValues[1];
                String onlycode = activity.linkValues[2];
                String fromoperatorid = activity.linkValues[3];
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("frompartyid", frompartyid);
                intent.putExtra("goodssourceid", goodssourceid);
                intent.putExtra("onlycode", onlycode);
                intent.putExtra("fromoperatorid", fromoperatorid);
                activity.startActivity(intent);
            } else if (action.equals("sijixiangqing")) {
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values) || activity.linkKeys == null
                        || activity.linkValues == null || activity.linkKeys.length != activity.linkValues.length
                        || activity.linkKeys.length != 2 || activity.linkValues.length != 2) {
                    return;
                }
                String id = activity.linkValues[0];
                String number = activity.linkValues[1];
                activity.openTradeDetailLink(id, number);
            } else if (action.equals("yundanxiangqing")) {
                if (keys == null || TextUtils.isEmpty(keys) || activity.linkKeys == null
                        || activity.linkValues == null
                        || activity.linkKeys.length != activity.linkValues.length
                        || activity.linkKeys.length != 3)
                    return;
                String tradeid = activity.linkValues[0];
                String tradenumber = activity.linkValues[1];
                String tooperatorid = activity.linkValues[2];
                Intent intent = new Intent(activity, WayBillDetailActivity.class);
                intent.putExtra("tradeid", tradeid);
                intent.putExtra("tradenumber", tradenumber);
                intent.putExtra("tooperatorid", tooperatorid);
                activity.startActivity(intent);
            } else if (action.equals("shanghuxiangqing")) {
                if (keys != null && !TextUtils.isEmpty(keys) && values != null && !TextUtils.isEmpty(values)) {
                    activity.openCouponDetailByCouponId(values);
                }
            } else if (action.equals("youhuiquan")) {
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values) || activity.linkKeys == null
                        || activity.linkValues == null
                        || activity.linkKeys.length != activity.linkValues.length
                        || activity.linkKeys.length != 2 || activity.linkValues.length != 2) {
                    return;
                }
                String companyid = activity.linkValues[0];
                String couponid = activity.linkValues[1];
                activity.openCouponDetail(companyid, couponid);
            } else if (action.equals("jibenxinxi")) {
                TFPartyApi.reinitParty(activity);
            } else if (action.equals("chengxindengji") || action.equals("huozhujiaoyipingjia")) {
                Intent intent = new Intent(activity, PartyCenterActivity.class);
                activity.startActivity(intent);
            } else if (action.equals("huiyuanrenzheng")) {
                activity.openPartyClient();
            } else if (action.equals("shangquanhuodong")) {
                // 跳转商圈的活动详情
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values))
                    return;
                Intent intent = new Intent(activity, BannerInfoActivity.class);
                intent.putExtra("shareUrl", values);
                intent.putExtra("title", "商圈活动");
                activity.startActivity(intent);
            } else if (action.equals("huozhuqianbao")) {
                WalletFacade.openWallet(activity);
            } else if (action.equals("chengduwifi")) {
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values) || activity.linkKeys == null
                        || activity.linkValues == null
                        || activity.linkKeys.length != activity.linkValues.length
                        || activity.linkKeys.length != 3
                        || activity.linkValues.length != 3)
                    return;
                BooleanQueryService.getInstance().queryBoolean(new RouteCallback(this, activity));
            } else if (action.equals("diaodudingdanxiangqing")) {
                if (keys == null || TextUtils.isEmpty(keys) || values == null || TextUtils.isEmpty(values))
                    return;
                activity.linkKeys = keys.split("-");
                activity.linkValues = values.split("-");
                if (activity.linkKeys.length < 2 || activity.linkValues.length < 2)
                    return;
                String cargoUrl = "examplecargo://cargo/mainpage?" + activity.linkKeys[0] + "=" + activity.linkValues[0]
                        + "&" + activity.linkKeys[1] + "=" + activity.linkValues[1];
                activity.openExternalUrl(cargoUrl);
            } else if ("qiandaoyoujiang".equals(action) || "ETC".equals(action)
                    || "fahuoyoujiang".equals(action) || "yaoqingyoujiang".equals(action)) {//签到有奖, ETC, 发货有奖, 邀请有奖
                if (keys == null || TextUtils.isEmpty(keys) || values == null
                        || TextUtils.isEmpty(values)
                        || activity.linkValues.length != 2)
                    return;
                String title = activity.linkValues[0];
                String webUrl = activity.linkValues[1];
                Intent intent = new Intent(activity, WebViewPureActivitu.class);
                intent.putExtra("title", title);
                intent.putExtra("url", webUrl);
                activity.startActivity(intent);
            } else if ("huoyunquan".equals(action)) {
                activity.showSquareTab();
            } else if ("shenfenyanzheng".equals(action)) {
                activity.openPartyPage();
            } else if (!TextUtils.isEmpty(route)) {// 根据route反射启动对应Activity
                if (activity.hasActivity(route)) {
                    String activityName = activity.findActivityName(route);
                    if (!TextUtils.isEmpty(activityName)) {
                        if (keys == null || TextUtils.isEmpty(keys)
                                || values == null || TextUtils.isEmpty(values)) {
                            try {
                                Intent intent = new Intent();
                                Class c = Class.forName(activityName);
                                intent.setClass(activity, c);
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                activity.showToast("该版本无此功能,请升级示例app!");
                            }
                            return;
                        }

                        if (activity.linkKeys == null
                                || activity.linkValues == null
                                || activity.linkKeys.length != activity.linkValues.length) {
                            return;
                        }

                        try {
                            Intent intent = new Intent();
                            Class c = Class.forName(activityName);
                            intent.setClass(activity, c);

                            for (int i = 0; i < activity.linkKeys.length; i++) {
                                intent.putExtra(activity.linkKeys[i],
                                        activity.linkValues[i]);
                            }
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.showToast("该版本无此功能,请升级示例app!");
                        }
                    } else {
                        activity.showToast("该版本无此功能，请升级示例app");
                    }
                } else {
                    activity.showToast("该版本无此功能，请升级示例app");
                }
            } else {
                activity.showToast("该版本无此功能，请升级示例app");
            }
        }
    }
}
