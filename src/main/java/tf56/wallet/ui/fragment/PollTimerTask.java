/*
 * Timer task that, when fired, posts a PollUiRunnable to the pay fragment's UI thread, so the
 * payment is submitted there rather than on the timer thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

/**
 * 定时任务：切到UI线程提交支付
 */
class PollTimerTask extends TimerTask{

    final PayFragment fragment;

    PollTimerTask(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new PollUiRunnable(PollTimerTask.this));
    }
}
