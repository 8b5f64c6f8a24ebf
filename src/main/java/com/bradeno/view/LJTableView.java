/*
 * Renders a settings-style table row with an optional left icon, title, subtitle, content text and
 * right-side icons, configured from styled attributes and then through setters. The constructor
 * copies every attribute into fields, recycles the TypedArray and calls initViews, which finds the
 * child views and pushes the stored values onto them; onFinishInflate runs initViews again with
 * the same fields. draw paints a divider along the bottom edge, from the left container's x to the
 * full width, unless displayMode is INDICATOR_BOTTOM or INDICATOR_FULL. The remaining methods set
 * text, icons and visibility, or expose the child views directly.
 */
package com.bradeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJTableView extends RelativeLayout implements View.OnClickListener {
    /**
     * Row types for setType; only TYPE_CLICKABLE changes anything, by showing the extra icon.
     */
    public final static int TYPE_NORMAL = 0; // 普通模式
    public final static int TYPE_SELECTABLE = 1;
    public final static int TYPE_CLICKABLE = 2; // 点击
    /**
     * Display modes kept in displayMode and read by draw; only BOTTOM and FULL stop the bottom
     * line from being drawn.
     */
    public final static int INDICATOR_NONE = 0;
    public final static int INDICATOR_TOP = 1;
    public final static int INDICATOR_BOTTOM = 2;
    public final static int INDICATOR_FULL = 3;
    public final static int ICON_NONE = 0;
    public final static int ICON_LEFT = 1;
    public final static int ICON_RIGHT = 2;
    public final static int ICON_BOTH = 3;
    public final static int ICON_LARGE = 4;
    public final static int ICON_SMALL = 5;

    private ImageView leftIcon;
    private ImageView extraIcon;
    private TextView subtitleView;
    private ImageView rightIcon;
    private TextView contentView;
    private LinearLayout rightContainer;
    private LinearLayout rootContainer;
    private LinearLayout leftContainer;
    private TextView titleView;
    /**
     * Values read from attributes in the constructor; initViews reapplies them each time it runs.
     */
    private String subtitleText;
    private String titleText;
    private String contentText;
    private String hintText;
    private int backgroundStyle;
    /**
     * Resource id from the leftIcon attribute, 0 when the attribute is absent; initViews sets it
     * on the left icon only when it is positive.
     */
    private int backgroundRes;
    private boolean showExtraIcon;
    /**
     * -1 when the attribute is absent, which matches no INDICATOR constant, so draw paints the
     * line.
     */
    private int displayMode;
    /**
     * Target character count for setTitlePadded; 0 or less leaves the title unpadded.
     */
    private int titleLength;
    private int titleColor;
    private int subtitleColor;
    private int contentColor;
    private int hintColor;
    private boolean showBottomLine;
    private Paint linePaint;
    private int lineHeight;

    public LJTableView(Context context) {
        this(context, null);
    }

    public LJTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup left as will-not-draw skips its own draw call, so this is needed for the
        // draw override to paint the divider.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.view_table, this, true);

        // Colors fall back to resource colors when their attribute is missing; strings are null
        // when missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LJTableView);
        subtitleText = typedArray.getString(R.styleable.LJTableView_subtitle);
        titleText = typedArray.getString(R.styleable.LJTableView_title);
        contentText = typedArray.getString(R.styleable.LJTableView_content);
        hintText = typedArray.getString(R.styleable.LJTableView_hint);
        showExtraIcon = typedArray.getBoolean(R.styleable.LJTableView_showExtraIcon, true);
        displayMode = typedArray.getInteger(R.styleable.LJTableView_displayMode, -1);
        titleLength = typedArray.getInteger(R.styleable.LJTableView_titleLength, 0);
        titleColor = typedArray.getColor(R.styleable.LJTableView_titleColor, context.getResources().getColor(R.color.table_title_text));
        subtitleColor = typedArray.getColor(R.styleable.LJTableView_subtitleColor, context.getResources().getColor(R.color.table_content_text));
        contentColor = typedArray.getColor(R.styleable.LJTableView_contentColor, context.getResources().getColor(R.color.table_content_text));
        hintColor = typedArray.getColor(R.styleable.LJTableView_hintColor, context.getResources().getColor(R.color.text_hint));
        backgroundRes = typedArray.getResourceId(R.styleable.LJTableView_leftIcon, 0);
        backgroundStyle = typedArray.getInteger(R.styleable.LJTableView_backgroundStyle, 0);
        typedArray.recycle();

        // initViews reads the fields filled above, so it must follow the attribute reads.
        // linePaint and lineHeight are only used by draw, so setting them afterwards is enough.
        initViews();

        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.table_line));
        linePaint.setAntiAlias(true);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.line_height);
    }

    private void initViews() {
        rootContainer = (LinearLayout) findViewById(R.id.table_root);
        leftContainer = (LinearLayout) findViewById(R.id.table_left_container);
        rightContainer = (LinearLayout) findViewById(R.id.table_right_container);
        leftIcon = (ImageView) findViewById(R.id.table_left_icon);
        rightIcon = (ImageView) findViewById(R.id.table_right_icon);
        extraIcon = (ImageView) findViewById(R.id.table_extra_icon);
        titleView = (TextView) findViewById(R.id.title_text);
        contentView = (TextView) findViewById(R.id.sub_text);
        subtitleView = (TextView) findViewById(R.id.table_subtitle);
        // Padding applies only with a positive titleLength; a null title passes through either
        // path.
        if (titleLength > 0) {
            setTitlePadded(titleText, titleLength);
        } else {
            setTitle(titleText);
        }
        setContent(contentText);
        setSubtitle(subtitleText);
        // Each text view is made visible only when its text is non-empty; otherwise it keeps the
        // visibility it has from the layout.
        if (titleText != null && !"".equals(titleText)) {
            titleView.setVisibility(VISIBLE);
        }
        if (contentText != null && !"".equals(contentText)) {
            contentView.setVisibility(VISIBLE);
        }
        if (subtitleText != null && !"".equals(subtitleText)) {
            subtitleView.setVisibility(VISIBLE);
        }
        setExtraIconVisible(showExtraIcon);
        setBackgroundStyle(backgroundStyle);
        setDisplayMode(displayMode);
        // 0 means no attribute was given, so the left icon keeps its layout state.
        if (backgroundRes > 0) {
            setLeftIconResource(backgroundRes);
        }
        titleView.setTextColor(titleColor);
        subtitleView.setTextColor(subtitleColor);
        contentView.setTextColor(contentColor);
        contentView.setHintTextColor(hintColor);

        // A hint makes the content view visible even when the content text is empty, so the hint
        // can show.
        if (hintText != null && hintText.length() > 0) {
            contentView.setHint(hintText);
            contentView.setVisibility(VISIBLE);
        }
    }

    /**
     * 背景样式
     *
     * @param value 1-背景色, 2-可点击
     */
    public void setBackgroundStyle(int value) {
        // 0 and any value other than 1 or 2 leave the background untouched. Case 2 registers this
        // view as its own click listener, which also makes it clickable, so the selector drawable
        // can show pressed states.
        switch (value) {
            case 0:
                break;

            case 1:
                setBackgroundResource(R.color.color_accent);
                break;

            case 2:
                setOnClickListener(this);
                setBackgroundResource(R.drawable.table_item_selector);
                break;
        }
    }

    public void setDisplayMode(int mode) {
        // The stored mode is what draw reads. Both branches set showBottomLine, so after any call
        // the line depends only on the mode checks in draw.
        this.displayMode = mode;

        switch (mode) {
            case INDICATOR_NONE:
                showBottomLine = true;
                break;

            default:
                showBottomLine = true;
        }

    }

    /**
     * 文字颜色级别
     *
     * @param value   0-弱,
     *                1-链接,
     *                2-普通,
     *                3-提示,
     *                4-强调,
     *                5-高带度
     * @param textView
     */
    public void applyTextColorLevel(TextView textView, int value) {
        // A null view is ignored. Levels outside 0 to 5 fall back to text_emphasis, the same color
        // as level 4.
        if (textView != null) {
            int normalColor = getResources().getColor(R.color.text_emphasis);
            switch (value) {
                case 0:
                    normalColor = getResources().getColor(R.color.text_weak);
                    break;

                case 1:
                    normalColor = getResources().getColor(R.color.text_link);
                    break;

                case 2:
                    normalColor = getResources().getColor(R.color.text_normal);
                    break;

                case 3:
                    normalColor = getResources().getColor(R.color.text_hint);
                    break;

                case 4:
                    normalColor = getResources().getColor(R.color.text_emphasis);
                    break;

                case 5:
                    normalColor = getResources().getColor(R.color.text_highlight);
                    break;
            }
            textView.setTextColor(normalColor);
        }
    }

    @Override
    protected void onFinishInflate() {
        // Reruns initViews after XML inflation, using the fields captured in the constructor.
        super.onFinishInflate();
        this.initViews();
    }

    public ImageView getLeftIcon() {
        return leftIcon;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getExtraIcon() {
        return extraIcon;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public TextView getContentView() {
        return contentView;
    }

    /**
     * 标题控件
     */
    public TextView getLabelView() {
        return titleView;
    }

    /**
     * 内容控件
     */
    public TextView getValueView() {
        return contentView;
    }

    public LinearLayout getRightContainer() {
        return rightContainer;
    }

    /**
     * 左侧图标资源
     *
     * @param resId
     */
    public void setLeftIconResource(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    /**
     * 左侧图标
     *
     * @param drawable
     */
    public void setLeftIconDrawable(Drawable drawable) {
        leftIcon.setImageDrawable(drawable);
        leftIcon.setVisibility(VISIBLE);
    }

    /**
     * 右侧图标资源
     *
     * @param resId
     */
    public void setRightIconResource(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
    }

    /**
     * 右侧图标
     *
     * @param drawable
     */
    public void setRightIconDrawable(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        rightIcon.setVisibility(VISIBLE);
    }

    /**
     * 副标题
     *
     * @param subtitle
     */
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * 标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 标题填充, 以强制标题具备相同的宽度
     *
     * @param title 标题
     * @param count 计数
     */
    public void setTitlePadded(String title, int count) {
        // Pads with the full-width ideographic space U+3000 up to count characters, so the title
        // "Name" with count 6 becomes "Name" plus two such spaces. Titles already that long, null
        // or empty titles, and non-positive counts are set unchanged.
        if (title != null && title.length() > 0 && count > 0) {
            String padString = "\u3000";
            while (title.length() < count) {
                title += padString;
            }
        }
        titleView.setText(title);
    }

    /**
     * 内容
     *
     * @param content 内容
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setValue(String value) {
        setContent(value);
    }

    /**
     * 行类型: TYPE_CLICKABLE 时显示额外图标(箭头)
     */
    public void setType(int type) {
        setExtraIconVisible(type == TYPE_CLICKABLE);
    }

    /**
     * 内容是否可编辑
     */
    public void setEditable(boolean editable) {
        contentView.setEnabled(editable);
    }

    /**
     * 获取根布局
     *
     * @return 根布局
     */
    public LinearLayout getRootContainer() {
        return rootContainer;
    }

    public void setRightView(View view) {
        if (view != null) {
            // Keeps at most the last two existing children, then inserts the new view first. With
            // four children, the first two are removed one at a time from index 0, leaving two,
            // and the new view makes three. With two or fewer children, nothing is removed.
            int params = 2;
            int rightCount = rightContainer.getChildCount();
            if (rightCount > params) {
                for (int i = 0; i < rightCount - params; i++) {
                    rightContainer.removeView(rightContainer.getChildAt(0));
                }
            }
            rightContainer.addView(view, 0);
        }
    }

    /**
     * 设置额外图标是否可见
     *
     * @param flag 是否可见, true-是 ,false-否
     */
    public void setExtraIconVisible(boolean flag) {
        // GONE rather than INVISIBLE, so a hidden extra icon takes no space in the row.
        if (flag) {
            extraIcon.setVisibility(View.VISIBLE);
        } else {
            extraIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (displayMode == INDICATOR_NONE || displayMode == INDICATOR_FULL) {
            linePaint.setColor(getContext().getResources().getColor(R.color.divider));
        }

        // The divider starts at the left container's x, not at 0, so it is indented to that
        // container. getX includes any translation; getLeft is the fallback below
        // ICE_CREAM_SANDWICH.
        float left;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            left = leftContainer.getX();
        } else {
            left = leftContainer.getLeft();
        }

        // INDICATOR_BOTTOM and INDICATOR_FULL draw nothing here. Every other mode, including -1,
        // draws a lineHeight-tall bar flush with the bottom edge when showBottomLine is set; for a
        // 120px row with a 1px line, the rect spans y 119 to 120.
        if (displayMode == INDICATOR_BOTTOM || displayMode == INDICATOR_FULL) {
            linePaint.setColor(getContext().getResources().getColor(R.color.divider));
        } else {
            linePaint.setColor(getContext().getResources().getColor(R.color.divider));
            if (showBottomLine) {
                canvas.drawRect(
                        left,
                        getHeight() - lineHeight,
                        getWidth(),
                        getHeight(),
                        linePaint
                );
            }
        }

    }

    @Override
    public void onClick(View v) {
    }
}
