/*
 * Runs on the UI thread after a card-list reply, reloading the selection adapter from the user
 * object's cards and showing the empty view when the count is zero.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class SelectRefreshTask implements Runnable {
    final BankCardSelectCallback callback;

    SelectRefreshTask(BankCardSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.adapter.setItems(WalletEntity.getUser().getBankCards());
        callback.fragment.adapter.notifyDataSetChanged();
        if (callback.fragment.adapter.getCount() == 0) callback.fragment.updateEmptyView(true);
        else callback.fragment.updateEmptyView(false);
    }
}
