/*
 * Demo screen with one button whose click handling is delegated to a ShareButtonClickListener
 * built with this activity.
 */
package com.bradeno.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

/**
 * SDK框架调用用例：分享
 */
public class TestShareActivity extends Activity {
    private Button shareButton;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bradeno.baselib.ResourceIds.layout.activity_test_share);
        // The cast assumes test_share_button is a Button in the activity_test_share layout.
        shareButton = (Button) findViewById(com.bradeno.baselib.ResourceIds.id.test_share_button);
        shareButton.setOnClickListener(new ShareButtonClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This only forwards to the default handling; no result is processed here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
