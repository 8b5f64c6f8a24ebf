package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.CityPickDialog2;

class EditorShippingAddressPickCallback implements CityPickDialog2.OnAddressSelectedListener {
   final EditorShippingAddressPickClickListener parent;

   EditorShippingAddressPickCallback(EditorShippingAddressPickClickListener parent) {
       this.parent = parent;
   }

   @Override
   public void onAddressSelected(Address address, Address address2, Address address3) {
       // A null province keeps its earlier value; a null city or district (none under the picked
       // level) is cleared.
       if (address != null) {
           parent.activity.province = address.getAddressName();
       }
       parent.activity.city = address2 != null ? address2.getAddressName() : "";
       parent.activity.region = address3 != null ? address3.getAddressName() : "";
       // Parts are joined with no separator, e.g. "P", "C" and "R" show as "PCR".
       parent.activity.areaTable.setValue(parent.activity.province + parent.activity.city + parent.activity.region);
   }
}
