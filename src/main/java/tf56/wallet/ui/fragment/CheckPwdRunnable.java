/*
 * Sends the digits typed in the owner's password view to the server as a trade-password check, and
 * the owner's pwdCallback receives the response.
 */
package tf56.wallet.ui.fragment;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.TFWalletAction;

class CheckPwdRunnable implements Runnable {
    final TradPwdInputFragment owner;

    CheckPwdRunnable(TradPwdInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        // The input is read when the runnable runs, not when it is created, so the check uses what
        // is in the view at that moment.
        String pwd = owner.inputView.getPassword();

        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_CheckTradPwd);
        Map<String, String> params = new HashMap<String, String>();
        params.put("tradepwd", pwd);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, owner.pwdCallback);
    }

}
