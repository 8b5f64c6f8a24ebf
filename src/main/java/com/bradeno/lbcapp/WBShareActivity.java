/*
 * Adds nothing to the share library's callback activity, whose handling it inherits unchanged.
 */
package com.bradeno.lbcapp;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
