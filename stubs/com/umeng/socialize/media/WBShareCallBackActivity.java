// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
// The weibo client calls back into this screen after a share; with no such client it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
