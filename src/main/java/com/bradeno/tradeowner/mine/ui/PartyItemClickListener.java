/*
 * Opens ModuleDescriptionActivity for a tapped list item, passing the tapped position unchanged as
 * the int extra "index"; the row id is not used.
 */
package com.bradeno.tradeowner.mine.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PartyItemClickListener implements AdapterView.OnItemClickListener {
    final PartyCenterActivity activity;

    PartyItemClickListener(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ModuleDescriptionActivity.class);
        intent.putExtra("index", position);
        activity.startActivity(intent);
    }
}
