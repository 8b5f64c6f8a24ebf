package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ForgotSecondFieldKeyboardTask extends TimerTask {
    private final PasswdForgotFragment owner;

    ForgotSecondFieldKeyboardTask(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.keyboard(owner.passwdEdit, true);
    }
}
