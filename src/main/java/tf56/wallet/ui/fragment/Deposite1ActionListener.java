/*
 * Single callback for three request types sent by Deposite1Fragment, chosen by the request's
 * action type. An auth-token result stores the token and loads the page. A trade-password check
 * prompts the user to set a password when none exists. A deposit result starts UnionPay on the UI
 * thread or shows the failure message. Exception results show a server-error toast in each case,
 * and a failed transport response is otherwise ignored, except that the deposit case still hides
 * progress.
 */
package tf56.wallet.ui.fragment;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

/*复合型action listener*/
class Deposite1ActionListener implements TFWalletAction.ResultCallback {
    final Deposite1Fragment fragment;

    Deposite1ActionListener(Deposite1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        switch (response.getRequest().getType()) {
            case ACTION_AuthTokenAquire:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            JSONObject jsonObject = TFWallet.getInstance().getCompatConfig().toJsonObject(result.getData());
                            String token = TFWallet.getInstance().getCompatConfig().getString(jsonObject, "auth_token");
                            fragment.webViewInterface.setAuthToken(token);
                            fragment.loadUrl();
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            case ACTION_SelectIsSetTradPwd:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        // A password exists only when the result flag is true and the data is
                        // exactly "true". Any other data, such as "false" or "1", counts as no
                        // password.
                        boolean hasPwd = result.getResult() && result.getData().equals("true");
                        if (!hasPwd) {
                            // Cancel closes the activity and confirm opens the set-password page.
                            // Both listeners take this object so they can reach the fragment.
                            fragment.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", new DepositCancelClickListener(this), "确定", new SetPasswordClickListener(this));
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                break;
            case ACTION_Deposit:
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (!result.isException) {
                        if (result.getResult()) {
                            // The whole result is handed to UnionPayRunnable, which parses tn and
                            // orderid from its data on the UI thread.
                            fragment.runOnUIThread(new UnionPayRunnable(this, result));
                        } else {
                            // A null or empty server message falls back to the default failure
                            // text.
                            String msg = result.getMsg() == null || result.getMsg().equals("") ? "提交失败!" : result.getMsg();
                            fragment.showconfirmDialog(msg, null);
                        }
                    } else {
                        fragment.showToast("服务器错误");
                    }
                }
                // Runs after every deposit response, success or not, so the progress indicator
                // does not stay visible.
                fragment.hideProgress();
                break;
        }
    }
}
