/*
 * Handles two broadcasts: phone state changes, and the success signal sent by
 * PhoneSearchIntentService. When the phone rings, it clears callIdle and starts
 * PhoneSearchIntentService with the incoming number. If the lookup succeeds and the call has not
 * gone idle by then, a full-width bar is added at the top of the screen through WindowManager. The
 * bar goes away when the state returns to idle or after 7 seconds through DismissTipTask. callIdle
 * is static and shared by every instance, while tipView and windowManager belong to one instance,
 * so only the instance that showed a tip can hide it.
 */
package com.bradeno.pratylibrary.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.service.PhoneSearchIntentService;

public class PhoneReceiver extends BroadcastReceiver {
    public static final   String       ACTION_PARTY_INFO_SUCCESS = "search.party.info.success";
    /**
     * Set true on idle and false on ringing; read when the success broadcast arrives, so no tip
     * appears once the call has ended.
     */
    public static         boolean      callIdle                  = false;
    /**
     * Non-null only while this instance has a tip added; showTip does nothing while it is set, so
     * each instance shows at most one tip.
     */
    private               View         tipView;
    private               WindowManager windowManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null && intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                handlePhoneState(context, intent);
            } else if (intent.getAction() != null && intent.getAction().equals(ACTION_PARTY_INFO_SUCCESS)) {
                if (!callIdle) {//拨号结束,手机空闲，不插入标签
                    showTip(context);
                }
            }
        }
    }

    private void handlePhoneState(Context context, Intent intent) {
        // The state comes from TelephonyManager, not from the intent. The number may be null, and
        // in that case PhoneSearchIntentService skips the lookup.
        String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getCallState();
        LogUtil.e("state", state + "");
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //无任何状态时
                callIdle = true;
                // Removes any tip before its 7-second timer fires; the later timer call then finds
                // tipView null and does nothing.
                hideTip();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //接起电话时
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //电话响铃时
                callIdle = false;
                try {
                    Intent searchInfoIntent = new Intent(context, PhoneSearchIntentService.class);
                    searchInfoIntent.putExtra("phoneNumber", incomingNumber);
                    context.startService(searchInfoIntent);
                } catch (Exception e) {
                    // A failed start is only logged, so this call gets no lookup and no tip.
                    LogUtil.e("PhoneReceiver", "start PhoneSearchIntentService failed: " + e);
                }
                break;
        }
    }

    private void showTip(Context context) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (tipView == null) {
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions
            // use the system overlay type.
            mLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            // Not focusable and not touch-modal, so keys and touches outside the bar still reach
            // the window below.
            mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 55 dp converted to pixels; for example, density 2.0 gives 110 px.
            mLayoutParams.height = (int) (55.0F * context.getResources().getDisplayMetrics().density);
            mLayoutParams.format = PixelFormat.RGBA_8888;
            // 将悬浮窗控件添加到WindowManager窗口中
            mLayoutParams.gravity = Gravity.TOP;
            tipView = LayoutInflater.from(context).inflate(ResourceIds.Layout.phone_tip, null);
            windowManager.addView(tipView, mLayoutParams);
            tipView.setVisibility(View.VISIBLE);
            tipView.postDelayed(new DismissTipTask(this), 7000);
        }
    }

    final void hideTip() {
        if (windowManager != null && tipView != null) {
            // If the view is no longer attached, nothing changes and tipView keeps its value.
            if (ViewCompat.isAttachedToWindow(tipView)) {
                tipView.setVisibility(View.GONE);
                windowManager.removeViewImmediate(tipView);
                tipView = null;
            }
        }
    }
}
