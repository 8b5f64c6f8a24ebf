/*
 * Runnable posted by refreshView on the UI thread; its run method is empty and changes nothing.
 */
package tf56.wallet.ui.fragment;

class WithdrawHistoryEmptyTask implements Runnable {

    final WithdrawHistoryFragment fragment;

    WithdrawHistoryEmptyTask(WithdrawHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //do nothing
    }
}
