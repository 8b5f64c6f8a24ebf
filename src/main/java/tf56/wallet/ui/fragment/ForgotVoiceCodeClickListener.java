package tf56.wallet.ui.fragment;

import android.view.View;

class ForgotVoiceCodeClickListener implements View.OnClickListener {
    private final PasswdForgotFragment owner;

    ForgotVoiceCodeClickListener(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestVoiceCode();
    }
}
