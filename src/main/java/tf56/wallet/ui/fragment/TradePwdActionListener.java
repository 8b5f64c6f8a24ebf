/*
 * Handles SetTradePwdFragment's request results for three requests: setting the trade password,
 * sending a verification code and requesting a voice code. Each branch first hides the progress.
 * After that, a failed transport does nothing more, an exception-flagged body shows the server
 * error, and otherwise the boolean result decides which toast appears.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.WalletInitChecker;
import tf56.wallet.entity.BaseResult;

class TradePwdActionListener implements TFWalletAction.ResultCallback {
    private final SetTradePwdFragment owner;

    TradePwdActionListener(SetTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final TFWalletAction.Response response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
        case ACTION_SetAndUpdateTradPwd:
            owner.hideProgress();
            if (response.isSuccess()) {

                BaseResult result = new BaseResult(response.getBody());
                if (result.isException) {
                    owner.showServerError();
                    return;
                }
                // On success the wallet data is checked again, submit is disabled so the form is
                // not sent twice, and a delayed task is scheduled.
                if (result.getResult()) {
                    owner.showToastSuccess("设置成功");
                    new WalletInitChecker().checkData();
                    owner.enableSubmitLater(false);
                    owner.scheduleDelayedTask();
                } else {
                    // The server's message is shown when present; a null or empty message falls
                    // back to 设置失败 (setting failed).
                    if (result.getMsg() == null || result.getMsg().equals("")) {
                        owner.showToast("设置失败");
                    } else {
                        owner.showToast(result.getMsg());
                    }
                }
            }
            break;
        case ACTION_IdentifyCodeGet:
            owner.hideProgress();
            if (response.isSuccess()) {
                BaseResult result = new BaseResult(response.getBody());
                if (result.isException) {
                    owner.showServerError();
                    return;
                }
                if (result.getResult()) {
                    owner.showToast("验证码已发送");
                    // After a code is sent, the wallet callback is registered again.
                    // CountdownTickRunnable repeats this same registration on each positive tick.
                    WalletEntity.addListener(owner.walletCallback, true);
                } else {
                    owner.showToast("验证码发送失败");
                }
            }
            break;
        case ACTION_VoiceIdentifyCodeGet:
            owner.hideProgress();
            if (response.isSuccess()) {
                BaseResult result = new BaseResult(response.getBody());
                if (result.isException) {
                    owner.showServerError();
                    return;
                }
                if (result.getResult()) {
                    owner.showToast("语音验证码请求成功");
                } else {
                    owner.showToast("语音验证码请求失败");
                }
            }
            break;
        }

    }
}
