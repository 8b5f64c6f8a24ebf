/*
 * Handles the send fragment's title-bar back button. With no selected images and empty content it
 * finishes the activity at once. Otherwise it stores a new confirmation dialog in the fragment, so
 * the confirm listener can finish the activity and the cancel listener can dismiss the dialog.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.view.DialogBuilder;

class TitleBarBackClickListener implements android.view.View.OnClickListener {
    final SquareMessageSendFragment owner;

    TitleBarBackClickListener(SquareMessageSendFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // 如果该页面没有做任何编辑则直接退出
        if (owner.selectedImagePaths != null && owner.selectedImagePaths.size() == 0 && "".equals(owner.contentText)) {
            if (owner.getActivity() != null) {
                owner.getActivity().finish();
            }
            return;
        }
        owner.confirmDialog = new DialogBuilder(owner.getActivity());
        owner.confirmDialog.build().setTitle("退出本次编辑？").setMessage("所有内容将丢失哦~")
                .setConfirmButton("确定", new ConfirmExitClickListener(this))
                .setCancelButton("取消", new CancelExitClickListener(this)).show();
    }
}
