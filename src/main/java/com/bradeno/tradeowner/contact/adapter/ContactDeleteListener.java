/*
 * Handles the confirm button of a delete dialog for one chat list row. It closes the dialog, then
 * asks LocalStore to delete the record keyed by the message's getMsgType value, and only on
 * success drops the row from the adapter's list.
 */
package com.bradeno.tradeowner.contact.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.bradeno.tradeowner.contact.entity.ChatMessage;
import bradeno.com.database.LocalStore;

class ContactDeleteListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final AlertDialog dialog;
    final ChatMessage contact;
    final int position;

    ContactDeleteListener(ChatAdapter adapter, AlertDialog dialog, ChatMessage contact, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog closes even when the delete fails.
        this.dialog.dismiss();
        if (LocalStore.getInstance().deleteRecord(this.contact.getMsgType())) {
            // Removal uses the position captured when the listener was built, and
            // notifyDataSetChanged then redraws the whole list.
            this.adapter.items.remove(this.position);
            this.adapter.notifyDataSetChanged();
        }
    }
}
