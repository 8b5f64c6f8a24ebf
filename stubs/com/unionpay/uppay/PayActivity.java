// Stand-in for the vendor card-payment plug-in's payment screen (com.unionpay.uppay), outside code
// that can't be had. No payment can be made: the screen answers at once that the trade was not paid
// ("pay_result" = "fail") and closes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
