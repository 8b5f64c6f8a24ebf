/*
 * On a long press of a message row, offers a delete action through UiHelper.showActionDialog when
 * the message has an id, and consumes the press in every case.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.square.entity.InnerMessageEntity;
import com.bradeno.square.helper.UiHelper;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final InnerMessageFragment fragment;

    MessageLongClickListener(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so the adapter index matches the data; with one header,
        // position 1 becomes item 0.
        position = position - this.fragment.listView.getHeaderViewsCount();
        InnerMessageEntity msgentity = (InnerMessageEntity) this.fragment.adapter.getItem(position);
        if (!TextUtils.isEmpty(msgentity.getMessageid())) {
            UiHelper.showActionDialog(this.fragment.getActivity(), null, "删除", new DeleteClickListener(this, msgentity));
        }
        // Returning true keeps the long press from also being delivered as a normal item click.
        return true;
    }
}
