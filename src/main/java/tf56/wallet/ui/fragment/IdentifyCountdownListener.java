package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.WalletEntity;

/**
 * Countdown of the verification code on the forgot-password page.
 */
class IdentifyCountdownListener implements WalletEntity.CountdownListener {
    final PasswdForgotFragment owner;

    IdentifyCountdownListener(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(final int seconds) {
        owner.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (seconds > 0) {
                    owner.getCodeButton.setEnabled(false);
                    owner.getCodeButton.setText("重新获取(" + seconds + "s)");
                    if (owner.getActivity() != null) {
                        WalletEntity.addListener(owner.walletListener, true);
                    }
                } else {
                    owner.getCodeButton.setEnabled(true);
                    owner.getCodeButton.setText("获取验证码");
                    owner.voiceCodeButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
