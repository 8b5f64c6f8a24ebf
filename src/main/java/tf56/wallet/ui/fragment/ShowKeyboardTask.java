/*
 * Timer task that asks SetTradePwdFragment to show the keyboard for its password input when it
 * fires.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ShowKeyboardTask
    extends TimerTask
{
    private final SetTradePwdFragment owner;

    @Override
    public void run() {
        owner.keyboard(owner.passwdInput, true);
    }

    ShowKeyboardTask(SetTradePwdFragment owner) {
        this.owner = owner;
    }
}
