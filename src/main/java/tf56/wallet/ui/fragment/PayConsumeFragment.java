/*
 * Shows the pay-consume cashier page in a web view. After the base view setup, the address
 * switches to the HTTPS one unless the wallet setting reports debug mode. Loading is then posted
 * to the handler.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.ui.base.WebViewFragment;

public class PayConsumeFragment extends WebViewFragment {

    /**
     * The test address, which stays in use when the setting reports debug mode.
     */
    String url = "http://cashtest.wallet.example/cashBillSite/view/h5cashier/pay_consume.html";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while reading the setting also leaves the test address in place.
        try {
            if (!TFWallet.getInstance().getSetting().isDebug()) {
                url = "https://cash.wallet.example/cashBillSite/view/h5cashier/pay_consume.html";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The load is posted through mHandler instead of called directly, and it reads url only
        // when the runnable runs.
        mHandler.post(new WebViewLoadRunnable(this));
    }

    @Override
    public void setTopBar() {
        TopBarView topBar = (TopBarView) layout.findViewById(AppResources.IdRes.topBar);
        topBar.setTitle(title);
        topBar.getLeftArea().setOnClickListener(new PayConsumeBackClickListener(this));
    }
}
