/*
 * Initializes the wallet from a setting. It resets the user for the login's party id and stores
 * the context, setting and listener on the TFWallet singleton. It saves the settings with the app
 * label and picks a text code by debug mode. It then starts the data check, whose callback
 * finishes initialization, and last initializes products.
 */
package tf56.wallet.api;

import android.content.Context;

import tf56.wallet.api.task.WalletInitChecker;
import tf56.wallet.product.ProductManager;

final class WalletInitTask implements Runnable {

    final TFWallet.TFWalletSetting setting;
    final Context context;
    final TFWallet.WalletResultListener callback;

    WalletInitTask(TFWallet.TFWalletSetting setting, Context context, TFWallet.WalletResultListener callback) {
        this.setting = setting;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The setting's login result must be non-null here, or this first step throws.
        WalletEntity.clearUser(setting.getLoginResult().getPartyId());
        TFWallet.getInstance().getCompatConfig().init(context.getApplicationContext());
        TFWallet.getInstance().context = context;
        TFWallet.getInstance().setting = setting;
        TFWallet.getInstance().resultCallback = callback;
        // loadLabel also reads a label that is not a string resource (labelRes 0).
        String appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        TFWalletAction.saveSettings(setting, appLabel);
        if (setting.debug) {
            TFWallet.emptyText = "01";
        } else {
            TFWallet.emptyText = "00";
        }
        WalletEntity.setUserTag(setting.getLoginResult().getPartyId());
        WalletEntity.getUser().setLoginResult(setting.getLoginResult());
        WalletInitChecker checker = new WalletInitChecker(setting, new WalletInitCallback(this));
        checker.checkData();
        // Product setup runs right after checkData returns, whether or not the check's callback
        // has fired yet.
        ProductManager.init(context);
    }
}
