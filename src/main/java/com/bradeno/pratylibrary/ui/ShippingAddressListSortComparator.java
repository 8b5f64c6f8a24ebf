/*
 * Comparator kept by ShippingAddressAdapter that orders addresses by their selected string,
 * descending and case-insensitive.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

import java.util.Comparator;

class ShippingAddressListSortComparator implements Comparator {
    /**
     * Held from construction; compare does not read it.
     */
    final ShippingAddressActivity.ShippingAddressAdapter adapter;

    ShippingAddressListSortComparator(ShippingAddressActivity.ShippingAddressAdapter shippingAddressAdapter) {
        adapter = shippingAddressAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSelected((ShippingAddressEntity) o1, (ShippingAddressEntity) o2);
    }

    public int compareSelected(ShippingAddressEntity entity1, ShippingAddressEntity entity2) {
        // Both getSelected() values must be non-null. Example: "0" against "1" gives a negative
        // result, so 1 is returned and "1" sorts first.
        int result = entity1.getSelected().compareToIgnoreCase(entity2.getSelected());
        if (result < 0) {
            return 1;
        } else if (result == 0) {
            return 0;
        } else {
            return -1;
        }
    }
}
