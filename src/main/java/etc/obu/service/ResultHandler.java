package etc.obu.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把链路(ConnectionManager.reportStatus)报来的结果转给监听器, 在主线程:
 * what 1: arg1 8 连接成功, 3 连接超时; what 2: 断开; what 3: 收到指令应答(obj 为通道和内容)
 */
class ResultHandler extends Handler {

    final OBUManager manager;

    ResultHandler(OBUManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        OBUListener listener = manager.listener;
        if (listener == null) {
            return;
        }
        String[] args = (String[]) msg.obj;
        switch (msg.what) {
            case 1:
                if (msg.arg1 == 8) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectTimeout();
                }
                break;
            case 2:
                listener.onDisconnect();
                break;
            case 3:
                listener.onReceiveObuCmd(args[0], args[1]);
                break;
            default:
                break;
        }
    }
}
