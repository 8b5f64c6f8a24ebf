/*
 * Runs on the UI thread to add a parsed coupon page to the fragment's list, refresh the adapter
 * and toggle the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;

class CoupleListLoadedRunnable implements Runnable
{
    final CoupleActionListener listener;
    final TFWalletAction.Response response;
    final List list;
    
    CoupleListLoadedRunnable(final CoupleActionListener listener, final TFWalletAction.Response response, final List list) {
        this.listener = listener;
        this.response = response;
        this.list = list;
    }
    
    @Override
    public void run() {
        // Page "0" replaces the list instead of appending to it.
        if (this.response.getRequest().getParams().get("curPage").equals("0")) {
            this.listener.fragment.voucherList.clear();
            this.listener.fragment.isLoading = false;
        }
        this.listener.fragment.voucherList.addAll(this.list);
        // Fewer items than pages 0 through currentPage would hold sets isLoading true. With
        // pageSize 10 and currentPage 0, seven items give 7 < 10, so it is true; ten items leave
        // it false.
        if (this.listener.fragment.voucherList.size() < (this.listener.fragment.currentPage + 1) * this.listener.fragment.pageSize) {
            this.listener.fragment.isLoading = true;
        }
        else {
            this.listener.fragment.isLoading = false;
        }
        this.listener.fragment.adapter.notifyDataSetChanged();
        if (this.listener.fragment.voucherList.size() == 0) {
            this.listener.fragment.setEmptyViewVisible(true);
        }
        else {
            this.listener.fragment.setEmptyViewVisible(false);
        }
    }
}
