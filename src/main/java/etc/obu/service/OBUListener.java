package etc.obu.service;

/**
 * 设备事件监听(OBUManager.initializeObu 时传入), 回调在主线程
 */
public interface OBUListener {
    void onTransferTimeout();

    void onReceiveObuCmd(String channel, String command);

    void onError(String code, String des);

    void onDisconnect();

    void onConnectTimeout();

    void onConnectSuccess();
}
