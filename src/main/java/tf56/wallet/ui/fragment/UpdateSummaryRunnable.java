/*
 * Writes the red packet summary into the fragment's amount view, building the text with
 * WalletUtils.redPacketText from the success count and amount.
 */
package tf56.wallet.ui.fragment;

import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.api.WalletUtils;

/**
 * 更新红包信息 回调
 */
class UpdateSummaryRunnable implements Runnable {

    private final RedPacketListFragment fragment;

    private final String successcount;

    private final String successamount;

    /**
     * Takes the count before the amount; RedPacketListFragment swaps its own argument order to
     * match.
     */
    UpdateSummaryRunnable(RedPacketListFragment redPacketListFragment, String count, String amount) {

        this.fragment = redPacketListFragment;
        this.successcount = count;
        this.successamount = amount;
    }

    @Override
    public void run() {
        // Looked up from rootView on each run, so the fragment's view must already exist.
        TextView amountText = (TextView) fragment.rootView.findViewById(AppResources.IdRes.redPacketAmount);
        CharSequence amountTextStr = WalletUtils.redPacketText(successcount, successamount);
        amountText.setText(amountTextStr);
    }
}
