/*
 * Opens party detail for a tapped motorcade row. It ignores rapid repeat taps and header rows,
 * then passes the row's cargo target, driver name and cargo note.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.contact.entity.OrderContact;

class MotorcadeItemClickListener implements AdapterView.OnItemClickListener {

    final MyMotorcadeActivity activity;

    MotorcadeItemClickListener(MyMotorcadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtil.clickFilter()) return;
        // Adapter positions include header views. With one header, position 0 gives an index of -1
        // and is skipped, while position 1 is the first data row. getItemAtPosition still takes
        // the raw position.
        int index = position - activity.refreshListView.getHeaderViewsCount();
        if (index >= 0) {
            OrderContact motorcade = (OrderContact) parent.getItemAtPosition(position);
            activity.openPartyDetail(motorcade.getCargoTarget(), motorcade.getDriverName(), motorcade.getCargoNote());
        }
    }
}
