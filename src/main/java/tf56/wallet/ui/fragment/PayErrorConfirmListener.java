/*
 * Closes the host activity without animation after the user confirms the dialog shown when the
 * server rejects the order detail request.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 订单查询失败确认后关闭页面
 */
class PayErrorConfirmListener implements View.OnClickListener {

    private final PayActionListener parent;

    PayErrorConfirmListener(PayActionListener payActionListener) {

        this.parent = payActionListener;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0,0);
    }
}
