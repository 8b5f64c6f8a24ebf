/*
 * Adds a new shipping address or edits an existing one, chosen by the type extra. For modify, the
 * form is filled from a serialized ShippingAddressEntity, and its partylinkmanid is sent with the
 * save. Saving gathers the fields into a parameter map and shows a saving dialog.
 * BusinessManager.postWithParams is used for modify and fetchWithParams otherwise, each with its
 * own callback class. validateInput returns true when input is invalid; both the back key and the
 * title's back button lead to confirmExit.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;
import com.bradeno.pratylibrary.presenter.BusinessManager;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 收货地址编辑界面
 */
public class EditorShippingAddressActivity extends BaseActivity {
    /**
     * Intent extra key whose value, TYPE_ADD or TYPE_MODIFY, sets editType and so picks both the
     * prefill and the save request.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_ADD = "add";
    public static final String TYPE_MODIFY = "modify";

    private String linkman;// 联系人
    private String mobileNumber;//手机号码
    private String telephoneNumber;// 电话号码
    /**
     * Default flag as a string: "1" checks the box, and any other value, including null, leaves it
     * unchecked.
     */
    private String selected;// 是否是默认收货地址 1是 0
    private String town;// 销售区县
    private String detailLocation;// 详细地址
    private String linkmanText;
    /**
     * Set only from the entity in modify mode and sent only by modify saves.
     */
    private String partyLinkmanId; //修改收货地址

    private LJTitleBar titleBar;//标题栏
    private LinearLayout provinceLayout;
    private ClearEditorText nameEditText;// 联系人
    private LinearLayout regionLayout;
    private ClearEditorText phoneEditText;// 手机号码
    LJTableView areaTable;// 省市区选择
    private EditText detailEditText;// 详细地址
    private CheckBox defaultCheckBox;// 是否设为默认收货地址
    private Button saveButton;// 保存
    private ShippingAddressEntity shippingAddress;
    /**
     * Province, city and region start empty, so a new address fails the area check until both
     * province and city are known. They are joined without separators for display.
     */
    String province = "";
    String city = "";
    String region = "";
    /**
     * Read by saveAddress; any value other than TYPE_MODIFY, including null, saves through
     * fetchWithParams.
     */
    public String editType;

    /**
     * 供同包的监听器调用
     */
    static boolean callValidateInput(EditorShippingAddressActivity activity, boolean showToast) {
        return activity.validateInput(showToast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_editor_shipping_address);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(ResourceIds.Id.shipping_title_bar);
        titleBar.setActionText("编辑地址");
        // The title's back button gets a package listener instead of plain finish, so leaving can
        // be routed through confirmExit.
        titleBar.setBackClickListener(new EditorShippingAddressSaveClickListener(this));
    }

    /**
     * 退出确认框
     */
    final void confirmExit() {
        // validateInput(false) returns false for valid input. A complete form therefore asks
        // whether to save it, while an incomplete one closes at once.
        if (!validateInput(false)) {
            showDialog("温馨提示", "是否保存该地址", "确定",
                    new EditorShippingAddressSubmitClickListener(this),
                    "取消", new EditorShippingAddressBackClickListener(this), false);
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(ResourceIds.Id.shipping_title_bar);
        provinceLayout = (LinearLayout) findViewById(ResourceIds.Id.shipping_province_layout);
        nameEditText = (ClearEditorText) findViewById(ResourceIds.Id.shipping_name_input);
        regionLayout = (LinearLayout) findViewById(ResourceIds.Id.shipping_region_layout);
        phoneEditText = (ClearEditorText) findViewById(ResourceIds.Id.shipping_phone_input);
        areaTable = (LJTableView) findViewById(ResourceIds.Id.shipping_area_table);
        detailEditText = (EditText) findViewById(ResourceIds.Id.shipping_detail_input);
        defaultCheckBox = (CheckBox) findViewById(ResourceIds.Id.shipping_default_check);
        saveButton = (Button) findViewById(ResourceIds.Id.shipping_save_button);
    }

    private void clearForm() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A null intent leaves every field at its layout default and editType null.
        if (intent == null) {
            return;
        }

        editType = getIntent().getStringExtra(TYPE_KEY);

        if (TYPE_MODIFY.equals(editType)) {
            shippingAddress = (ShippingAddressEntity) getIntent().getSerializableExtra("shipping");

            if (shippingAddress != null) {
                linkman = shippingAddress.getLinkman();
                province = shippingAddress.getProvince();
                city = shippingAddress.getCity();
                region = shippingAddress.getRegion();
                selected = shippingAddress.getSelected();
                detailLocation = shippingAddress.getDetaillocation();
                mobileNumber = shippingAddress.getMobilenumber();
                partyLinkmanId = shippingAddress.getPartylinkmanid();

                nameEditText.setText(linkman);
                phoneEditText.setText(mobileNumber);
                detailEditText.setText(detailLocation);
                // Only the exact string "1" checks the box.
                defaultCheckBox.setChecked("1".equals(selected));
                // Province, city and region are concatenated directly; a null part would appear as
                // the text "null".
                areaTable.setContent(province + city + region);
            }
        } else if (TYPE_ADD.equals(editType)) {
            // Add mode clears the fields and shows a placeholder in the area row.
            nameEditText.setText("");
            phoneEditText.setText("");
            detailEditText.setText("");
            areaTable.setContent("请选择");
        }
    }

    @Override
    protected void initListener() {
        areaTable.setOnClickListener(new EditorShippingAddressPickClickListener(this));
        saveButton.setOnClickListener(new EditorShippingAddressConfirmClickListener(this));
    }


    final void saveAddress() {
        linkman = nameEditText.getText().toString().trim();
        mobileNumber = phoneEditText.getText().toString().trim();
        // Both the mobile and telephone values come from the same phone field.
        telephoneNumber = phoneEditText.getText().toString().trim();
        selected = defaultCheckBox.isChecked() ? "1" : "0";
        detailLocation = detailEditText.getText().toString().trim();

        linkmanText = nameEditText.getText().toString().trim();
        Map<String, String> params = new HashMap<>();
        params.put("linkman", linkman);
        // The phone value is sent under telephonenumber, while mobilenumber is sent empty; town is
        // also sent empty and isreceiverman is always "1".
        params.put("mobilenumber", "");
        params.put("telephonenumber", mobileNumber);

        params.put("selected", selected);
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("town", "");
        params.put("detaillocation", detailLocation);
        params.put("isreceiverman", "1");

        // The saving dialog is shown before the request; dismissing it is left to the callbacks.
        viewHelper.show(this, "正在保存", null);

        if (TYPE_MODIFY.equals(editType)) {
            // Only modify saves carry the linkman id, so the server can match the existing
            // address.
            params.put("partylinkmanid", partyLinkmanId);
            BusinessManager.getInstance().postWithParams(this, params,
                    new EditorShippingAddressSaveCallback(this));
        } else {
            BusinessManager.getInstance().fetchWithParams(this, params,
                    new ShippingAddressSaveCallback(this));
        }
    }


    /**
     * 检查输入是否合法
     *
     * @param showToast 是否显示错误toast
     * @return 输入不合法时返回true
     */
    boolean validateInput(boolean showToast) {
        // Checks stop at the first failure, in this order: name, phone present, phone longer than
        // 6 characters, area, detail present, detail characters. Each failure returns true.
        if (TextUtils.isEmpty(nameEditText.getText().toString())) {
            if (showToast) {
                showToast("姓名不能为空!");
                nameEditText.requestFocus();
            }
        } else if (TextUtils.isEmpty(phoneEditText.getText())) {
            if (showToast) {
                showToast("联系方式不能为空!");
                phoneEditText.requestFocus();
            }
        } else if (phoneEditText.getText().toString().length() <= 6) {
            if (showToast) {
                showToast("请输入正确的联系号码!");
                phoneEditText.requestFocus();
            }
        } else if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {

            if (showToast) {
                showToast("所在地区不能为空!");
            }
        } else if (TextUtils.isEmpty(detailEditText.getText().toString())) {
            if (showToast) {
                showToast("详细地址不能为空!");
                detailEditText.requestFocus();
            }
        } else if (!TextUtils.isEmpty(detailEditText.getText().toString())
                && !isChineseOrLetters(detailEditText.getText().toString())) {
            if (showToast) {
                showToast("只能输入中文或者字母哦！");
                detailEditText.requestFocus();
            }
        } else {
            // The only path that returns false, meaning the input is valid.
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through confirmExit, so it asks to save a complete form.
        confirmExit();
    }

    /**
     * 是否只包含中文、字母、数字及常用标点
     */
    public boolean isChineseOrLetters(String newsCaseName) {
        // One or more characters, each a Latin letter, a CJK ideograph in the range 4E00 to 9FA5,
        // a digit or one of the listed ASCII and full-width punctuation marks. Whitespace is not
        // in the set.
        String regex = "^[a-zA-Z\u4e00-\u9fa5,.，:：~。！!;\"\"“”“”？?0-9]+$";
        return Pattern.compile(regex).matcher(newsCaseName).matches();
    }

}
