/*
 * Refills the third wheel column when the second column's selection changes, and does nothing when
 * the picker has no third-level data. It reads the first column's position and the two nested
 * lists that the picker shares with FirstLevelListener.
 */
package com.bradeno.tradeowner.trade.view;

import com.bradeno.tradeowner.trade.adapter.ListDataSource;
import com.bradeno.tradeowner.trade.interf.IndexListener;

import java.util.List;

class SecondLevelListener implements IndexListener {
   final WheelOptions picker;

   SecondLevelListener(WheelOptions picker) {
       this.picker = picker;
   }

   @Override
   public void onIndexSelected(int index) {
	   if (this.picker.options3Items != null) {
           int i = picker.options1View.getCurrentItem();
           // Clamps the first-column position to the last row of options3Items before it is used
           // as a list index.
           if (i >= picker.options3Items.size() - 1) {
               i = picker.options3Items.size() - 1;
           }
           // The incoming second-column index is clamped to the size of the second-level list
           // under that first-column row.
           if (index >= ((List) picker.options2Items.get(i)).size() - 1) {
        	   index = ((List) picker.options2Items.get(i)).size() - 1;
           }
           // The third column keeps its position, clamped to the new list; for example, 4 in a
           // list of 2 becomes 1.
           int j = picker.options3View.getCurrentItem();
           if (j >= ((List) ((List) picker.options3Items.get(i)).get(index)).size() - 1) {
          	   j = ((List) ((List) picker.options3Items.get(i)).get(index)).size() - 1;
           }
           picker.options3View.setAdapter(new ListDataSource((List) ((List) picker.options3Items.get(picker.options1View.getCurrentItem())).get(index)));
           picker.options3View.setCurrentItem(j);
       }

   }
}
