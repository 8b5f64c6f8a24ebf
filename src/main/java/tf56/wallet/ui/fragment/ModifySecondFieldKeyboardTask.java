package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ModifySecondFieldKeyboardTask extends TimerTask {
    private final PasswdModifyFragment owner;

    ModifySecondFieldKeyboardTask(PasswdModifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.keyboard(owner.passwdEdit, true);
    }
}
