/*
 * Click listener that finishes the Activity behind the top bar's context; a non-Activity context
 * makes the cast throw, which is only printed.
 */
package tf56.wallet.component.view;

import android.app.Activity;
import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final TopBarView topBar;
	
	BackButtonListener(TopBarView topBarView){
		this.topBar = topBarView;
	}

	@Override
	public void onClick(View v) {
		try {
			((Activity)topBar.getContext()).finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
