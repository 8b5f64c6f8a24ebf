/*
 * Hosts one picker dialog at a time, chosen by the integer "action" extra. Action 515 opens a
 * province picker preselected with the "carBelong" extra. Action 516 opens a car type dialog
 * preselected with "carType". Action 513 opens an address picker. Each dialog gets a selection
 * listener and a dismiss listener bound to this activity. Any other value opens nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;

import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.view.CarTypeDialog;
import com.bradeno.pratylibrary.view.AreaPickDialog;
import com.bradeno.pratylibrary.view.ProvincePickerDialog;

/**
 * 按 action 弹出选择框：车辆归属省、车型、地址.
 *
 */
public class PartyToolActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which matches none of the actions below.
        int action = getIntent().getIntExtra("action", -1);

        //选择省
        if (515 == action) {
            String carBelong = getIntent().getStringExtra("carBelong");
            ProvincePickerDialog provincePickerDialog = new ProvincePickerDialog(this,new PartyToolCarBelongClickListener(this));
            provincePickerDialog.setSelectedProvince(carBelong);
            provincePickerDialog.show();
            // The dismiss listener is attached right after show(); it still receives the later
            // dismissal.
            provincePickerDialog.setOnDismissListener(new PartyToolCarBelongDismissListener(this));
        }

        //选择车型
        if (516 == action) {
            String carType = getIntent().getStringExtra("carType");
            CarTypeDialog carTypeDialog = new CarTypeDialog(this,
                    new PartyToolCarTypeClickListener(this));
            carTypeDialog.setSelectedCarType(carType);
            carTypeDialog.show();
            carTypeDialog.setOnDismissListener(new PartyToolCarTypeDismissListener(this));
        }

        //选择地址
        if (513 == action) {
            AreaPickDialog areaPickDialog = new AreaPickDialog(this);
            // The address dialog has no preselected value, unlike the other two.
            areaPickDialog.setOnAddressSelectedListener(new PartyToolAddressPickListener(this));
            areaPickDialog.show();
            areaPickDialog.setOnDismissListener(new PartyToolAddressDismissListener(this));
        }
    }
}
