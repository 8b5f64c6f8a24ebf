/*
 * Caches child view lookups in a SparseArray kept as the parent's tag, so repeated calls for the
 * same id skip findViewById.
 */
package tf56.wallet.component.wallet_grid;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findChildView(View parent, int id){
		// The parent's tag must be unset or already this cache; any other tag object makes the
		// cast throw.
		SparseArray<View> holderArray = (SparseArray<View>) parent.getTag();
		if(holderArray == null){
			holderArray = new SparseArray<View>();
			parent.setTag(holderArray);
		}
		View child = holderArray.get(id);
		if(child == null){
			child = parent.findViewById(id);
			// A missing child is cached as null and looked up again on the next call.
			holderArray.put(id, child);
		}
		return (T) child;
	}
}
