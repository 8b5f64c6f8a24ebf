/*
 * A bottom-anchored dialog with three linked pickers for province, city and district. The
 * constructor loads every province, selects the first, then cascades through loadCities and
 * loadDistricts; each fills the next picker and preselects its first entry. The pick listeners
 * write each choice into the package-visible selection fields and rerun the cascade below the
 * changed level. The confirm listener dismisses the dialog and reports the three fields as they
 * stand; the cancel listener only dismisses.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.pratylibrary.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class AreaPickDialog extends Dialog {
    /**
     * The current selections are package-visible so the listener classes can read and write them.
     * Any of them can be null after a lookup returns nothing.
     */
    Address selectedCity;
    Address selectedDistrict;
    Address selectedProvince;
    OnAddressSelectedListener selectListener;
    private CityPickView cityView;
    private CityPickView districtView;
    private CityPickView provinceView;
    private List<Address> provinces = null;
    private List<Address> cities = null;
    private List<Address> districts = null;

    public interface OnAddressSelectedListener {
        void onAddressSelected(Address province, Address city, Address district);
    }

    public AreaPickDialog(Context context) {
        super(context, ResourceIds.Style.bottomDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        this.provinces = AddressLibInit.getInstance(getContext()).getProvinces();
        setContentView(ResourceIds.Layout.cityPickDialog);
        this.provinceView = (CityPickView) findViewById(ResourceIds.Id.provincePicker);
        this.cityView = (CityPickView) findViewById(ResourceIds.Id.cityPicker);
        this.districtView = (CityPickView) findViewById(ResourceIds.Id.districtPicker);
        this.provinceView.setData(this.provinces);
        // The province list must not be empty, because its first entry becomes the initial choice.
        this.selectedProvince = this.provinces.get(0);
        this.provinceView.setSelectedAddress(this.selectedProvince);
        // Order matters: loadCities sets selectedCity, which loadDistricts then reads.
        loadCities();
        loadDistricts();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, and gravity 80 is Gravity.BOTTOM. The
        // window therefore spans the screen width and sits at the bottom, as tall as its content.
        lp.height = -2;
        lp.width = -1;
        lp.gravity = 80;
        getWindow().setAttributes(lp);
        ((ImageView) findViewById(ResourceIds.Id.pickerCancel)).setOnClickListener(new CityPickCancelListener(this));
        ((TextView) findViewById(ResourceIds.Id.pickerConfirm)).setOnClickListener(new CityPickConfirmListener(this));
        this.provinceView.setOnPickListener(new ProvinceSelectListener(this));
        this.cityView.setOnPickListener(new CitySelectListener(this));
        this.districtView.setOnPickListener(new DistrictSelectListener(this));
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.selectListener = listener;
    }

    /**
     * The picker always receives a list, an empty one in place of null. With no cities,
     * selectedCity and selectedDistrict are cleared.
     */
    final void loadCities() {
        // When no province is selected, nothing changes and every picker keeps its data.
        if (this.selectedProvince != null) {
            this.cities = AddressLibInit.getInstance(getContext()).getCities(this.selectedProvince.getAddressCode());
            this.cityView.setData(this.cities != null ? this.cities : new ArrayList<Address>());
            if (this.cities != null && !this.cities.isEmpty()) {
                this.selectedCity = this.cities.get(0);
                this.cityView.setSelectedAddress(this.selectedCity);
            } else {
                this.selectedCity = null;
                this.selectedDistrict = null;
                // The district picker is emptied here because loadDistricts skips all work once
                // selectedCity is null, so it would otherwise keep the previous province's
                // districts.
                this.districtView.setData(new ArrayList<Address>());
            }
        }
    }

    /**
     * Works like loadCities one level down. It fetches districts for selectedCity's code, shows
     * them or an empty list, and then either preselects the first district or clears
     * selectedDistrict. It does nothing while selectedCity is null.
     */
    final void loadDistricts() {
        if (this.selectedCity != null) {
            this.districts = AddressLibInit.getInstance(getContext()).getDistricts(this.selectedCity.getAddressCode());
            this.districtView.setData(this.districts != null ? this.districts : new ArrayList<Address>());
            if (this.districts != null && !this.districts.isEmpty()) {
                this.selectedDistrict = this.districts.get(0);
                this.districtView.setSelectedAddress(this.selectedDistrict);
            } else {
                this.selectedDistrict = null;
            }
        }
    }
}
