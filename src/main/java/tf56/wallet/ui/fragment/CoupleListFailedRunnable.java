/*
 * Runs on the UI thread after the server reports a failed coupon-list query, and updates the
 * fragment the same way as the empty-list case.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class CoupleListFailedRunnable implements Runnable
{
    final CoupleActionListener listener;
    final TFWalletAction.Response response;
    
    CoupleListFailedRunnable(final CoupleActionListener listener, final TFWalletAction.Response response) {
        this.listener = listener;
        this.response = response;
    }
    
    @Override
    public void run() {
        // Page "0" clears the loaded vouchers, so a failed first page shows the empty view; later
        // pages keep what is loaded, and isLoading ends true either way.
        if (this.response.getRequest().getParams().get("curPage").equals("0")) {
            this.listener.fragment.voucherList.clear();
            this.listener.fragment.isLoading = false;
        }
        this.listener.fragment.isLoading = true;
        if (this.listener.fragment.voucherList.size() == 0) {
            this.listener.fragment.setEmptyViewVisible(true);
        }
        else {
            this.listener.fragment.setEmptyViewVisible(false);
        }
    }
}
