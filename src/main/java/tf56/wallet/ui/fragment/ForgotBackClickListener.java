/*
 * Back-button handler that forwards the click to the fragment's onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
* 返回按钮
*/
class ForgotBackClickListener implements View.OnClickListener {
    final PasswdForgotFragment owner;

    ForgotBackClickListener(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
