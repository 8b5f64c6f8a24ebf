/*
 * Search bar built from an inflated layout: a left button, an input field with a clear icon, and a
 * right search button with a label. The bar watches its own input: each text change sets whether
 * the search button is enabled and the clear icon shown, then notifies the optional
 * TextChangeListener. Focus changes toggle the clear icon and request a redraw. draw paints a thin
 * rectangle under the input area, sized from a dimension resource. Default click handlers for the
 * clear icon and left button are installed at construction, and setRightClickListener wraps the
 * caller's listener before installing it.
 */
package com.bradeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 搜索框
 */
public class LJSearchBar extends RelativeLayout implements
        TextWatcher, View.OnFocusChangeListener {

    private RelativeLayout iconLayout;

    // 搜索栏左边的按钮，通常为返回按键
    private LinearLayout leftButton;

    // 搜索栏右边的按钮，通常为查找按键
    private LinearLayout rightButton;
    /**
     * 搜索输入框
     */
    EditText searchInput;

    /**
     * 搜索按钮上的文字TextView
     */
    TextView searchText;

    /**
     * 清除输入框文字的按键
     */
    private ImageView clearIcon;

    /**
     * 是否绘制输入框的线条
     */
    private boolean showBar = true;

    /**
     * 输入为空时是否仍保持搜索按钮可用
     */
    private boolean keepClearVisible = false;

    private Paint paint;

    // 线条尺寸单位
    private int unit;

    /**
     * 搜索栏输入监听接口
     */
    public static interface TextChangeListener {

        public void onKeywordChanged(String keyword);

    }

    /**
     * 输入改变监听器 Optional
     */
    private TextChangeListener textListener;

    public LJSearchBar(Context context) {
        this(context, null);
    }

    public LJSearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup with willNotDraw set can be drawn without its draw() being called, so
        // clearing it lets the line painted in draw() appear.
        this.setWillNotDraw(false);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Children are attached here before initViews looks them up, so every id it uses must
        // exist in this layout.
        inflater.inflate(ResourceIds.Layouts.searchBar, this, true);

        this.initViews(context);
    }

    private void initViews(Context context) {
        searchInput = (EditText) findViewById(ResourceIds.Ids.searchInput);

        leftButton = (LinearLayout) findViewById(ResourceIds.Ids.leftButton);

        rightButton = (LinearLayout) findViewById(ResourceIds.Ids.rightButton);

        iconLayout = (RelativeLayout) findViewById(ResourceIds.Ids.iconLayout);

        clearIcon = (ImageView) findViewById(ResourceIds.Ids.clearIcon);

        // The search label comes from the rightText id in this layout.
        searchText = (TextView) findViewById(ResourceIds.Ids.rightText);

        // 默认实现：清除输入内容
        this.clearIcon.setOnClickListener(new ClearTextListener(this));
        this.searchInput.addTextChangedListener(this);
        this.searchInput.setOnFocusChangeListener(this);
        // 默认实现：关闭当前页面
        this.setLeftClickListener(new CloseActivityListener(this, context));

        // 输入框的下划线
        paint = new Paint();
         paint.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
        // unit is a pixel size from a dimension resource and sets the line's position and
        // thickness in draw.
        unit = getResources().getDimensionPixelSize(ResourceIds.Dimens.searchLineUnit);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        this.leftButton.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        this.rightButton.setOnClickListener(new SearchFocusListener(this,
                listener));
    }

    public void setSearchText(String searchText) {
        this.searchText.setText(searchText);
    }

    public void setHint(String hint) {
        this.searchInput.setHint(hint);
    }

    public String getText() {
        return this.searchInput.getText().toString();
    }

    public void setText(String text) {
        this.searchInput.setText(text);
        // setText runs afterTextChanged through the watcher, so button state, clear icon and
        // listener all update; the cursor then moves to the end of the new text.
        this.searchInput.setSelection(this.searchInput.getText().length());
    }

    public void setLeftVisible(boolean visible) {
        if (visible) {
            this.leftButton.setVisibility(View.VISIBLE);
        } else {
            this.leftButton.setVisibility(View.GONE);
        }
    }

    @Deprecated
    public EditText getEditText() {
        return this.searchInput;
    }

    @Deprecated
    public View getRightButton() {
        return this.rightButton;
    }

    @Deprecated
    public TextView getSearchTextView() {
        return this.searchText;
    }

    /**
     * 设置搜索输入丶右侧搜索文本框内容改变监听
     *
     * @param listener
     */
    public void setTextChangeListener(TextChangeListener listener) {
        this.textListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The clear icon shows only while focused and non-empty; losing focus always hides it.
            this.setClearVisible(searchInput.getText().length() > 0);
        } else {
            this.setClearVisible(false);
        }
        // Both branches yield the same color and the same unit, so in effect a focus change only
        // requests a redraw.
        paint.setColor(hasFocus ? (Color.parseColor("#ffffff")) : (Color
                        .parseColor("#ffffff")));
        unit = hasFocus ? getResources().getDimensionPixelSize(
                ResourceIds.Dimens.searchLineUnit) : getResources()
                .getDimensionPixelSize(ResourceIds.Dimens.searchLineUnit);
        postInvalidate();
    }

    protected void setClearVisible(boolean visible) {
        this.clearIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSearchEnabled(boolean enable) {
        // Whatever the argument, the button and label are enabled and set to full white here; the
        // flag only decides whether blank input later disables them.
        this.keepClearVisible = enable;

        this.searchText.setEnabled(true);
        this.rightButton.setEnabled(true);
		this.searchText.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // Blank means empty after trimming, so "  " counts. With the flag off, blank input
        // disables the search button and dims its label; with it on, only the clear icon is hidden
        // and the button stays as it was; any other text enables the button and shows the clear
        // icon.
        if ("".equals(keyword.trim()) && !this.keepClearVisible) {
            this.searchText.setEnabled(false);
            this.rightButton.setEnabled(false);
			this.searchText.setTextColor(Color.parseColor("#50ffffff"));
            this.setClearVisible(false);
        } else if ("".equals(keyword.trim()) && this.keepClearVisible) {
            this.setClearVisible(false);
        } else {
            this.searchText.setEnabled(true);
            this.rightButton.setEnabled(true);
			this.searchText.setTextColor(Color.parseColor("#ffffff"));
            this.setClearVisible(true);
        }
        // The listener receives the untrimmed text, after the button and icon states are set.
        if (null != this.textListener) {
            // 执行外部接口对搜索框中文字改变的操作
            this.textListener.onKeywordChanged(keyword);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setDrawLine(boolean bo) {
        // Takes effect on the next draw; no redraw is requested here.
        showBar = bo;
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The rectangle runs from the icon layout's x (getX, which includes translation, on Ice
        // Cream Sandwich and later; getLeft before) to the summed widths of the icon layout and
        // left button, and from height - 12.5 units to height - 12 units: with unit 2 and height
        // 100 it spans y 75 to 76.
        if (showBar) {
            // content上划线的宽度
            canvas.drawRect(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? this.iconLayout
                    .getX() : this.iconLayout.getLeft(), (int) (this.getHeight() - 12.5
                    * unit), this.iconLayout.getWidth() + this.leftButton.getWidth(), this.getHeight()
                    - 12 * unit, paint);
        }
    }
}
