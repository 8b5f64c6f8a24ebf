package tf56.wallet.compat.utils;

import com.bradeno.baselib.utils.LogUtil;

/**
 * 钱包日志输出
 */
public class LogHelper {

    private static final String TAG = "TFWallet";

    public static void write(String content) {
        LogUtil.LOGD(TAG, content);
    }
}
