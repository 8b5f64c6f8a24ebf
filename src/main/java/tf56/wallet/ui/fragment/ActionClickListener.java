/*
 * Click listener that asks SetTradePwdFragment to request a voice verification code; the fragment
 * is its only state.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
    private final SetTradePwdFragment owner;

    ActionClickListener(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestVoiceCode();
    }

}
