/*
 * Tap on the popup's delete item, which closes the popup and asks for confirmation, naming the
 * card by its short number.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import tf56.wallet.entity.BankCardEntity;

class DeleteMenuClickListener implements View.OnClickListener {
    final BankCardManageFragment fragment;
    final PopupWindow popupWindow;
    final BankCardEntity entity;

    DeleteMenuClickListener(BankCardManageFragment fragment, PopupWindow popupWindow, BankCardEntity entity) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
        this.entity = entity;
    }
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // Cancel is the first button and has no listener; confirm is the second and continues to
        // password entry.
        fragment.showAlertDialog("确定删除" + entity.getBankCardNoShort() + "这张银行卡吗?", "取消", null, "确定",
                new DeleteConfirmListener(this));
    }
}
