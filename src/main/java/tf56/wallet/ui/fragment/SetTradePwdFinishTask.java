/*
 * Timer task that, when it fires on the timer thread, posts SetTradePwdFinishRunnable to the UI
 * thread to close the screen.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class SetTradePwdFinishTask extends TimerTask {
    final SetTradePwdFragment owner;

    SetTradePwdFinishTask(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runOnUIThread(new SetTradePwdFinishRunnable(this));
    }

}
