/*
 * Orders menu config entries ascending by their sort string read as an integer; a sort that fails
 * to parse, including null, counts as 0, so sorts "5", "x", "2" order as x, 2, 5.
 */
package tf56.wallet.entity;

import java.util.Comparator;

final class AppMenuSortComparator implements Comparator<AppMenuConfigEntity> {

	@Override
	public int compare(AppMenuConfigEntity a, AppMenuConfigEntity b) {
		return compareSort(a,b);
	}
	
	public int compareSort(AppMenuConfigEntity a, AppMenuConfigEntity b) {
		Integer iA = 0;
		Integer iB= 0;
		try {
			iA = Integer.parseInt(a.getSort());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			iB = Integer.parseInt(b.getSort());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iA.compareTo(iB);
	}

}
