package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/*区县选择项*/
class CountyItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectFragment owner;

    CountyItemClickListener(AddressSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the whole-city entry, which returns "province-city"; other rows add the county.
        owner.selectedCounty = owner.counties.get(position);
        owner.countyTab.setText(owner.selectedCounty.addressName);
        String nameAll = owner.selectedProvince.addressName + "-" + owner.selectedCity.addressName;
        if (position != 0) {
            nameAll = nameAll + "-" + owner.selectedCounty.addressName;
        }
        Intent data = new Intent();
        data.putExtra("value", nameAll);
        owner.getActivity().setResult(1, data);
        owner.getActivity().finish();
    }
}
