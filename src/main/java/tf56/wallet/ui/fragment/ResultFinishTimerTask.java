/*
 * Timer task that, when it fires, hands a ResultFinishTask to the bind fragment's UI thread
 * instead of touching the activity itself.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ResultFinishTimerTask extends TimerTask {

    final BankCardBindFragment fragment;

    ResultFinishTimerTask(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.runOnUIThread(new ResultFinishTask(this));
    }

}
