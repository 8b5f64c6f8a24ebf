package com.bradeno.pratylibrary.ui;

import com.bradeno.addresslib.Address;
import com.bradeno.pratylibrary.view.AreaPickDialog;

class EditorShippingAddressPickCallback implements AreaPickDialog.OnAddressSelectedListener {
   final EditorShippingAddressPickClickListener parent;

   EditorShippingAddressPickCallback(EditorShippingAddressPickClickListener parent) {
       this.parent = parent;
   }

   @Override
   public void onAddressSelected(Address province, Address city, Address district) {
       // A null province keeps its earlier value; a null city or district (none under the picked
       // level) is cleared.
       if (province != null) {
           parent.activity.province = province.getAddressName();
       }
       parent.activity.city = city != null ? city.getAddressName() : "";
       parent.activity.region = district != null ? district.getAddressName() : "";
       // Parts are joined with no separator, e.g. "P", "C" and "R" show as "PCR".
       parent.activity.areaTable.setValue(parent.activity.province + parent.activity.city + parent.activity.region);
   }
}
