/*
 * Timer task whose run hands a FinishActivityRunnable to the host fragment's runOnUIThread instead
 * of finishing the activity directly.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

/**
* 定时在界面线程中关闭当前界面的Task
*/
class FinishTimerTask extends TimerTask {
    
    final BankCardInfoFragment host;

    FinishTimerTask(BankCardInfoFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.runOnUIThread(new FinishActivityRunnable(this));
    }
}
