/*
 * Dismisses the loading dialog that FragmentProgressRunnable stored in the fragment, if it is
 * showing, printing rather than throwing any error.
 */
package tf56.wallet.ui.base;

class HideProgressRunnable implements Runnable {
    final BaseFragment fragment;

    HideProgressRunnable(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.dialog != null && fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
