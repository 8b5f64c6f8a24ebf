/*
 * Runnable that builds and shows a dialog saying the card holder does not match the verified real
 * name, with the fragment's masked owner name in the message; the acknowledge button gets a
 * listener holding this task.
 */
package tf56.wallet.ui.fragment;

import com.bradeno.view.DialogBuilder;

class NameMismatchDialogTask implements Runnable {

    final BankCardBindFragment fragment;

    NameMismatchDialogTask(BankCardBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DialogBuilder dialog = new DialogBuilder(fragment.getActivity()).init();
        dialog.setTitle("无法绑定银行卡!")
                .setMessage("开户人与实名认证姓名不一致,\n您的实名认证姓名为" + fragment.getMaskedOwnerName() + "!")
                .setPositiveButton("我知道了", new DialogAcknowledgeClickListener(this))
                .show();
    }


}
