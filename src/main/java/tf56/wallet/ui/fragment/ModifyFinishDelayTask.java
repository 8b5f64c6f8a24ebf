package tf56.wallet.ui.fragment;

import android.app.Activity;

import java.util.TimerTask;

class ModifyFinishDelayTask extends TimerTask {
    final PasswdModifyFragment owner;

    ModifyFinishDelayTask(PasswdModifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the finish is posted to the UI thread.
        owner.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            }
        });
    }
}
