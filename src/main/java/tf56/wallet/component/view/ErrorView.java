/*
 * A compound view that inflates an error layout with a message text and an icon. It fills both
 * from XML attributes, falling back to resource defaults, and lets callers replace the message or
 * icon later. Every constructor ends in the three-argument one, which does all the setup.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

public class ErrorView extends RelativeLayout {
	private TextView messageView;
	private ImageView iconView;

	public ErrorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Attaching to this layout makes the inflated children its own, so the findViewById calls
		// just below can find them.
		layoutInflater.inflate(AppResources.LayoutIds.errorView, this, true);
		messageView = (TextView) findViewById(AppResources.IdRes.errorMessage);
		iconView = (ImageView) findViewById(AppResources.IdRes.errorIcon);
		TypedArray a = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.ErrorView);
		int textColor = a.getColor(AppResources.WalletStyleableIds.ErrorView_textColor,
				getResources().getColor(AppResources.WalletColorIds.errorText));
		// The size is read in pixels and applied below with COMPLEX_UNIT_PX, so it is not scaled a
		// second time.
		int textdimension = a.getDimensionPixelSize(
				AppResources.WalletStyleableIds.ErrorView_textSize,
				getResources()
						.getDimensionPixelSize(AppResources.WalletDimenIds.defaultTextSize));
		// A missing text or icon attribute yields null, which leaves the message empty and the
		// icon blank.
		String message = a.getString(AppResources.WalletStyleableIds.ErrorView_text);
		Drawable icon = a.getDrawable(AppResources.WalletStyleableIds.ErrorView_icon);
		// Recycled only after every attribute is read; the TypedArray must not be used after this
		// point.
		a.recycle();

		messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textdimension);
		messageView.setTextColor(textColor);
		messageView.setText(message);
		iconView.setImageDrawable(icon);
	}

	public ErrorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ErrorView(Context context) {
		this(context, null);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setIcon(int resId) {
		iconView.setImageResource(resId);
	}
}
