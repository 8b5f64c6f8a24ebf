/*
 * Handles a tap in the province list of AddressSelectFragment by reading and writing that
 * fragment's fields directly. When the config shows a country item, row 0 sets the result and
 * finishes the activity. In every other case, row 0 included, the tap resets the tab texts,
 * selects the city tab, stores the tapped province and loads its cities.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectFragment fragment;

    AddressItemClickListener(AddressSelectFragment addressSelectFragment) {
        this.fragment = addressSelectFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read before any branch. In the nationwide case it goes unused, because the tab shows the
        // fixed nationwide label instead.
        String addressName = fragment.provinces.get(position).addressName;
        if (position == 0) {
            // Row 0 is the nationwide entry only when the country item is configured. Otherwise it
            // is an ordinary province.
            if (fragment.addressConfig.isItemShowCountry) {
                //全国被选中了
                if (fragment.selectedProvince == null)
                    fragment.selectedProvince = new Address("0", "全国", "");
                fragment.provinceTab.setText("全国");
                fragment.selectProvinceTab();
                // The caller receives result code 1 and the "value" extra, which holds the
                // nationwide label followed by two dashes. The activity then closes, so no city
                // step follows.
                Intent intent = new Intent();
                intent.putExtra("value", "全国--");
                fragment.getActivity().setResult(1, intent);
                fragment.getActivity().finish();
            } else {
                fragment.resetTabTexts();
                fragment.selectCityTab();
                fragment.provinceTab.setText(addressName);
                fragment.selectedProvince = fragment.provinces.get(position);
                fragment.loadCities(fragment.provinces.get(position));
            }
        } else {
            fragment.resetTabTexts();
            fragment.selectCityTab();
            fragment.provinceTab.setText(addressName);
            fragment.selectedProvince = fragment.provinces.get(position);
            fragment.loadCities(fragment.provinces.get(position));
        }
    }
}
