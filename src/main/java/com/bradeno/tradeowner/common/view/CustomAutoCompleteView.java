/*
 * An AutoCompleteTextView whose right compound drawable works as a clear button. The icon is
 * visible only while the view is focused and holds text, and a tap released over it empties the
 * field. The icon is the drawableRight from the layout, or a bundled delete drawable when none is
 * set. It is shown or hidden by swapping only the right compound drawable. The view listens to its
 * own focus changes, so setting another focus listener replaces that logic.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.galdezo.chlogistics.phone.R;

public class CustomAutoCompleteView extends AutoCompleteTextView implements
        View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean focused;

    /**
     * 只有一个参数的构造函数，是为了我们在代码中生成控件的时候使用
     * 
     * @param context
     */
    public CustomAutoCompleteView(Context context) {
        this(context, null);
    }

    /**
     * 有两个参数的构造函数是当用户在xml里声明我们的这个控件并使用了自定义属性时候调用
     * 
     * @param context
     * @param attrs
     */
    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        // 调用三个参数的构造函数，同时给它传递一个默认的Style
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 当我们需要对自定义控件设置自己的style的时候，就会调用三个参数的构造方法，不过前提是这个style必须在您的System
     * Theme或者Custom Theme里面有定义
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initClearDrawable();
    }

    private void initClearDrawable() {

        // 获取右侧的删除图标
        clearDrawable = getCompoundDrawables()[2];

        // 如果没有指定删除图标，则加载程序自带的
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.common_edit_delete);
        }

        // setCompoundDrawables draws with the drawable's existing bounds, so they are set once
        // here.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // The icon starts hidden until the view gains focus.
        setClearVisible(false);
        setOnFocusChangeListener(this);
    }

    /**
     * 对EditText若有drawableRight则将其视为清除按钮，按钮坐标区域点击时清除EditText文本。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a currently shown icon can be tapped, since hiding it removes the right
            // drawable.
            if (getCompoundDrawables()[2] != null) {

                int x = (int) event.getX();
                // The accepted x range lies strictly between the drawable's area and the inner
                // right padding. For example, with width 300, total right padding 50 and padding
                // 10, x must be above 250 and below 290.
                boolean tappedX = x > (getWidth() - getTotalPaddingRight())
                        && x < (getWidth() - getPaddingRight());

                boolean tappedY = false;

                if (tappedX) {
                    int y = (int) event.getY();
                    int drawableHeight = getCompoundDrawables()[2]
                            .getBounds().height();
                    // The icon is assumed to be vertically centred: a height of 100 and a 40px
                    // drawable accept y between 30 and 70, exclusive.
                    int top = (int) ((getHeight() - drawableHeight) / 2);
                    int bottom = top + drawableHeight;
                    tappedY = (y > top && y < bottom);
                }

                if (tappedX && tappedY) {
                    // Emptying the text triggers onTextChanged, which hides the icon.
                    setText("");
                }
            }
        }
        // The event is still passed on so normal touch handling, such as the cursor, keeps
        // working.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;

        if (hasFocus) {
            setClearVisible(getText().length() > 0);
        } else {
            setClearVisible(false);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text set by the parent constructor arrives before the clear icon exists.
        if (clearDrawable != null) {
            // Visibility is recomputed from both focus and text on each change. Selecting a
            // suggestion while focused shows the icon, and emptying the field hides it.
            setClearVisible(focused && text.length() > 0);
        }
    }

    /**
     * 设置清除按钮是否可视。
     * 
     * @param visible
     *            是否可视。
     */
    public void setClearVisible(boolean visible) {
        // A null right drawable hides the icon and disables the tap area in onTouchEvent.
        Drawable dr = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], dr, getCompoundDrawables()[3]);
    }
}
