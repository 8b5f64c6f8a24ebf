/*
 * Turns one page of bill-list results into the transfer page's recent list, and runs on the UI
 * thread because it changes the adapter's backing list. A first page clears the shared
 * latestBills. The page is then filtered to the logged-in user's own outgoing transfers, and that
 * filtered list is stored on the user. One entry is kept per payee key, the result is sorted
 * newest first and appended, and the adapter is refreshed.
 */
package tf56.wallet.ui.fragment;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BillEntity;

class BillListRunnable  implements java.lang.Runnable {
    final TransferResultCallback parent;
    final TFWalletAction.Response event;
    final List bills;

    BillListRunnable(TransferResultCallback parent, TFWalletAction.Response event, List bills) {
        this.parent = parent;
        this.event = event;
        this.bills = bills;
    }

    @Override
    public void run() {
        TFWalletAction.Request request = event.getRequest();
        // A skipCount of "0" marks the first page, so earlier results are dropped; later pages
        // append to what is already shown.
        if (request.getParams().get("skipCount").equals("0")) {
            parent.fragment.latestBills.clear();
        }
        if (bills != null) {
            List<BillEntity> to_delete = new ArrayList<BillEntity>();
            for (BillEntity bill : (List<BillEntity>) bills) {
                if (bill instanceof BillEntity) {
                    // Entries with a non-null month count are always dropped, before the account
                    // check.
                    if (bill.getMonthcount() != null) {
                        to_delete.add(bill);
                    } else {
                        // 只保留自己转出的记录
                        if (!WalletEntity.getUser().getLoginResult().getAccountNumber().equals(bill.getFromaccountnumber())) {
                            to_delete.add(bill);
                        }
                    }
                }
            }

            // Entries are collected first and removed after the loop, since removing inside a
            // for-each over the same list breaks its iteration.
            bills.removeAll(to_delete);
            WalletEntity.getUser().setLatestTransferBills(bills);
            ArrayMap<String, BillEntity> map = new ArrayMap<String, BillEntity>();
            for (BillEntity bill : (List<BillEntity>) bills) {
                // The key is built from account number plus real name; when two entries share a
                // key, only the first in the filtered list is kept.
                String key = TFWallet.getInstance().getCompatConfig().buildKey(bill.getAccountNumber() + bill.getRealName());
                if (!map.containsKey(key)) {
                    map.put(key, bill);
                }
            }
            List<BillEntity> lists = new ArrayList<BillEntity>();
            // ArrayMap does not keep insertion order, so the sort below is what puts the entries
            // in date order.
            lists.addAll(map.values());
            Collections.sort(lists, new BillDateComparator(this));
            parent.fragment.latestBills.addAll(lists);
        }
        // The adapter is notified even when bills is null, so a cleared first page still shows as
        // empty.
        parent.fragment.latestAdapter.notifyDataSetChanged();
    }
}
