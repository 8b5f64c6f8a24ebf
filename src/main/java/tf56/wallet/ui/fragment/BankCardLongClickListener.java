/*
 * Long-press handler for the management list that shows a delete popup for the pressed card.
 */
package tf56.wallet.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.BankCardEntity;

class BankCardLongClickListener implements AdapterView.OnItemLongClickListener {
    final BankCardManageFragment fragment;

    BankCardLongClickListener(BankCardManageFragment fragment) {
        this.fragment = fragment;
    }
    // 弹出菜单
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Removes header rows from the list position to get the adapter index, as the tap handler
        // does.
        int index = position - fragment.listView.getHeaderViewsCount();
        if (index < 0 || index > fragment.adapter.getCount()) {
            return true;
        }
        BankCardEntity entity = (BankCardEntity) fragment.adapter.getItem(index);
        fragment.showDeletePopup(view, entity);
        // Returning true marks the long press as consumed, including on the early return above.
        return true;
    }
}
