/*
 * Each run lowers the shared WalletEntity.countdown by one. It removes the first queued listener
 * and passes it the new value. At zero or below it cancels and clears the shared timer.
 */
package tf56.wallet.api;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    @Override
    public void run() {
        WalletEntity.countdown--;
        if (WalletEntity.listeners.size() > 0) {
            ((WalletEntity.CountdownListener) WalletEntity.listeners.remove(0)).onTick(WalletEntity.countdown);
        }
        if (WalletEntity.countdown <= 0) {
            WalletEntity.timer.cancel();
            WalletEntity.timer = null;
        }
    }
}
