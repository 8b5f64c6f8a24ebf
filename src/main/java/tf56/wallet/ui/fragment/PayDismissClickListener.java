/*
 * Closes the host activity without animation after the user confirms the payment-failure dialog.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 支付失败确认后关闭页面
 */
class PayDismissClickListener implements View.OnClickListener {

    private final PayActionListener listener;

    PayDismissClickListener(PayActionListener payActionListener) {

        this.listener = payActionListener;
    }

    @Override
    public void onClick(View v) {
        // The activity may already be gone when the dialog is tapped; in that case the click does
        // nothing.
        if (listener.fragment.getActivity() != null) {
            listener.fragment.getActivity().finish();
            listener.fragment.getActivity().overridePendingTransition(0,0);
        }
    }
}
