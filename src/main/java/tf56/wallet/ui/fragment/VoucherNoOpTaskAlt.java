/*
 * Runnable bound to a voucher fragment; like VoucherNoOpTask, running it has no effect.
 */
package tf56.wallet.ui.fragment;

class VoucherNoOpTaskAlt implements Runnable {

    final VoucherFragment fragment;

    VoucherNoOpTaskAlt(VoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //do nothing
    }


}
