/*
 * Cancels payment: reports a false "cancel" result to the static pay callback when one is
 * registered, then closes the host activity with no transition animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

/**
 * 取消支付点击事件
 */class CancelPayClickListener implements View.OnClickListener {

    private final PayFragment fragment;

    CancelPayClickListener(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void onClick(View v) {
        if(null != PayFragment.payCallback){
            PayFragment.payCallback.onPayResult(false,"cancel","");
        }
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0,0);
    }
}
