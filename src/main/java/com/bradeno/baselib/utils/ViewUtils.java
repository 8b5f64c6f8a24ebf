/*
 * Looks up a row's child views once each and caches them in a SparseArray kept in the row's tag,
 * keyed by view id.
 */
package com.bradeno.baselib.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {
    // Caches child views in the parent's tag to avoid repeated findViewById calls
    public static <T extends View> T findView(View convertView, int id) {
        // The tag must be empty or hold this SparseArray; any other object throws
        // ClassCastException.
        SparseArray<View> viewholder = (SparseArray<View>) convertView
                .getTag();
        if (viewholder == null) {
            viewholder = new SparseArray<View>();
            convertView.setTag(viewholder);
        }
        View childView = viewholder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            // Ids that are not found are not cached, so they are looked up again on every call.
            if (childView != null) {
                viewholder.put(id, childView);
            }
        }
        return (T) childView;
    }
}
