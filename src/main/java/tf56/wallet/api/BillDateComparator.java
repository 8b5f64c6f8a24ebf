/*
 * Orders BillEntity objects newest first: each transaction date is parsed with
 * WalletUtils.parseDateTime and compared. A date that fails to parse becomes the current time, so
 * that bill sorts as the newest.
 */
package tf56.wallet.api;

import java.util.Comparator;

import tf56.wallet.entity.BillEntity;

class BillDateComparator implements Comparator {
    final WalletEntity.User user;
    BillDateComparator(WalletEntity.User user) {
        this.user = user;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareDates((BillEntity) object1, (BillEntity) object2);
    }

    public int compareDates(BillEntity object1, BillEntity object2) {
        // The comparison runs second against first, which reverses natural date order. If object1
        // is the later bill, the result is negative and object1 sorts ahead.
        return WalletUtils.parseDateTime(object2.getTransactiondate()).compareTo(WalletUtils.parseDateTime(object1.getTransactiondate()));
    }
}
