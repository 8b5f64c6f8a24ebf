/*
 * Timer task scheduled after a successful payment. Because it runs off the UI thread, it only
 * posts a SetPayResultRunnable to the fragment's UI thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

import tf56.wallet.entity.BaseResult;

/**
 * 延迟返回支付结果
 */
class PayResultDelayTask extends TimerTask {

    /**
     * Package-private; SetPayResultRunnable reads it to reach the activity and the result.
     */
    final PayActionListener listener;

    final BaseResult result;

    PayResultDelayTask(PayActionListener payActionListener, BaseResult baseResult) {

        this.listener = payActionListener;
        this.result = baseResult;
    }

    @Override
    public void run() {
        listener.fragment.runOnUIThread(new SetPayResultRunnable(PayResultDelayTask.this));
    }
}
