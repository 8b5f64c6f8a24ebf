/*
 * Finds child views of one root view by id and caches each result, so repeated findView calls for
 * the same id reuse the first lookup.
 */
package com.bradeno.tradeowner.base;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
   private View rootView;
   // Views already looked up, keyed by id
   private SparseArray<View> viewCache = new SparseArray();

   public ViewFinder(View view) {
      this.rootView = view;
   }

   public <T extends View> T findView(int viewId) {
      View view;
      // A failed lookup stores null, which reads back as a miss, so an id that isn't found is
      // searched again on every call.
      if((view = this.viewCache.get(viewId)) == null) {
         view = this.rootView.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      // The cast is unchecked, so asking for the wrong view type throws ClassCastException where
      // the caller assigns the result.
      return (T) view;
   }

}
