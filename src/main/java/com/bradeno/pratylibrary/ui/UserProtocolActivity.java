/*
 * Shows the user agreement page from AppConfig.userAgreementUrl in the layout's web view, with
 * AppConfig.agreementTitle as the title.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseWebViewActivity;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.view.LJTitleBar;

public class UserProtocolActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activityUserProtocol);
        String agreementUrl = AppConfig.userAgreementUrl;
        // An empty or null URL skips loading, but the title is still set.
        if (!TextUtils.isEmpty(agreementUrl)) {
            setWebView(agreementUrl, ResourceIds.Id.webView);
        }
        setTitleText();
    }

    private void setTitleText() {
        LJTitleBar titleBar = (LJTitleBar) this.findViewById(ResourceIds.Id.titleBar);
        titleBar.setActionText(AppConfig.agreementTitle);
    }
}
