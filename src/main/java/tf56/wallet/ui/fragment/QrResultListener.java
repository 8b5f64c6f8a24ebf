/*
 * Handles QrCodeFragment's request results, and moves every toast and the next-code display onto
 * the UI thread through runOnUIThread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class QrResultListener implements TFWalletAction.ResultCallback {
    final QrCodeFragment owner;

    QrResultListener(QrCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_PreparePay:
                owner.hideProgress();
                //支付请求结果
                break;
            case ACTION_GetQRCode:
                owner.hideProgress();
                // Any QR fetch response, failed or not, restarts the 60-second refresh countdown
                // from the start, so the next automatic refresh is timed from this reply.
                owner.timer.cancel();
                owner.timer.start();
                // Checks run in order: a transport failure shows a network error, an
                // exception-flagged body shows a server error, a false result shows a fetch
                // failure, and only a true result shows the next code.
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        owner.runOnUIThread(new ToastServerErrorRunnable(this));
                        return;
                    }
                    if (result.getResult()) {// 请求成功
                        owner.runOnUIThread(new LoadQrRunnable(this));
                    } else {// 请求失败
                        owner.runOnUIThread(new ToastFetchFailRunnable(this));
                    }
                } else {
                    owner.runOnUIThread(new ToastNetworkErrorRunnable(this));
                }
                break;
        }
    }

}
