package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.WalletInitChecker;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.ui.WalletMainActivity;

/**
 * Routes the id-card, verification-code and set-password responses back to the forgot page.
 */
class ForgotActionCallback implements TFWalletAction.ResultCallback {
    final PasswdForgotFragment owner;

    ForgotActionCallback(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        if (!response.isSuccess()) {
            owner.hideProgress();
            return;
        }
        BaseResult result = new BaseResult(response.getBody());
        if (result.isException) {
            owner.hideProgress();
            owner.showServerError();
            return;
        }
        switch (type) {
            case ACTION_IdCardNumberValidate:
                if (result.getResult()) {
                    // 身份证号正确，继续校验验证码
                    owner.validateIdentifyCode();
                } else {
                    owner.showToast(result.getMsg() == null || result.getMsg().equals("") ? "身份证号校验失败" : result.getMsg());
                }
                break;
            case ACTION_IdentifyCodeGet:
                owner.hideProgress();
                if (result.getResult()) {
                    owner.showToast("验证码已发送");
                    WalletEntity.addListener(owner.walletListener, true);
                } else {
                    owner.showToast("验证码发送失败");
                }
                break;
            case ACTION_VoiceIdentifyCodeGet:
                owner.hideProgress();
                if (result.getResult()) {
                    owner.showToast("语音验证码请求成功");
                } else {
                    owner.showToast("语音验证码请求失败");
                }
                break;
            case ACTION_IdentifyCodeValidate:
                owner.hideProgress();
                if (result.getResult()) {
                    // 进入设置新密码页
                    Bundle args = new Bundle();
                    args.putSerializable("TAG_PageType", PasswdForgotFragment.PasswdForgotPageType.PAGE_TYPE_Two);
                    args.putString("TAG_IdentifyCode", owner.identifyCode);
                    args.putString("TAG_IDCard", owner.idCard);
                    WalletMainActivity.startForResultFromFragment(owner, PasswdForgotFragment.class, args, owner.requestCode);
                } else {
                    owner.showToast(result.getMsg() == null || result.getMsg().equals("") ? "验证码错误" : result.getMsg());
                }
                break;
            case ACTION_SetAndUpdateTradPwd:
                owner.hideProgress();
                if (result.getResult()) {
                    owner.showToastSuccess("设置成功");
                    new WalletInitChecker().checkData();
                    owner.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            owner.getActivity().setResult(Activity.RESULT_OK);
                            owner.getActivity().finish();
                        }
                    });
                } else {
                    owner.showToast(result.getMsg() == null || result.getMsg().equals("") ? "设置失败" : result.getMsg());
                }
                break;
        }
    }
}
