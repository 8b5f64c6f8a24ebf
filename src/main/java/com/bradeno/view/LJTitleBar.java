/*
 * Provides a title bar with a back area, a title and subtitle, optional more, accessory, action
 * and close controls, and an optional one-pixel-style divider at its bottom. The constructor reads
 * the accessory icon, subtitle, bar style and title attributes. initViews then finds the children,
 * installs a default back listener, prepares the divider paint, and applies the text and style.
 * applyStyle recolors the container, back icon and texts for three named styles and leaves the
 * layout's look for STYLE_NONE. Many setters are aliases that forward to one another; for example,
 * several left and back names all end in setBackClickListener.
 */
package com.bradeno.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 描述 通用的标题条
 */
public class LJTitleBar extends RelativeLayout {
    /**
     * Values of the barStyle attribute; STYLE_NONE is the default and matches no case in
     * applyStyle.
     */
    public final static int STYLE_WHITE = 0; // 白色风格
    public final static int STYLE_BLUE = 1; // 蓝色风格
    public final static int STYLE_THEME = 2; // 主题风格
    public final static int STYLE_NONE = 3; // 无风格

    private LinearLayout backArea;
    private RelativeLayout titleArea;
    /**
     * 标题条底线
     */
    private boolean showBottomLine = false;
    ImageView backIcon;
    private ImageView moreIcon;
    private TextView actionText;
    private TextView titleView;
    private ImageView accessoryIcon;
    private ImageView actionIcon;
    private ImageView closeIcon;
    private TextView subTitleView;
    private Paint linePaint;
    private int lineHeight;
    /**
     * 标题条内部容器
     */
    private LinearLayout barContainer;
    private String subTitleText;
    private String titleText;
    /**
     * Resource id from the accessoryIcon attribute, 0 when the attribute is absent.
     */
    private int backgroundRes;
    private int style;

    public LJTitleBar(Context context) {
        this(context, null);
    }

    public LJTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Needed so the draw override runs for this ViewGroup and can paint the bottom line.
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LJTitleBar);
        // Every attribute is copied out before recycle, because initViews runs only after the
        // TypedArray has been returned.
        backgroundRes = typedArray.getResourceId(R.styleable.LJTitleBar_accessoryIcon, 0);
        subTitleText = typedArray.getString(R.styleable.LJTitleBar_subTitle);
        style = typedArray.getInteger(R.styleable.LJTitleBar_barStyle, STYLE_NONE);
        titleText = typedArray.getString(R.styleable.LJTitleBar_title);
        typedArray.recycle();
        this.initViews(context);
    }

    private void initViews(Context context) {
        backIcon = (ImageView) findViewById(R.id.title_bar_back);
        moreIcon = (ImageView) findViewById(R.id.title_bar_more);
        accessoryIcon = (ImageView) findViewById(R.id.title_bar_accessory);
        actionIcon = (ImageView) findViewById(R.id.title_bar_action);
        closeIcon = (ImageView) findViewById(R.id.title_bar_close);
        titleView = (TextView) findViewById(R.id.title_text);
        actionText = (TextView) findViewById(R.id.title_bar_action_text);
        subTitleView = (TextView) findViewById(R.id.sub_text);
        titleArea = (RelativeLayout) findViewById(R.id.title_bar_title_area);
        backArea = (LinearLayout) findViewById(R.id.title_bar_back_area);
        barContainer = (LinearLayout) findViewById(R.id.title_bar_container);

        // Installs a default back handler built from this bar and the context. Any later
        // setBackClickListener or alias replaces it, since a view holds one click listener.
        setBackClickListener(new TitleBarBackListener(this, context));
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.title_bar_line));
        linePaint.setAntiAlias(true);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.line_height);
        // A null title leaves the layout's text as it is, while the subtitle is always set, so a
        // missing subtitle attribute leaves the subtitle text empty.
        if (titleText != null) {
            setTitle(titleText);
        }
        setSubTitle(subTitleText);
        // 0 means the attribute was absent; the icon's visibility is not changed here either way.
        if (backgroundRes > 0) {
            accessoryIcon.setImageResource(backgroundRes);
        }
        // Runs after the texts are set and only changes colors, the back drawable and the
        // bottom-line flag.
        this.applyStyle(style);
    }

    /**
     * 提供标准风格
     *
     * @param style 风格
     */
    private void applyStyle(int style) {
        // STYLE_WHITE uses fixed hex colors and the dark back arrow, and it leaves showBottomLine
        // unchanged. STYLE_BLUE and STYLE_THEME use white text and the light arrow and turn the
        // line off. STYLE_NONE and unknown values change nothing.
        switch (style) {
            case STYLE_WHITE:
                barContainer.setBackgroundColor(Color.parseColor("#ffffff"));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_back_dark));
                actionText.setTextColor(Color.parseColor("#20304b"));
                subTitleView.setTextColor(Color.parseColor("#20304b"));
                titleView.setTextColor(Color.parseColor("#20304b"));
                break;

            case STYLE_BLUE:
                barContainer.setBackgroundColor(Color.parseColor("#0093ff"));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_back_light));
                actionText.setTextColor(Color.parseColor("#ffffff"));
                subTitleView.setTextColor(Color.parseColor("#ffffff"));
                titleView.setTextColor(Color.parseColor("#ffffff"));
                setShowBottomLine(false);
                break;

            case STYLE_THEME:
                barContainer.setBackgroundColor(getResources().getColor(R.color.title_bar_theme));
                backIcon.setImageDrawable(getResources().getDrawable(R.drawable.title_bar_back_light));
                actionText.setTextColor(Color.parseColor("#ffffff"));
                subTitleView.setTextColor(Color.parseColor("#ffffff"));
                titleView.setTextColor(Color.parseColor("#ffffff"));
                setShowBottomLine(false);
                break;
        }
    }

    /**
     * 回退图标可见性
     *
     * @param visible 可见
     */
    public void setBackIconVisible(boolean visible) {
        if (visible) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题可见性
     *
     * @param visible 可见
     */
    public void setTitleVisible(boolean visible) {
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

    /**
     * 回退点击监听
     *
     * @param listener 监听
     */
    public void setBackClickListener(View.OnClickListener listener) {
        // Attaches to the whole back area rather than the icon; every back and left alias below
        // ends up here.
        backArea.setOnClickListener(listener);
    }

    public void setBackListener(View.OnClickListener listener) {
        setBackClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 更多图标可见性
     *
     * @param visible 是否可见
     */
    public void setMoreIconVisible(boolean visible) {
        if (visible) {
            moreIcon.setVisibility(View.VISIBLE);
        } else {
            moreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置文字并显示
     *
     * @param text 文字
     */
    public void setActionText(String text) {
        // Setting text always shows the view, even for null or empty text.
        actionText.setText(text);
        actionText.setVisibility(View.VISIBLE);
    }

    /**
     * 标题区点击监听
     *
     * @param l 监听
     */
    public void setBackListenerTitleClickListener(View.OnClickListener l) {
        // Goes on the title area, not on the back area.
        titleArea.setOnClickListener(l);
    }

    /**
     * 配件标志
     *
     * @param visible 是否可见
     */
    public void setAccessoryIconVisible(boolean visible) {
        if (visible) {
            accessoryIcon.setVisibility(View.VISIBLE);
        } else {
            accessoryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 回退区可见性
     *
     * @param visible 是否可见
     */
    public void setBackAreaVisible(boolean visible) {
        backArea.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 行动点击监听
     *
     * @param l 监听
     */
    public void setActionClickListener(View.OnClickListener l) {
        // Covers only the icon; setRightClickListener sets the same listener on both the icon and
        // the text.
        actionIcon.setOnClickListener(l);
    }

    /**
     * 关闭点击监听
     *
     * @param l 监听
     */
    public void setCloseClickListener(View.OnClickListener l) {
        closeIcon.setOnClickListener(l);
    }

    /**
     * 动作图标drawable
     *
     * @param d
     */
    public void setActionIconDrawable(Drawable d) {
        // Showing the icon is implicit here; setRightVisible(false) hides it again.
        actionIcon.setImageDrawable(d);
        actionIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 操作图标
     *
     * @param resourceId 资源ID
     */
    public void setActionIconResource(int resourceId) {
        actionIcon.setImageResource(resourceId);
        actionIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 副标题
     *
     * @param subTitleText 副标题Text
     */
    public void setSubTitle(String subTitleText) {
        subTitleView.setText(subTitleText);
    }

    /**
     * 副标题可见性
     *
     * @param visible 是否可见
     */
    public void setSubTitleVisible(boolean visible) {
        if (visible) {
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 副标题点击监听
     *
     * @param l 监听
     */
    public void setSubTitleClickListener(View.OnClickListener l) {
        subTitleView.setOnClickListener(l);
    }

    /**
     * 关闭图标
     *
     * @param d drawable
     */
    public void setCloseIconDrawable(Drawable d) {
        closeIcon.setImageDrawable(d);
        closeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭图标资源
     *
     * @param resourceId 资源ID
     */
    public void setCloseIconResource(int resourceId) {
        closeIcon.setImageResource(resourceId);
        closeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setTitle.
     */
    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * Both left-click names forward to setBackClickListener and so replace the default back
     * handler.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        setBackClickListener(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        setBackClickListener(listener);
    }

    /**
     * Toggles the whole back area, not only the icon.
     */
    public void setLeftVisible(boolean visible) {
        setBackAreaVisible(visible);
    }

    public void setBackVisible(boolean visible) {
        setBackAreaVisible(visible);
    }

    public ImageView getLeftImageView() {
        return backIcon;
    }

    /**
     * 右侧图标与文字点击监听
     */
    public void setRightClickListener(View.OnClickListener l) {
        actionIcon.setOnClickListener(l);
        actionText.setOnClickListener(l);
    }

    /**
     * Three names for setActionIconResource, and each one also makes the icon visible.
     */
    public void setRightImage(int resourceId) {
        setActionIconResource(resourceId);
    }

    public void setRightIcon(int resourceId) {
        setActionIconResource(resourceId);
    }

    public void setActionIcon(int resourceId) {
        setActionIconResource(resourceId);
    }

    public void setRightText(String text) {
        setActionText(text);
    }

    /**
     * Changes only the text; setRightVisible toggles the icon and the text together.
     */
    public void setRightTextVisible(boolean visible) {
        actionText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightVisible(boolean visible) {
        actionIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        actionText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getRightTextView() {
        return actionText;
    }

    /**
     * Returns the action icon itself, not a container.
     */
    public View getRightView() {
        return actionIcon;
    }

    public View getBarContainer() {
        return barContainer;
    }

    public ImageView getBackIcon() {
        return backIcon;
    }

    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public ImageView getAccessoryIcon() {
        return accessoryIcon;
    }

    public RelativeLayout getTitleArea() {
        return titleArea;
    }

    public TextView getActionText() {
        return actionText;
    }

    public ImageView getActionIcon() {
        return actionIcon;
    }

    public ImageView getCloseIcon() {
        return closeIcon;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    /**
     * 显示底线
     *
     * @param show 是否显示
     */
    public void setShowBottomLine(boolean show) {
        // invalidate schedules a redraw, so the line appears or disappears without waiting for
        // another change.
        this.showBottomLine = show;
        invalidate();
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the line sits on top of the children. It spans the full width
        // and the bottom lineHeight pixels, e.g. y 95 to 96 for a 96px bar with a 1px line.
        super.draw(canvas);
        if (showBottomLine) {
            canvas.drawRect(0, getHeight() - lineHeight, getWidth(), getHeight(), linePaint);
        }
    }
}
