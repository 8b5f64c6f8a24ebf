/*
 * Handles a periodic alarm broadcast: each receipt requests a fresh batch of QR codes and, on API
 * 19 and higher, schedules the next alarm itself. Responses go to a QrCodeCallback that stores the
 * codes on the shared user entity.
 */
package tf56.wallet.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bradeno.baselib.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.ContextResolver;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.ui.fragment.QrCodeFragment;
import tf56.wallet.util.AlarmManagerUtil;

public class AlarmBroadcast extends BroadcastReceiver{
    /**
     * Created per receiver instance and passed to every QR request this receiver sends.
     */
    private TFWalletAction.ResultCallback callback = new QrCodeCallback(this);



    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.LOGD("onReceive定时广播");
        requestQrCode();
        // Below API 19 this method schedules nothing further.
        if (Build.VERSION.SDK_INT >= 19) {
            //API 19 及以上，在接收到广播后再设置下一次的闹钟
            AlarmManagerUtil.setAlarmTime(ContextResolver.getAppContext(), QrCodeFragment.REFRESH_INTERVAL);
        }
    }

    /**
     * 请求二维码
     */
    private void requestQrCode() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        Map<String, String> map = new HashMap<>();
        // Each refresh asks for 15 codes.
        map.put("count", "15");
        request.setParams(map);
        request.setType(TFWalletAction.ActionType.ACTION_GetQRCode);
        TFWalletAction.getInstance().sendRequest(request, callback);
    }

}
