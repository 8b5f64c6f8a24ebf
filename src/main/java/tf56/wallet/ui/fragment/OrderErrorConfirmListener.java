/*
 * Closes the host activity without animation once the user confirms the invalid-order dialog,
 * which is shown when order details parse to null.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 订单无效确认后关闭页面
 */
class OrderErrorConfirmListener implements View.OnClickListener {

    private final PayActionListener parent;

    OrderErrorConfirmListener(PayActionListener payActionListener) {

        this.parent = payActionListener;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0,0);
    }
}
