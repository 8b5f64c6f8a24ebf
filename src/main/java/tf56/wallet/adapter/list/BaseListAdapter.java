/*
 * Adapter base that serves items from a settable list and uses each item's position as its id.
 */
package tf56.wallet.adapter.list;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    
    protected int offset = 0;   // trailing items left out of the count

    protected List<T> items;
    
    public void setItems(List<T> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // With five items and offset 1 the count is 4; a null list counts 0.
        return items != null ? (items.size() - offset) : 0;
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
}
