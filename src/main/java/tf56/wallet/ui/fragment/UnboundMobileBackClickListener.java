package tf56.wallet.ui.fragment;

import android.view.View;

/**
* 未绑定手机提示框的确定按钮，返回上一页
*/
class UnboundMobileBackClickListener implements View.OnClickListener {
    final PasswdForgotFragment owner;

    UnboundMobileBackClickListener(PasswdForgotFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
