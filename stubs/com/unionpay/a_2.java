// Stand-in for the vendor card-payment plug-in's launcher (com.unionpay, the obfuscated class the
// caller names a_2, whose a(...) starts a payment), outside code that can't be had. It opens the
// payment screen for the trade number tn with request code 10, where the plug-in answers.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    public static final int REQUEST_CODE = 10;

    /** Starts paying trade number tn in the given mode ("00" live, "01" test) on the payment screen. */
    public static int a(Activity activity, Class<?> payActivity, String spId, String sysProvide, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvide", sysProvide);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
