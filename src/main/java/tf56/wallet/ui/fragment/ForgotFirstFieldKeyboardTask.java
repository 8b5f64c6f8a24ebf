package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ForgotFirstFieldKeyboardTask extends TimerTask {
    private final PasswdForgotFragment owner;

    ForgotFirstFieldKeyboardTask(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.keyboard(owner.idCardEdit, true);
    }
}
