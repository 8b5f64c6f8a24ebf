/*
 * Countdown whose ticks do nothing. When it runs out it logs and asks QrCodeFragment for one new
 * code, and the reply restarts the countdown through QrResultListener.
 */
package tf56.wallet.ui.fragment;

import android.os.CountDownTimer;

import com.bradeno.baselib.utils.LogUtil;

class RefreshCountDownTimer extends CountDownTimer {
    private final QrCodeFragment owner;

    RefreshCountDownTimer(QrCodeFragment owner,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LogUtil.LOGD("自动刷新");
        owner.requestQr("1");
    }

}
