/*
 * A title bar compound view with a left area, a right area and a title, each area holding an icon
 * and a text, all taken from an inflated layout. The constructor fills them from XML attributes
 * with colour defaults and makes a BackButtonListener the left area's click handler. Public
 * setters change each piece afterward. setTitleType moves the title between a centered container
 * and a left container, and onDraw adds an optional thin divider along the bottom edge.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

public class TopBarView extends RelativeLayout {
	/**
	 * The constructor overwrites this with the attribute value, whose default is true.
	 */
	private boolean showBottomLine = false;
	private RelativeLayout leftArea = null;
	private RelativeLayout rightArea = null;
	/**
	 * setTitleType reassigns this so it always refers to the container that currently holds
	 * titleText.
	 */
	private RelativeLayout titleArea = null;
	private ImageView leftIcon = null;
	private TextView leftText = null;
	private ImageView rightIcon = null;
	private TextView rightText = null;
	private TextView titleText = null;
	private Paint linePaint;
	private float lineHeight = 0;

	public enum TitleType {
		TypeCenter, TypeLeft
	}

	public TopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(AppResources.LayoutIds.topBar, this,
				true);
		leftArea = (RelativeLayout) findViewById(AppResources.IdRes.topBarLeftArea);
		rightArea = (RelativeLayout) findViewById(AppResources.IdRes.topBarRightArea);
		titleArea = (RelativeLayout) findViewById(AppResources.IdRes.topBarTitleArea);
		leftIcon = (ImageView) findViewById(AppResources.IdRes.topBarLeftIcon);
		rightIcon = (ImageView) findViewById(AppResources.IdRes.topBarRightIcon);
		titleText = (TextView) findViewById(AppResources.IdRes.topBarTitle);
		leftText = (TextView) findViewById(AppResources.IdRes.topBarLeftText);
		rightText = (TextView) findViewById(AppResources.IdRes.topBarRightText);
		int leftTextSize;
		int titleTextSize;
		int rightTextSize;

		TypedArray a = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.TopBarView);
		String leftTextValue = a
				.getString(AppResources.WalletStyleableIds.TopBarView_leftText);
		int leftTextColor = a.getColor(
				AppResources.WalletStyleableIds.TopBarView_leftTextColor,
				getContext().getResources().getColor(
						AppResources.WalletColorIds.topBarText));
		int titleTextColor = a.getColor(
				AppResources.WalletStyleableIds.TopBarView_titleTextColor,
				getContext().getResources().getColor(
						AppResources.WalletColorIds.topBarText));
		int rightTextColor = a
				.getColor(
						AppResources.WalletStyleableIds.TopBarView_rightTextColor,
						getContext().getResources().getColor(
								AppResources.WalletColorIds.topBarText));
		String rightTextValue = a
				.getString(AppResources.WalletStyleableIds.TopBarView_rightText);
		String titleTextValue = a
				.getString(AppResources.WalletStyleableIds.TopBarView_titleText);
		// Defaults to true, so the bottom divider is drawn unless the layout turns it off.
		boolean showBottomColorLine = a.getBoolean(
				AppResources.WalletStyleableIds.TopBarView_showBottomLine, true);
		Drawable leftIconValue = a
				.getDrawable(AppResources.WalletStyleableIds.TopBarView_leftIcon);
		Drawable rightIconValue = a
				.getDrawable(AppResources.WalletStyleableIds.TopBarView_rightIcon);
		int backgroundColor = a.getColor(
				AppResources.WalletStyleableIds.TopBarView_backgroundColor,
				getContext().getResources().getColor(
						AppResources.WalletColorIds.topBarBackground));

		// getDimension returns pixels, and the 14.0f default is raw pixels rather than scaled sp.
		// The int cast drops fractions, so 20.6 becomes 20.
		leftTextSize = (int) a.getDimension(
				AppResources.WalletStyleableIds.TopBarView_leftTextSize, 14.0f);
		titleTextSize = (int) a.getDimension(
				AppResources.WalletStyleableIds.TopBarView_titleTextSize, 14.0f);
		rightTextSize = (int) a.getDimension(
				AppResources.WalletStyleableIds.TopBarView_rightTextSize, 14.0f);
		a.recycle();

		// The setters below use only the local copies, so they run safely after the TypedArray has
		// been recycled.
		this.showBottomLine = showBottomColorLine;
		this.setBackgroundColor(backgroundColor);
		this.setLeftText(leftTextValue);
		this.setLeftIcon(leftIconValue);
		this.setLeftTextColor(leftTextColor);
		this.setRightIcon(rightIconValue);
		this.setRightText(rightTextValue);
		this.setRightTextColor(rightTextColor);
		this.setTitle(titleTextValue);
		this.setTitleTextColor(titleTextColor);
		this.setLeftTextSize(leftTextSize);
		this.setRightTextSize(rightTextSize);
		this.setTitleTextSize(titleTextSize);

		// This is half a dp as a float, so the divider can be fractional: 1.0 px at density 2, or
		// 1.5 px at density 3, drawn with anti-aliasing.
		this.lineHeight = (float) (0.5 * getResources().getDisplayMetrics().density);
		linePaint = new Paint();
		linePaint
				.setColor(getContext().getResources().getColor(
						AppResources.WalletColorIds.dividerLine));
		linePaint.setAntiAlias(true);

		// Callers can swap this handler through getLeftArea().setOnClickListener, which replaces
		// it.
		getLeftArea().setOnClickListener(new BackButtonListener(this));
	}

	public TopBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopBarView(Context context) {
		this(context, null);
	}

	/**
	 * The area getters expose the containers so callers can attach listeners or add views.
	 */
	public RelativeLayout getLeftArea() {
		return leftArea;
	}

	public RelativeLayout getRightArea() {
		return rightArea;
	}

	public RelativeLayout getTitleArea() {
		return titleArea;
	}

	/**
	 * These sizes are taken as raw pixels, which matches the constructor's pixel values.
	 */
	public void setLeftTextSize(int size) {
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setRightTextSize(int size) {
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void setTitleTextSize(int size) {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	// moves the title view into the container matching the requested alignment
	public void setTitleType(TitleType titleType) {
		// Each branch removes the title from the container that holds it now, points titleArea at
		// the target container, adds a vertical-centering rule, and inserts the title as child 0.
		// Calling it again with the same type just removes and re-adds the title in the same
		// container. The cast expects the title's layout params to be RelativeLayout.LayoutParams.
		switch (titleType) {
		case TypeCenter:
			titleArea.removeView(titleText);
			titleArea = (RelativeLayout) findViewById(AppResources.IdRes.topBarTitleArea);
			((RelativeLayout.LayoutParams) titleText.getLayoutParams())
					.addRule(RelativeLayout.CENTER_VERTICAL);
			titleArea.addView(titleText, 0, titleText.getLayoutParams());
			break;
		case TypeLeft:
			titleArea.removeView(titleText);
			titleArea = (RelativeLayout) findViewById(AppResources.IdRes.topBarTitleLeftArea);
			((RelativeLayout.LayoutParams) titleText.getLayoutParams())
					.addRule(RelativeLayout.CENTER_VERTICAL);
			titleArea.addView(titleText, 0, titleText.getLayoutParams());
			break;
		}
	}

	public void setLeftText(String text) {
		leftText.setText(text);
	}

	public void setRightText(String text) {
		rightText.setText(text);
	}

	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	public void setLeftIcon(Drawable left) {
		leftIcon.setImageDrawable(left);
	}

	public void setRightIcon(Drawable right) {
		rightIcon.setImageDrawable(right);
	}

	public void setLeftTextColor(int color) {
		leftText.setTextColor(color);
	}

	public void setRightTextColor(int color) {
		rightText.setTextColor(color);
	}

	public void setTitleTextColor(int color) {
		titleText.setTextColor(color);
	}

	/**
	 * No redraw is requested here; the change shows the next time the view draws.
	 */
	public void setShowBottomLine(boolean show) {
		this.showBottomLine = show;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBottomLine) {
			// The divider fills the bottom strip of the view. For height 96 and lineHeight 1.5, it
			// runs from y 94.5 to 96 across the full width.
			canvas.drawRect(0, this.getHeight() - lineHeight, this.getWidth(),
					this.getHeight(), linePaint);
		}
	}
}
