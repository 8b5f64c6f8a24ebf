// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
// The chat client calls back into this screen after a share or sign-in; with no such client it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
