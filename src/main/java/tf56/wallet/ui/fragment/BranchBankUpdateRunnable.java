/*
 * Replaces the fragment's branch list with a query result on the UI thread. It then refreshes the
 * adapter and shows the empty view when the list ends up empty.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class BranchBankUpdateRunnable implements Runnable {
    final BranchBankQueryCallback queryCallback;
    final List banks;

    BranchBankUpdateRunnable(BranchBankQueryCallback queryCallback, List banks) {
        this.queryCallback = queryCallback;
        this.banks = banks;
    }

    @Override
    public void run() {
        // Cleared even when banks is null, so a null parse result empties the list and shows the
        // empty view.
        queryCallback.fragment.branchList.clear();
        if (banks != null) {
            queryCallback.fragment.branchList.addAll(banks);
        }
        queryCallback.fragment.branchAdapter.notifyDataSetChanged();
        queryCallback.fragment.setEmptyViewVisible(queryCallback.fragment.branchList.size() == 0);
    }
}
