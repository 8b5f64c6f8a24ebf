/*
 * Lets the user enter or edit a detailed address, prefilled from the address extra, and save it
 * for the current party. A text watcher keeps a character counter in step with the field. The
 * submit button's background shows whether the trimmed text is empty. Tapping submit validates
 * again, then LoginService.requestCodeFor sends the party id and address, and
 * CityManagementSaveCallback receives the result.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.presenter.LoginService;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 城市信息补充界面
 */
public class CityManagementInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText addressEditText;
    private Button submitButton;
    /**
     * Every validation overwrites this with the trimmed field text, so it holds the latest input
     * rather than the original extra.
     */
    private String address;
    private TextView wordCountView;
    /**
     * Created with the instance, before any view exists; initView attaches it to the address
     * field.
     */
    private TextWatcher textWatcher = new CityManagementTextWatcher(this);

    /**
     * 供同包的监听器调用
     */
    static void callUpdateWordCount(CityManagementInfoActivity activity, String text) {
        activity.updateWordCount(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_city_management_info);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        addressEditText = (EditText) findViewById(ResourceIds.Id.city_address_input);
        submitButton = (Button) findViewById(ResourceIds.Id.city_submit);
        wordCountView = (TextView) findViewById(ResourceIds.Id.city_word_count);

        addressEditText.addTextChangedListener(textWatcher);
        // Only the background changes; the button still takes clicks, and onClick validates with a
        // toast.
        submitButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
    }

    void updateWordCount(String address) {
        // The subtraction from 100 is applied twice, so the label shows the current length. For
        // "abc", temp is 3, then 97, and the label reads 3/100. A null address reads 0/100.
        int temp = 0;
        if (address != null) {
            temp = address.length();
        }
        temp = 100 - temp;
        wordCountView.setText(100 - temp + "/100");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        // setText also notifies the attached watcher; the explicit updateWordCount call below
        // covers a missing or empty extra.
        if (!TextUtils.isEmpty(address)) {
            addressEditText.setText(address);
        }
        updateWordCount(address);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.city_submit) {
            address = addressEditText.getText().toString().trim();
            if (!validateAddress(true)) {
                return;
            }
            // The party id comes from PartyPrefs, and the callback is given this activity to
            // handle the save result.
            LoginService.getInstance().requestCodeFor(this, PartyPrefs.getPartyId(), address,
                    new CityManagementSaveCallback(this));
        }
    }

    /**
     * 更新提交按钮的样式
     */
    final void updateSubmitButton() {
        if (!validateAddress(false)) {
            submitButton.setBackgroundResource(ResourceIds.Drawable2.button_disabled_bg);
        } else {
            submitButton.setBackgroundResource(ResourceIds.Drawable2.button_enabled_bg);
        }
    }

    /**
     * 检查地址输入是否合法
     */
    private boolean validateAddress(boolean toast) {
        // Trims before the check, so an address made only of spaces counts as empty.
        address = addressEditText.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            if (toast) {
                showToast("详细地址不能为空！");
                addressEditText.requestFocus();
            }
            return false;
        }
        return true;
    }

}
