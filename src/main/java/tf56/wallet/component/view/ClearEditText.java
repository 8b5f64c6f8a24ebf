/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties itself when a touch is released over that icon. The widget listens to its own
 * focus and text changes, and both paths switch the icon through setClearIconVisible. onTouchEvent
 * only clears while the right drawable is present, so a hidden icon cannot be tapped. A static
 * helper also builds a horizontal shake animation.
 */
package tf56.wallet.component.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import tf56.wallet.AppResources;

public class ClearEditText extends EditText implements
		View.OnFocusChangeListener, TextWatcher {
	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		// Slot 2 of getCompoundDrawables is the right drawable. One set from XML is kept;
		// otherwise the default clear icon resource is loaded.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			int drawableId = AppResources.DrawableIds.clearIcon;
			clearDrawable = getResources().getDrawable(drawableId);
		}
		// setCompoundDrawables uses the drawable's bounds as they are, so without these intrinsic
		// bounds the icon would draw at zero size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
				clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
		this.setBackgroundResource(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// a release inside the right drawable's area clears the text
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				// The hit band lies between the start of the right drawable area and the right
				// padding. For example, with width 300, paddingRight 10 and totalPaddingRight 50,
				// a release at x between 250 and 290 clears the text.
				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still goes to EditText so cursor placement and focus work as usual.
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// This cached flag is what onTextChanged reads to decide whether the icon may show.
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;

		// Only the right slot changes; the left, top and bottom drawables are passed back
		// unchanged.
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	private boolean hasFocus;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text changed while unfocused, such as by setText, leaves the icon hidden.
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	public void startShakeAnimation() {
		this.setAnimation(createShakeAnimation(5));
	}

	public static Animation createShakeAnimation(int counts) {
		// CycleInterpolator maps progress through a sine wave, so the 10-pixel offset swings
		// between -10 and +10. With counts 5 over 1000 ms, that gives five full swings of 200 ms
		// each.
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(counts));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}
}
