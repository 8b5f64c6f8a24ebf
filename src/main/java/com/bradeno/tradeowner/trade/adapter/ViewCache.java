/*
 * Caches a root view's children by id: once a view is found, later calls return it from the
 * SparseArray without searching the tree again.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    private SparseArray<View> views = new SparseArray<>();
    private View rootView;

    public ViewCache(View convertView) {
        rootView = convertView;
    }

    @SuppressWarnings("unchecked")
	public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked. Requesting the wrong type throws ClassCastException at the
        // caller's assignment, not here.
        return (T) view;
    }
}
