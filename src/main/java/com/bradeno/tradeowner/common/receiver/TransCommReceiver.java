/*
 * Turns a notification broadcast into an Activity launch chosen by the integer "goto" extra. When
 * the AppManager activity stack is empty, the broadcast intent itself is redirected to
 * StartupActivity. Otherwise a switch builds a fresh Intent for the matching screen and copies the
 * extras that screen needs. It then uploads a statistic carrying the message type and, for some
 * branches, the chosen screen name. Finally it starts the Intent in a new task.
 */
package com.bradeno.tradeowner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.DispatchActivity;
import com.bradeno.tradeowner.common.ui.OnlineHtmlActivity;
import com.bradeno.tradeowner.common.ui.StartupActivity;
import com.bradeno.tradeowner.common.util.TextFormatter;
import com.bradeno.tradeowner.contact.ui.BroadcastDetailActivity;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.contact.ui.YIAssitantActivity;
import com.bradeno.tradeowner.trade.ui.WayBillDetailActivity;

import org.json.JSONObject;

/**
 * 消息广播接收器，根据跳转类型打开对应页面
 */
public class TransCommReceiver extends BroadcastReceiver {

    public TransCommReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent broadcastIntent) {
        // 0 is also the default for a missing extra, so a broadcast without "goto" is ignored.
        int gotocode = broadcastIntent.getIntExtra("goto", 0);
        if (gotocode != 0) {
            // A null or empty stack reuses the whole broadcast, with all its extras, to open
            // StartupActivity. The method then returns before any statistic is uploaded.
            if (null == AppManager.getActivityStack() || AppManager.getActivityStack().size() == 0) {
                broadcastIntent.setClass(context, StartupActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                // Activity.
                broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(broadcastIntent);
                return;
            }
            Intent intent = null;
            String messagetype = broadcastIntent.getStringExtra("messageType");
            String notifyTitle = broadcastIntent.getStringExtra("notifytitle");
            String giftType = broadcastIntent.getStringExtra("giftType");
            String subMessageType = broadcastIntent.getStringExtra("subMessageType");
            String dispatchOrderId = broadcastIntent.getStringExtra("dispatchorderid");

            String orderCode = broadcastIntent.getStringExtra("ordercode");
            String content=broadcastIntent.getStringExtra("notifyContent");
            String broadcastid = broadcastIntent.getStringExtra("broadcastid");

            // messagetype is always put, as "" when missing. "redirect" is added only by the
            // 0x4001, 0x4002, 0x4004, 0x4005 and default branches.
            JSONObject jsonObject = new JSONObject();
            JsonUtil.putJson(jsonObject, "messagetype", TextUtils.isEmpty(messagetype) ? "" : messagetype);

            switch (gotocode) {
                case 0x4001://对应启动app到首页
                    intent = new Intent(context, StartupActivity.class);
                    LogUtil.e("GOTO_START");
                    JsonUtil.putJson(jsonObject, "redirect", "StartupActivity");
                    break;
                case 0x4002://对应启动app到同行
                    intent = new Intent(context, BradenoCommActivity.class);
                    intent.putExtra("messageType", messagetype);
                    intent.putExtra("broadcastid",broadcastid);

                    LogUtil.e("GOTO_trans");
                    JsonUtil.putJson(jsonObject, "redirect", "BradenoCommActivity");
                    break;
                case 0x4004://对应   广场-私信
                    intent = new Intent(context, SquareInnerMessageActivity.class);
                    JsonUtil.putJson(jsonObject, "redirect", "SquareInnerMessageActivity");
                    break;
                case 0x4005:
                    // Opens a waybill detail screen and copies tradeid and tradenumber across as
                    // string extras.
                    intent = new Intent(context, WayBillDetailActivity.class);
                    intent.putExtra("tradeid", broadcastIntent.getStringExtra("tradeid"));
                    intent.putExtra("tradenumber", broadcastIntent.getStringExtra("tradenumber"));
                    JsonUtil.putJson(jsonObject, "redirect", "WayBillDetailActivity");
                    break;
                case 0x4006:
                    intent = new Intent(context, BroadcastDetailActivity.class);

                    // The broadcast id is appended unencoded, so id 42 gives
                    // "…tf_broadcast.html?bid=42" and a missing id gives "bid=null".
                    intent.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/tf_broadcast.html?bid=" + broadcastid);
                    intent.putExtra("bid",broadcastid);
                    intent.putExtra("source","notifaction");
                    break;
                case 0x4009://对应启动app到同行小助手
                    intent = new Intent(context, YIAssitantActivity.class);
                    intent.putExtra("messageType", messagetype);
                    break;
                case 0x4010://对应到同行
                    intent = new Intent(context, BradenoCommActivity.class);
                    intent.putExtra("giftType", giftType);
                    intent.putExtra("messageType", messagetype);
                    break;
                case 0x4011:
                    Intent intentAssistantFree = new Intent(context, OnlineHtmlActivity.class);
                    // Only the exact title "免费电话" selects fragment index=0. Any other title, or
                    // none, opens index=1.
                    if (!TextUtils.isEmpty(notifyTitle) && "免费电话".equals(notifyTitle)) {
                        intentAssistantFree.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/owner_freeservice_sp.html?finishpage=1#index=0");
                    } else {
                        intentAssistantFree.putExtra("url", ServerConfig.staticHtmlUrl + "h5/view/owner_freeservice_sp.html?finishpage=1#index=1");
                    }
                    intent = intentAssistantFree;
                    break;
                //打开货运首页，订单详情时附带订单参数
                case 0x4012:
                    // The target is set by class name rather than by class reference. Both
                    // branches open the same screen, and only the "orderDetail" subtype adds
                    // dispatchorderid and ordercode.
                    intent = new Intent();
                    if ("orderDetail".equals(subMessageType)) {
                        intent.setClassName(context, "com.bradeno.transfarcargo.ui.home.HomeActivity");
                        intent.putExtra("dispatchorderid", dispatchOrderId);
                        intent.putExtra("ordercode", orderCode);
                    } else {
                        intent.setClassName(context, "com.bradeno.transfarcargo.ui.home.HomeActivity");
                    }
                    break;
                case 0x4013:
                    // With empty notifyContent no Intent is built, so nothing launches, but the
                    // statistic is still uploaded.
                    if (!TextUtils.isEmpty(content)) {
                        String url = TextFormatter.extractUrl(content);
                        intent = new Intent(context, OnlineHtmlActivity.class);
                        intent.putExtra("url", url);
                    }
                    break;
                case 0x4014:
                    // linkcontent is passed unchanged, possibly null.
                    String url = broadcastIntent.getStringExtra("linkcontent");
                    intent = new Intent(context, DispatchActivity.class);
                    intent.putExtra("url", url);
                    break;
                default:
                    // Any other non-zero code falls back to the start screen.
                    intent = new Intent(context, StartupActivity.class);
                    LogUtil.e("GOTO_default");
                    JsonUtil.putJson(jsonObject, "redirect", "StartupActivity");
                    break;
            }
            // Runs for every non-zero code that passes the stack check, before the launch and
            // whether or not an Intent was built.
            StatisticsApi.uploadStatistic(context, 10000, jsonObject, true);
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

}
