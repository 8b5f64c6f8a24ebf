/*
 * Bottom dialog with two linked CityPickView pickers. The first lists top-level addresses from
 * AddressLibInit and the second lists the children of the chosen one. The constructor fills both
 * and preselects their first entries. It then hands the dialog itself to separate close, confirm
 * and pick listeners, which can reach the package-private selection fields and the
 * OnAddressSelectedListener.
 */
package com.bradeno.pratylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.pratylibrary.ResourceIds;

import java.util.List;

/**
 * 城市选择
 */
public class CityPickDialog extends Dialog {

    /**
     * 给定的城市列表, 第一级地址
     */
    private List<Address> cityList = null;

    private CityPickView cityPicker;
    CityPickView districtPicker;

    /**
     * Current selections; the constructor sets each to the first entry of its list.
     */
    Address selectedCity;
    Address selectedDistrict;

    List<Address> districtList = null;

    public CityPickDialog(Context context) {
        super(context, ResourceIds.Style.dialog_bottom_city);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // This list must be non-empty, because its first entry is selected immediately below.
        cityList = AddressLibInit.getInstance(getContext()).getFirstLevelList();

        setContentView(ResourceIds.Layout.dialog_city_pick);

        cityPicker = (CityPickView) findViewById(ResourceIds.Id.city_pick_first);
        districtPicker = (CityPickView) findViewById(ResourceIds.Id.city_pick_second);

        cityPicker.setData(cityList);
        selectedCity = cityList.get(0);
        cityPicker.setSelectedAddress(selectedCity);

        // Children are looked up by the selected city's address code. That child list must also
        // hold at least one entry for get(0) to succeed.
        districtList = AddressLibInit.getInstance(getContext()).getChildList(selectedCity.getAddressCode());
        districtPicker.setData(districtList);
        selectedDistrict = districtList.get(0);
        districtPicker.setSelectedAddress(selectedDistrict);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        ImageView closeView = (ImageView) findViewById(ResourceIds.Id.iv_city_close);
        TextView confirmView = (TextView) findViewById(ResourceIds.Id.tv_city_confirm);

        closeView.setOnClickListener(new CityPickCloseListener(this));

        confirmView.setOnClickListener(new AddressPickerConfirmListener(this));

        cityPicker.setOnPickListener(new ProvinceChangeListener(this));

        districtPicker.setOnPickListener(new AddressSelectListener(this));
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Address city, Address district);
    }

    /**
     * Callback for the chosen city and district; it stays null until setOnAddressSelectedListener
     * is called.
     */
    OnAddressSelectedListener listener;

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
