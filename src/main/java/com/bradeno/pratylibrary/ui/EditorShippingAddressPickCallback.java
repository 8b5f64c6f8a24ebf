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
       // A null level keeps its earlier value on the activity.
       if (address != null) {
           parent.activity.province = address.getAddressName();
       }
       if (address2 != null) {
           parent.activity.city = address2.getAddressName();
       }
       if (address3 != null) {
           parent.activity.region = address3.getAddressName();
       }
       // Parts are joined with no separator, e.g. "P", "C" and "R" show as "PCR".
       parent.activity.areaTable.setValue(parent.activity.province + parent.activity.city + parent.activity.region);
   }
}
