/*
 * Refills the second wheel column whenever the first column's selection changes. It then hands the
 * new second-column index to the picker's secondListener, which refreshes the third column. The
 * picker's fields are shared with that listener.
 */
package com.bradeno.tradeowner.trade.view;

import com.bradeno.tradeowner.trade.adapter.ListDataSource;
import com.bradeno.tradeowner.trade.interf.IndexListener;

import java.util.List;

class FirstLevelListener implements IndexListener {
   final WheelOptions picker;

   FirstLevelListener(WheelOptions picker) {
       this.picker = picker;
   }

   @Override
   public void onIndexSelected(int index) {
       int i = 0;
       if (this.picker.options2Items != null) {
           i = this.picker.options2View.getCurrentItem();
           // Keeps the second column's position but clamps it to the new list's last index; for
           // example, position 5 with a new list of 3 items becomes 2.
           if (i >= ((List) this.picker.options2Items.get(index)).size() -1) {
               i = ((List) this.picker.options2Items.get(index)).size() -1;
           }
           this.picker.options2View.setAdapter(new ListDataSource((List) this.picker.options2Items.get(index)));
           this.picker.options2View.setCurrentItem(i);
       }
       if (this.picker.options3Items != null) {
           this.picker.secondListener.onIndexSelected(i);
       }
   }
}
