/*
 * Lets a new merchant choose among three registration types, each option row getting its own click
 * listener built around this activity. The phone number and SMS code from the previous step are
 * read from the intent into package-visible fields, where other classes in this package can read
 * them.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;

public class RegisterMerchantActivity extends BaseActivity {

    private RelativeLayout firstOptionLayout;
    private RelativeLayout secondOptionLayout;
    private RelativeLayout thirdOptionLayout;
    String number = "";
    String verifyCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.Layout.activity_register_merchant);
        this.initView();
        this.initData();
        this.initListener();
    }

    @Override
    protected void initView() {
        this.firstOptionLayout = (RelativeLayout) this.findViewById(ResourceIds.Id.merchant_personal_layout);
        this.secondOptionLayout = (RelativeLayout) this.findViewById(ResourceIds.Id.merchant_enterprise_layout);
        this.thirdOptionLayout = (RelativeLayout) this.findViewById(ResourceIds.Id.merchant_agent_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = this.getIntent();
        // Missing extras leave these fields null, replacing the empty-string defaults.
        if (this.getIntent() != null) {
            this.number = intent.getStringExtra("number");
            this.verifyCode = intent.getStringExtra("code");
        }
    }

    @Override
    protected void initListener() {
        this.firstOptionLayout.setOnClickListener(new RegisterMerchantPersonalClickListener(this));
        this.secondOptionLayout.setOnClickListener(new RegisterMerchantEnterpriseClickListener(this));
        this.thirdOptionLayout.setOnClickListener(new RegisterMerchantAgentClickListener(this));
    }

}
