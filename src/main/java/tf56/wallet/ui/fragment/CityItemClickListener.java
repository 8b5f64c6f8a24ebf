/*
 * Handles a tap in the city list of AddressSelectFragment. Depending on the fragment's address
 * config, it may finish the activity with a "value" extra naming the province or the province-city
 * pair. Otherwise it records the city, switches to the county tab and loads that city's counties.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import tf56.wallet.entity.HistoryAddress;

/*地址选择项*/
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final AddressSelectFragment owner;

    CityItemClickListener(AddressSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the config shows a whole-province entry, position 0 is that entry rather than a
        // city, so it is handled apart and the method returns.
        if (owner.addressConfig.isItemShowFullProvince && position == 0) {
            owner.cityTab.setText("全" + owner.selectedProvince.addressName);
            owner.selectCityTab();

            // The whole-province name ends in "--"; for example, a province named A gives "A--".
            String nameAll = owner.selectedProvince.addressName + "--";
            if (owner.addressConfig.isShowHistroyAddress) {
                HistoryAddress address = new HistoryAddress();
                if (owner.selectedProvince == null) return;
                address.history_province = owner.selectedProvince.addressName;
                address.history_province_code = owner.selectedProvince.addressCode;
                address.history_city = "";
                address.history_city_code = "";
                address.user_id = owner.pageTitle;
                address.dispatch_address_type = owner.selectedCode;
                address.history_county = "";
                address.history_county_code = "";
                address.time_stamp = System.currentTimeMillis() + "";
                address.tag = owner.addressConfig.tag;
            } else {
                Intent data = new Intent();
                data.putExtra("value", nameAll);
                // Sets result code 1 with the combined name and closes the activity.
                owner.getActivity().setResult(1, data);
                owner.getActivity().finish();
            }
            return;
        }
        // Without region items the city is the last level, so the result is "province-city".
        // Execution still continues to the tab updates below after finish.
        if (!owner.addressConfig.isShowItemRegion) {
            String nameAll = owner.selectedProvince.addressName + "-" + owner.cities.get(position).addressName;
            Intent data = new Intent();
            data.putExtra("value", nameAll);
            owner.getActivity().setResult(1, data);
            owner.getActivity().finish();
        }
        owner.cityTab.setText(owner.cities.get(position).addressName);
        owner.selectCountyTab();
        // A county picked earlier belongs to the old city, so its tab text is reset to the prompt.
        if (owner.selectedCounty != null) {
            owner.countyTab.setText("选择区/县");
        }
        // Stores the chosen city, then loads its counties.
        owner.selectedCity = owner.cities.get(position);
        owner.loadCounties(owner.cities.get(position));
    }
}
