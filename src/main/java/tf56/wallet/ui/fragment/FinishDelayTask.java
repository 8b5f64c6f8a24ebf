/*
 * Runs once the scheduled delay passes and posts the finish step through runOnUIThread rather than
 * touching the activity from its own thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class FinishDelayTask extends TimerTask {
    final BankCardSelectItemListener outer;

    FinishDelayTask(BankCardSelectItemListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.runOnUIThread(new FinishActivityTask(this));
    }
}
