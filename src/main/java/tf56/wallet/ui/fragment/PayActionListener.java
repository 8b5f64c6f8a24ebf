/*
 * Handles payment network responses for PayFragment by request type: order detail loading, the pay
 * call itself, and the no-password setting query. On success, the order detail is stored and the
 * view is reloaded; a rejected or unparsable order ends in a dialog whose confirm closes the page.
 * A pay response that is not a server exception is first forwarded to the external pay callback.
 * It is then followed either by a success toast and a delayed result hand-off, or by a failure
 * dialog.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.ui.base.BaseFragment;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.BillOrderDetailEntity;

/**
 * 支付相关网络请求回调
 */
class PayActionListener implements TFWalletAction.ResultCallback {

    /**
     * Package-private so that the dialog listeners and delayed tasks created here can reach the
     * fragment.
     */
    final PayFragment fragment;

    PayActionListener(PayFragment payFragment) {

        this.fragment = payFragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.Request request = response.getRequest();
        TFWalletAction.ActionType actionType = request.getType();
        switch (actionType) {
            case ACTION_OrderBillDetail:
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            BillOrderDetailEntity detailEntity = (BillOrderDetailEntity) new BillOrderDetailEntity().parseJsonObject("", baseResult.getData());
                            // A null parse result, even under a successful server result, is
                            // handled as an invalid order.
                            if (detailEntity == null) {
                                String msg = "无效的订单业务号";
                                if (baseResult.getMsg() != null && !baseResult.getMsg().equals("")) {
                                    msg = baseResult.getMsg();
                                }
                                fragment.showconfirmDialog(msg, new OrderErrorConfirmListener(PayActionListener.this));
                            } else {
                                fragment.billOrder = detailEntity;
                                fragment.reloadOrder();
                            }
                        } else {
                            String msg = "无效的订单业务号";
                            if (baseResult.getMsg() != null && !baseResult.getMsg().equals("")) {
                                msg = baseResult.getMsg();
                            }
                            // A business rejection uses PayErrorConfirmListener instead of
                            // OrderErrorConfirmListener, though both close the page.
                            fragment.showconfirmDialog(msg, new PayErrorConfirmListener(PayActionListener.this));
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_OrderBillPay:
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        // Posted before the result is checked, so the external callback hears
                        // about both success and failure.
                        fragment.runOnUIThread(new PayCallbackRunnable(PayActionListener.this, baseResult));

                        if (baseResult.getResult()) {
                            fragment.showToastSuccess("支付成功");
                            // The result is handed back to the caller after a delay of 100 through
                            // scheduleOnce; the timer task then moves back to the UI thread.
                            BaseFragment.scheduleOnce(new PayResultDelayTask(PayActionListener.this, baseResult), 100);
                        } else {
                            String msg ="付款失败";
                            // Unlike the order-detail branch, an empty server message still
                            // replaces the default here; only null keeps the default failure text.
                            if(baseResult.getMsg() != null){
                                msg =baseResult.getMsg();
                            }
                            if(msg.equals("重复提交")){
                            }
                            fragment.showconfirmDialog(msg, new PayDismissClickListener(PayActionListener.this));
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
            case ACTION_NoTradPwdSettingSelect:
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult baseResult = new BaseResult(response.getBody());
                    if (!baseResult.isException) {
                        if (baseResult.getResult()) {
                            // The server's flag for the no-password setting is passed straight
                            // through, and an exception result shows a server error instead.
                            fragment.checkNoPwdAndPay(true);
                        } else {
                            fragment.checkNoPwdAndPay(false);
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
        }
    }
}
