/*
 * Handles three server replies for the trading-password screen: whether a password is set, whether
 * it is locked, and whether an entered password is correct. Each reply is parsed into a
 * BaseResult, and an exception result shows a server error. Other outcomes either move the flow
 * on, through needLockCheck, submitPwd or returning the password, or open a dialog. Each dialog's
 * listeners hold this callback so they can reach the fragment.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class PwdCheckCallback implements TFWalletAction.ResultCallback {

    final TradPwdInputFragment fragment;

    PwdCheckCallback(TradPwdInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType actionType = response.getRequest().getType();
        switch (actionType) {
            // Progress is hidden before any branch, even when isSuccess() is false.
            case ACTION_CheckTradPwd:
                // 校验成功，返回交易密码给caller
                fragment.hideProgress();
                // Every branch here reads the body only when isSuccess() is true. A response
                // whose isSuccess() is false does nothing.
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                        return;
                    }
                    // 校验成功
                    if (result.getResult()) {
                        // A true result hands the password back through TradePwdResultRunnable on
                        // the UI thread.
                        fragment.runOnUIThread(new TradePwdResultRunnable(PwdCheckCallback.this, response));
                        return;
                    }
                    // 密码错误
                    if (result.getData() != null && !result.getData().equals("")) {
                        // Non-empty data holds the remaining attempts; with data "2" the message
                        // reads 密码不正确，您还有2次输入机会, offering forgot-password or retry.
                        String message = "密码不正确，您还有" + result.getData() + "次输入机会";
                        fragment.showAlertDialog(message, "忘记密码",
                                new ForgetPwdClickListener(this),
                                "重新输入",
                                new RetryPwdClickListener(this));
                        return;
                    } else {
                        // 账户已锁定
                        String msg = result.getMsg();
                        // Empty or missing data means no attempts are left; the server message is
                        // shown, or the built-in lock text when that message is empty.
                        if (msg == null || msg.equals("")) {
                            msg = "您的密码已被锁定，请24小时后重试`";
                        }
                        fragment.showconfirmDialog(msg,
                                new LockDialogConfirmListener(this));
                    }
                }
                break;
            // This reply does not hide progress, unlike the other two.
            case ACTION_SelectIsSetTradPwd:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        fragment.showServerError();
                        return;

                    }
                    // Both must hold, a true result and data equal to "true"; any other data
                    // counts as no password and opens the setup prompt.
                    boolean hasPwd = result.getResult() && result.getData().equals("true");
                    if (!hasPwd) {
                        fragment.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码",
                                "取消",
                                new CancelPwdSetClickListener(this),
                                "确定",
                                new StartPwdSetClickListener(this));
                    } else {
                        // 用户已经设置过密码
                        fragment.needLockCheck = true;
                    }
                }
                break;
            // 锁定状态判断
            case ACTION_TradPwdLockCheck:
                fragment.hideProgress();
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        // 校验成功，进行下一步操作
                        if (result.getResult()) {
                            // Only a true lock-check result lets submitPwd run; false shows the
                            // lock message with a listener that does nothing.
                            fragment.submitPwd();
                        } else {
                            String message = result.getMsg();
                            if (message == null || message.equals("")) {
                                message = "您的密码已被锁定，请24小时后重试`";
                            }
                            fragment.showconfirmDialog(message,
                                    new LockDialogNoopListener(this));
                        }
                    } else {
                        fragment.showServerError();
                    }
                }
                break;
        }
    }
}
