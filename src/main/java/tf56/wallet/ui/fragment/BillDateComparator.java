/*
 * Orders bill entries newest first by their parsed transaction dates, for sorting the
 * recent-transfer list.
 */
package tf56.wallet.ui.fragment;

import java.util.Comparator;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.entity.BillEntity;

class BillDateComparator implements Comparator<BillEntity> {
    final BillListRunnable outer;

    BillDateComparator(BillListRunnable outer) {
        this.outer = outer;
    }

    @Override
    public int compare(BillEntity littleBillEntity, BillEntity bigBillEntity) {
        return compareByDate(littleBillEntity, bigBillEntity);
    }

    public int compareByDate(BillEntity littleBillEntity, BillEntity bigBillEntity) {
        // The arguments are swapped here: the second entry's date is compared to the first's, so a
        // later-dated entry sorts before an earlier one.
        return WalletUtils.parseDateTime(bigBillEntity.getTransactiondate()).compareTo(WalletUtils.parseDateTime(littleBillEntity.getTransactiondate()));
    }
}
