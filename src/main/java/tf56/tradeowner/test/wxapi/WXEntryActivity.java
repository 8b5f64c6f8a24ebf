/*
 * Activity that takes all its behavior from WXCallbackActivity; onCreate only calls the
 * superclass.
 */
package tf56.tradeowner.test.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
