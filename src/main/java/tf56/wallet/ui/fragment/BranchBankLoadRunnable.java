/*
 * Wraps the fragment's branch bank query in a Runnable so the query can be posted or scheduled.
 */
package tf56.wallet.ui.fragment;

class BranchBankLoadRunnable implements Runnable {
    final BranchBankSelectFragment fragment;

    BranchBankLoadRunnable(BranchBankSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.queryBranchBanks();
    }
}
