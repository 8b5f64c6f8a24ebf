/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the text when a touch ends on that icon. It registers itself as its own focus
 * and text listener. onFocusChange stores hasFocus so that onTextChanged shows the icon only while
 * focused. Showing and hiding are done by swapping the right drawable in or out while the other
 * three are kept.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 右侧删除按钮的EditText
 *
 */

public class ClearEditorText extends EditText implements  TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;

    public ClearEditorText(Context context) {
        this(context, null);
    }

    public ClearEditorText(Context context, AttributeSet attrs){
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditorText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initClearIcon();
    }

    private void initClearIcon() {
        // A right drawable set in the layout is reused as the icon; otherwise the library's clear
        // icon is loaded. Bounds are needed because setCompoundDrawables draws with whatever
        // bounds the drawable already has.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(ResourceIds.Drawable2.clear_icon);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Registering itself means a focus listener set later from outside replaces this one and
        // the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is present only while the icon is shown, so a touch on a hidden
            // icon is passed on untouched.
            Drawable drawable = getCompoundDrawables()[2];
            if (drawable != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int iconHeight = getCompoundDrawables()[2].getBounds().height();
                // The hit box is the icon's height centred vertically, and horizontally the band
                // between the start of the right total padding and the plain right padding, where
                // the compound drawable is drawn.
                int top = (getHeight() - iconHeight) / 2;
                boolean inVerticalBounds = y > top && y < iconHeight + top;
                boolean inHorizontalBounds = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                boolean isClick = inVerticalBounds && inHorizontalBounds;
                if (isClick) {
                    this.setText("");
                }
            }
        }
        // The event still reaches EditText for focus and cursor handling; setText("") triggers
        // onTextChanged, which hides the icon while focused.
        return super.onTouchEvent(event);
    }

    /**
     * Mirrors the focus state from onFocusChange; it starts false, so text changes before the
     * first focus event never show the icon.
     */
    private boolean hasFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            boolean hasText = getText().length() > 0;
            setClearIconVisible(hasText);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],rightIcon,getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
