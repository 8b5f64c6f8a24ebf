/*
 * Caches child views per item view. The first lookup of an id calls findViewById and stores a
 * found view in a SparseArray kept as the item's tag, and later lookups read it from there.
 */
package com.bradeno.tradeowner.contact.entity;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    /**
     * explain：缓存子View，不需要每次都findViewById
     **/
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View view, int id) {
        // Takes over the view's tag, so that tag must be unset or this SparseArray; any other tag
        // object makes the cast throw ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            if (childView != null) {
                viewHolder.put(id, childView);
            }
        }
        return (T) childView;
    }
}
