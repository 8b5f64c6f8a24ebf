/*
 * Runnable bound to a voucher fragment whose run method does nothing at all.
 */
package tf56.wallet.ui.fragment;

class VoucherNoOpTask implements Runnable {

    final VoucherFragment fragment;

    VoucherNoOpTask(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //do nothing
    }


}
