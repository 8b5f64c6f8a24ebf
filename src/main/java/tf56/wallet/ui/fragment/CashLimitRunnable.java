/*
 * Stores the queried limit entity on the transfer fragment and fills its limit texts and amount
 * hint; run on the UI thread because it sets view text.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.entity.LimitEntity;

class CashLimitRunnable implements Runnable{
    final Transfer1Fragment fragment;
    final LimitEntity entity;

    CashLimitRunnable(Transfer1Fragment fragment, LimitEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void run() {
        fragment.limitEntity = entity;
        StringBuilder sb = new StringBuilder();
        // A daily count of "0" leaves out the per-day clause, so the text begins with the
        // cumulative limit and gets no leading comma.
        if (!entity.getDailyLimit().equals("0")) {
            sb.append(String.format("每日可转账%s次", WalletUtils.toIntString(entity .getDailyLimit())));
        }
        if (sb.length() > 0) {
            sb.append("，");
        }
        sb.append(String.format("日累计限额%s元", WalletUtils.toIntString(entity.getUpperLimit())));
        fragment.payeeNameView.setText(sb.toString());
        fragment.amountInput.setHint(String.format("每笔最高%s元", WalletUtils.toIntString(entity.getMaxFee())));
    }
}
