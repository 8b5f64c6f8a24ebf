/*
 * List click handler that uses the adapter position as an index into the activity's linkmanList.
 * The list must stay in step with the adapter, or the wrong contact's dialog opens.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.pratylibrary.bean.LinkmanEntity;

class PartyLinkMainItemClickListener implements AdapterView.OnItemClickListener {
    final PartyLinkMainActivity activity;

    PartyLinkMainItemClickListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.showLinkmanDialog((LinkmanEntity) this.activity.linkmanList.get(position));
    }
}
