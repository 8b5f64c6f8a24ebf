/*
 * Dialog using the bottom-dialog style that, once created, pins its window to the bottom edge,
 * sizes its height to its content and takes its width from the theme's layout_width, falling back
 * to full width.
 */
package tf56.wallet.component.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import tf56.wallet.AppResources;

public class WalletBottomDialog extends Dialog{

	public WalletBottomDialog(Context context) {
		super(context, AppResources.StyleIds.bottom_dialog_style);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		TypedArray array = getContext().obtainStyledAttributes(new int[] { android.R.attr.layout_width });
		try {
		    params.width = array.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
		} finally {
		    // Recycling in finally returns the TypedArray even if reading the dimension throws.
		    array.recycle();
		}
		getWindow().setAttributes(params);
	}
}
