/*
 * On the UI thread, submits the payment by calling the fragment's submitPayment with "true".
 */
package tf56.wallet.ui.fragment;

/**
 * 在UI线程提交支付
 */class PollUiRunnable implements Runnable {

    private final PollTimerTask task;

    PollUiRunnable(PollTimerTask pollTimerTask) {

        this.task = pollTimerTask;
    }


    @Override
    public void run() {
        task.fragment.submitPayment("true");
    }
}
