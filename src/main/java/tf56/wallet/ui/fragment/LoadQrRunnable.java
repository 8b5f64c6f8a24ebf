/*
 * Posted by QrResultListener after a successful fetch; when run, it shows the next cached QR code
 * on the fragment.
 */
package tf56.wallet.ui.fragment;

class LoadQrRunnable implements Runnable {
    private final QrResultListener listener;

    LoadQrRunnable(QrResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.showNextQr();
    }

}
