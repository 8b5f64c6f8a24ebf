package tf56.wallet.ui.fragment;

import android.view.View;

/**
* 返回按钮
*/
class ModifyBackClickListener implements View.OnClickListener {
    final PasswdModifyFragment owner;

    ModifyBackClickListener(PasswdModifyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
