package tf56.wallet.ui.fragment;

import android.os.Bundle;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.task.WalletInitChecker;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.ui.WalletMainActivity;

/**
 * Routes the old-password check and the password update back to the modify page.
 */
class ModifyActionCallback implements TFWalletAction.ResultCallback {
    final PasswdModifyFragment owner;

    ModifyActionCallback(PasswdModifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {
        TFWalletAction.ActionType type = response.getRequest().getType();
        switch (type) {
            case ACTION_CheckTradPwd:
                owner.hideProgress();
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        owner.showServerError();
                        return;
                    }
                    if (result.getResult()) {
                        // 原密码正确，进入设置新密码页
                        Bundle args = new Bundle();
                        args.putSerializable("TAG_PageType", PasswdModifyFragment.PasswdModifyPageType.PAGE_TYPE_Two);
                        args.putString("TAG_OldPasswd", owner.oldPasswd);
                        WalletMainActivity.startForResultFromFragment(owner, PasswdModifyFragment.class, args, owner.requestCode);
                    } else if (result.getData() != null && !result.getData().equals("")) {
                        owner.showToast("密码不正确，您还有" + result.getData() + "次输入机会");
                    } else {
                        String msg = result.getMsg();
                        if (msg == null || msg.equals("")) {
                            msg = "您的密码已被锁定，请24小时后重试";
                        }
                        owner.showToast(msg);
                    }
                }
                break;
            case ACTION_UpdateTradPwd:
                owner.hideProgress();
                if (response.isSuccess()) {
                    BaseResult result = new BaseResult(response.getBody());
                    if (result.isException) {
                        owner.showServerError();
                        return;
                    }
                    if (result.getResult()) {
                        owner.showToastSuccess("修改成功");
                        new WalletInitChecker().checkData();
                        owner.scheduleDelayedCheck();
                    } else if (result.getMsg() == null || result.getMsg().equals("")) {
                        owner.showToast("修改失败");
                    } else {
                        owner.showToast(result.getMsg());
                    }
                }
                break;
        }
    }
}
