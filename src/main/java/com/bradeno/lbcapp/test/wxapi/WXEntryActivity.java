/*
 * Receives the chat app's callbacks by inheriting the share library's activity; onCreate only
 * delegates to it.
 */
package com.bradeno.lbcapp.test.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
