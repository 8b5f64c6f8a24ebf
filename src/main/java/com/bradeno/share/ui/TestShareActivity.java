/*
 * Sets up sharing for the TRADEOWNER product, with returnUrl true, through
 * ShareUtil.configureSharePlatforms before the layout's button is wired. Pressing the button runs
 * TestShareClickListener, which fills ShareConfig and starts ShareActivity. onActivityResult only
 * passes results on to the superclass.
 */
package com.bradeno.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bradeno.share.utils.ShareUtil;
import com.bradeno.shareres.ShareResourceIds;

public class TestShareActivity  extends Activity {
    private Button startButton;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ShareResourceIds.Layout.activityTestShare);

        boolean returnUrl = true;
        ShareUtil.configureSharePlatforms(ShareUtil.Product.TRADEOWNER, returnUrl);
		startButton = (Button) findViewById(ShareResourceIds.Id.startShare);
		startButton.setOnClickListener(new TestShareClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    }
}
