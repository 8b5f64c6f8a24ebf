package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.bradeno.res.R;
import com.bradeno.square.entity.InnerMessageEntity;

/**
 * Handles the option dialog's buttons for one message.
 */
class DeleteClickListener implements View.OnClickListener {
    final InnerMessageEntity entity;
    final MessageLongClickListener owner;

    DeleteClickListener(MessageLongClickListener owner, InnerMessageEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // the dialog is stored as the clicked view's tag
        ((Dialog) v.getTag()).dismiss();
        // Only the delete button sends the reply with "1"; any other button just closes the
        // dialog.
        if (v.getId() == R.id.btn_delete) {
            this.owner.fragment.sendReply(this.entity.getMessageid(), "1");
        }
    }
}
