/*
 * Wallet summary data: the balance as text, the bank cards as adapter items, and the login result.
 */
package tf56.wallet.contract;

import java.util.List;

import tf56.wallet.adapter.BankCardAdapter;
import tf56.wallet.api.TFWallet;

public interface WalletInfo {
    String getBalance();
    List<BankCardAdapter.BankCardItem> getBankCards();
    TFWallet.LoginResult getLoginResult();


}
