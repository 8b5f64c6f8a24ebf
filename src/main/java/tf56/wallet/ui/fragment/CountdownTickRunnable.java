/*
 * Applies one countdown tick to SetTradePwdFragment's verification-code controls on the UI thread.
 * A positive count locks the voice-code text and shows the seconds left; zero or below restores
 * it.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import tf56.wallet.api.WalletEntity;

class CountdownTickRunnable implements Runnable {
    private final CountdownCallback countdown;
    private final int seconds;

    CountdownTickRunnable(CountdownCallback countdown, int seconds) {
        this.countdown = countdown;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if(seconds > 0) {
            countdown.owner.voiceCodeText.setEnabled(false);
            // With seconds = 30 the label reads 重新获取(30s).
            countdown.owner.voiceCodeText.setText("重新获取(" + seconds + "s)");
            countdown.owner.getCodeButton.setVisibility(View.GONE);
            // Registering the wallet callback again needs an attached activity, so it is skipped
            // once the fragment is detached.
            if(countdown.owner.getActivity() != null) {
                WalletEntity.addListener(countdown.owner.walletCallback, true);
            }
        } else {
            countdown.owner.voiceCodeText.setEnabled(true);
            countdown.owner.voiceCodeText.setText("获取验证码");
            // The get-code button comes back only if no code has been entered yet; an identifyCode
            // that is already present keeps it hidden.
            if(countdown.owner.identifyCode == null || countdown.owner.identifyCode.equals("")) {
                countdown.owner.getCodeButton.setVisibility(View.VISIBLE);
            } else {
                countdown.owner.getCodeButton.setVisibility(View.GONE);
            }
        }
    }

}
