/*
 * Handles replies sent to the fragment's actionCallback, acting only on ACTION_BankCardInfoUpdate,
 * and always hides the progress for it. A successful reply with a true result shows success and
 * calls refreshAfterUpdate. A false result shows the server message, or a default when that
 * message is empty. An exception flag shows a server-error toast, and a failed response only hides
 * the progress.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardUpdateCallback implements TFWalletAction.ResultCallback {

	final BankCardInfoFragment fragment;
	BankCardUpdateCallback(BankCardInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(TFWalletAction.Response response) {
		TFWalletAction.ActionType actionId = response.getRequest().getType();
		switch (actionId) {
		case ACTION_BankCardInfoUpdate:
			fragment.hideProgress();

			if (response.isSuccess()) {
				BaseResult result = new BaseResult(response.getBody());
				if (result.getResult()) {
					fragment.showToastSuccess("银行卡信息完善成功");
					fragment.refreshAfterUpdate();
				} else if(!result.isException){
					String hint;
					if (!result.getMsg().equals(""))
						hint = result.getMsg();
					else
						hint = "绑卡失败";
					fragment.showconfirmDialog(hint, null);
				}else{
					fragment.showToast("服务器错误");				
				}
			}			
			break;
		default:
			break;
		}
	}
}
