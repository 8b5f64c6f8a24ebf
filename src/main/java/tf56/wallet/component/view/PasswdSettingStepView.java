/*
 * A step indicator with a title and a pill-shaped subtitle badge, plus horizontal lines drawn from
 * the badge toward one or both edges of the view. The constructor reads XML attributes, styles
 * both texts, builds the line paint and then gives the badge its background. onDraw places the
 * lines using the subtitle's laid-out bounds. stepType picks the sides: a left step draws only to
 * the right, a right step only to the left, and a center step on both sides.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tf56.wallet.AppResources;

public class PasswdSettingStepView extends RelativeLayout {

	/**
	 * TypeCenter is the default, and it is also kept when the stepType attribute holds any value
	 * other than 0, 1 or 2.
	 */
	private StepType stepType = StepType.TypeCenter;
	private TextView titleView;
	private TextView subtitleView;
	/**
	 * Despite the name, this holds the badge fill colour taken from the subtitleBackground
	 * attribute; the connecting lines use the paint built from the lineColor attribute.
	 */
	private int lineColor;
	private int lineWidth;
	private Paint linePaint;

	public enum StepType {
		TypeLeft, TypeRight, TypeCenter
	}

	public PasswdSettingStepView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// A ViewGroup skips onDraw by default. Clearing this flag makes onDraw run, so the
		// connecting lines get drawn.
		setWillNotDraw(false);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(AppResources.LayoutIds.passwdSettingStep, this, true);
		titleView = (TextView) findViewById(AppResources.IdRes.stepTitle);
		subtitleView = (TextView) findViewById(AppResources.IdRes.stepSubtitle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				AppResources.WalletStyleableIds.PasswdSettingStepView);
		String title = a.getString(AppResources.WalletStyleableIds.PasswdSettingStepView_title);
		String subtitle = a.getString(AppResources.WalletStyleableIds.PasswdSettingStepView_subtitle);
		int textColor = a.getColor(AppResources.WalletStyleableIds.PasswdSettingStepView_titleColor,
				getResources().getColor(AppResources.WalletColorIds.stepTitleText));
		lineColor = a.getColor(AppResources.WalletStyleableIds.PasswdSettingStepView_subtitleBackground,
				getResources().getColor(AppResources.WalletColorIds.stepSubtitleBackground));
		int subtitleColor = a.getColor(AppResources.WalletStyleableIds.PasswdSettingStepView_subtitleColor,
				getResources().getColor(AppResources.WalletColorIds.stepSubtitleText));
		int textdimension = a.getDimensionPixelSize(
				AppResources.WalletStyleableIds.PasswdSettingStepView_titleSize,
				getResources()
						.getDimensionPixelSize(AppResources.WalletDimenIds.defaultTextSize));
		int subtitledimen = a.getDimensionPixelSize(
				AppResources.WalletStyleableIds.PasswdSettingStepView_subtitleSize,
				getResources()
						.getDimensionPixelSize(AppResources.WalletDimenIds.defaultTextSize));

		// The attribute maps 0 to center, 1 to left and 2 to right, and defaults to 0.
		int type = a.getInt(AppResources.WalletStyleableIds.PasswdSettingStepView_stepType, 0);
		int paintColor = a.getColor(AppResources.WalletStyleableIds.PasswdSettingStepView_lineColor,
				getResources().getColor(AppResources.WalletColorIds.dividerLine));
		if (type == 0) {
			stepType = StepType.TypeCenter;
		} else if (type == 1) {
			stepType = StepType.TypeLeft;
		} else if (type == 2) {
			stepType = StepType.TypeRight;
		}

		a.recycle();

		subtitleView.setText(subtitle);
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitledimen);
		subtitleView.setTextColor(subtitleColor);
		titleView.setText(title);
		titleView.setTextColor(textColor);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textdimension);

		// This is a 2 dp line thickness in pixels; at density 1.5 it is 3 px, and at density 3 it
		// is 6 px.
		this.lineWidth = (int) (2 * getResources().getDisplayMetrics().density);
		linePaint = new Paint();
		linePaint.setColor(paintColor);
		linePaint.setAntiAlias(true);

		// This must come after the subtitle's text and size are set, because it measures the
		// subtitle to size the badge.
		applySubtitleBackground();
	}

	public PasswdSettingStepView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PasswdSettingStepView(Context context) {
		this(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean drawLeft = false;
		boolean drawRight = false;
		if (stepType == StepType.TypeLeft) {
			drawRight = true;
		} else if (stepType == StepType.TypeCenter) {
			drawRight = true;
			drawLeft = true;
		} else if (stepType == StepType.TypeRight) {
			drawLeft = true;
		}

		// gap between the subtitle and the connecting lines
		int height = (int) (10 * getResources().getDisplayMetrics().density);
		// With odd thickness the integer halving trims the line. For lineWidth 3, each side adds
		// 1, so the rectangle spans centerY-1 to centerY+1 and is 2 px tall.
		int centerY = (subtitleView.getTop() + subtitleView.getBottom()) / 2;
		int leftX = subtitleView.getLeft();
		int rightX = subtitleView.getRight();
		// The left line runs from x 0 to the gap before the badge. At density 2 the gap is 20 px,
		// so a subtitle starting at x 100 gets a line from 0 to 80.
		if (drawLeft) {
			canvas.drawRect(0, centerY - lineWidth / 2, leftX - height,
					centerY + lineWidth / 2, linePaint);
		}

		// The right line starts one gap past the badge's right edge and runs to the view's full
		// width.
		if (drawRight) {
			canvas.drawRect(rightX + height, centerY - lineWidth / 2,
					this.getWidth(), centerY + lineWidth / 2, linePaint);
		}
	}

	// gives the subtitle a rounded background at least as wide as it is tall
	private void applySubtitleBackground() {
		// Measuring with two zero specs means UNSPECIFIED, so the subtitle reports its natural
		// size for its current text and text size.
		subtitleView.measure(0, 0);
		int width = subtitleView.getMeasuredWidth();
		int height = subtitleView.getMeasuredHeight();

		// Short text is widened to a square, which turns the pill into a circle. A 30 by 40
		// measurement becomes 40 by 40, with radii of 20.
		width = width > height ? width : height;

		// These are eight radii, as x/y pairs for the four corners, each set to half the height so
		// both ends are fully round. The halving is done in integers before widening to float.
		float[] outerR = new float[] { height / 2, height / 2, height / 2,
				height / 2, height / 2, height / 2, height / 2, height / 2 };
		RoundRectShape rr = new RoundRectShape(outerR, null, null);
		ShapeDrawable shape = new ShapeDrawable(rr);
		shape.getPaint().setColor(lineColor);
		subtitleView.setBackgroundDrawable(shape);

		// Pinning the subtitle to the measured size keeps the badge shape when the layout later
		// sizes the view.
		subtitleView.setWidth(width);
		subtitleView.setHeight(height);
	}

}
