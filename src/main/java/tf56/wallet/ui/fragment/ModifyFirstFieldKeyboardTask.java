package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ModifyFirstFieldKeyboardTask extends TimerTask {
    private final PasswdModifyFragment owner;

    ModifyFirstFieldKeyboardTask(PasswdModifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.keyboard(owner.oldPasswdEdit, true);
    }
}
