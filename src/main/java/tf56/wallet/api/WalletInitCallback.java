/*
 * Completes wallet setup once the init checker reports. It marks the wallet initialized and
 * forwards the result to the caller's listener. It then stores the setting's login result on the
 * current user again.
 */
package tf56.wallet.api;

class WalletInitCallback implements TFWallet.WalletResultListener {

    final WalletInitTask initTask;

    WalletInitCallback(WalletInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    public void onWalletResult(boolean success, String result, String message) {
        TFWallet.getInstance().initialized = true;
        initTask.callback.onWalletResult(success, result, message);
        WalletEntity.getUser().setLoginResult(initTask.setting.getLoginResult());
    }
}
