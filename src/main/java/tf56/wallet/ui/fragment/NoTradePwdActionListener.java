/*
 * Receives the server responses for the security settings page and acts according to the request
 * type that produced each one. Each handled branch parses the body into a BaseResult and shows a
 * server error when the result is flagged as an exception. Otherwise it writes state back to the
 * owning NoTradePwdFragment, or starts a follow-up query or redraw. Unsuccessful responses get no
 * feedback, except that the enable/disable branch hides its progress dialog first, and request
 * types without a case are ignored.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.NoTradePwdSettingEntity;

class NoTradePwdActionListener implements TFWalletAction.ResultCallback {
    final NoTradePwdFragment owner;

    NoTradePwdActionListener(NoTradePwdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(TFWalletAction.Response response) {

        switch (response.getRequest().getType()) {
            // 查询是否已设置支付密码
            case ACTION_SelectIsSetTradPwd: {
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        // A password counts as set when the result is true and the data is exactly
                        // "true"; any other data, including "TRUE", opens the dialog.
                        boolean hasPwd = basResult.getResult() && basResult.getData().equals("true") ? true : false;

                        if (!hasPwd) {
                            // Cancel finishes the hosting activity; confirm opens
                            // SetTradePwdFragment for result.
                            owner.showAlertDialog("您尚未设置支付密码，为确保账户安全建议先设置支付密码", "取消", new NoTradePwdCancelClickListener(this), "确定", new SetPwdClickListener(this));
                        }
                    }
                }
                break;
            }
            // 启用、关闭小额免密码支付
            case ACTION_NoTradPwdSet: {
                // The progress shown by setNoTradePwd is hidden before any check, so it closes
                // whether the request succeeded or not.
                owner.hideProgress();
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        if (basResult.getResult()) {
                            owner.refreshView();
                        } else {
                            // A failure whose message contains 重复 (duplicate) only redraws and
                            // shows that message. Any other failure queries the setting again so
                            // the page follows the server.
                            if (basResult.getMsg().contains("重复")) {
                                owner.refreshView();
                                owner.showToast(basResult.getMsg());
                            } else {
                                owner.queryNoTradePwdSetting();
                            }
                        }
                    }
                }

                break;
            }
            // 查询支付密码锁定状态
            case ACTION_TradPwdLockCheck: {

                // This is set before the success check, so it records that a reply arrived even
                // when the request failed.
                owner.lockChecked = true;
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        if (basResult.getResult()) {
                            // A true result sets lockEnabled; a false one leaves it unchanged and
                            // keeps the server message in lockMessage.
                            owner.lockEnabled = true;
                        } else {
                            owner.lockMessage = basResult.getMsg();
                        }
                    }
                }
                break;
            }
            // 查询“小额免密支付”的设置状态
            case ACTION_NoTradPwdSettingSelect: {
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        // The body is not read here; the redraw takes its state from
                        // WalletEntity.getUser().getNoTradPwdSetting().
                        owner.refreshView();
                    }
                }
                break;
            }
            // 查询短信提醒设置状态
            case ACTION_SmsNoticeQuery: {
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    // The state is reset to on before parsing, so a false result or a null parse
                    // shows the notice as enabled; a parsed paramvalue of "0" is what turns it
                    // off.
                    owner.smsNoticeOn = true;
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        if (basResult.getResult()) {
                            NoTradePwdSettingEntity st = (NoTradePwdSettingEntity) new NoTradePwdSettingEntity().parseJsonObject("0", basResult.getData());
                            if (st != null && st.getParamvalue().equals("0")) {
                                owner.smsNoticeOn = false;
                            }
                        }
                        // This is reached for both true and false results, so any non-exception
                        // reply pushes the state to the switch.
                        owner.updateSwitch(owner.smsNoticeOn);
                    }
                }
                break;
            }
            // 修改短信提醒设置
            case ACTION_SmsNotifySet: {
                if (response.isSuccess()) {
                    BaseResult basResult = new BaseResult(response.getBody());
                    if (basResult.isException) {
                        owner.showServerError();
                    } else {
                        // A message containing 重复 is shown as a toast. In every non-exception case
                        // the state is then queried again, and that reply redraws the SMS switch.
                        if (null != basResult.getMsg() && basResult.getMsg().contains("重复")) {
                            owner.showToast(basResult.getMsg());
                        }
                        owner.querySmsNotice();
                    }
                }
                break;
            }
        }
    }

}
