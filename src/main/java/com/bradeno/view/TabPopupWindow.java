/*
 * A popup with a row of equal-width text options and an arrow that points at an anchor view. The
 * constructor fixes sizes from screen density. computePosition then derives the side, offsets and
 * arrow margin from the anchor's screen location, and only after that is the layout built, since
 * it reads those fields. showAtAnchor uses the stored offsets, so an anchor that moves after
 * construction is not followed. Tapping an option reports its index and text and dismisses the
 * popup.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 带箭头的选项弹出窗口
 */
public class TabPopupWindow extends PopupWindow implements View.OnClickListener {

    /***
     * 选中事件监听
     */
    public interface OnItemSelectListener {
        /**
         * 选中一个选项
         */
        public void onItemSelected(int position, String item);
    }

    // 选项
    private String[] items = new String[0];
    // 应用上下文
    private Context context;
    // 选项点击监听器
    private OnItemSelectListener listener;
    // 是否是锚点
    private boolean anchored;

    // 尺寸
    private DisplayMetrics metrics;
    // popup尺寸
    private int popupWidth;
    // 箭头高度
    private int arrowHeight;
    // 箭头到父控件左边距离
    private int arrowOffset;
    // popup相对锚点控件的X偏移
    private int xOffset;
    // popup相对锚点控件的Y偏移
    private int yOffset;
    // popup显示在锚点控件上方?
    private boolean above;

    /**
     * Its screen location is read once, in computePosition during construction.
     */
    private View anchor;

    /**
     * 构造实例
     */
    public TabPopupWindow(Context context, String[] items, View anchor, OnItemSelectListener listener) {
        this(context, items, anchor, listener, true);
    }

    /**
     * 构造实例
     */
    public TabPopupWindow(Context context, String[] items, View anchor, OnItemSelectListener listener, boolean anchored) {
        super(context);

        // Null items leave the empty default array, which gives a zero-width popup with no
        // options.
        if (items != null) {
            this.items = items;
        }

        this.context = context;
        this.listener = listener;
        this.anchored = anchored;
        metrics = context.getResources().getDisplayMetrics();

        // Each option gets 70dp, capped at the screen width. Three options at density 2 give 420
        // pixels; twenty would give 2800 and be cut to 1080 on a 1080-pixel-wide screen.
        popupWidth = this.items.length * (int) (70 * metrics.density);
        popupWidth = Math.min(popupWidth, metrics.widthPixels);
        // arrowHeight is 30dp (60 pixels at density 2). It also serves as the height of the
        // options row, and the window is two of these tall.
        arrowHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
        this.anchor = anchor;
        // Must run before createRootLayout, which reads above and arrowOffset.
        computePosition();

        // 界面容器
        View rootLayout = createRootLayout();

        // 设置宽度
        setContentView(rootLayout);
        setWidth(popupWidth);
        // 设置高度，应该加上箭头高度
        setHeight(arrowHeight * 2);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(ResourceIds.Dimens.popupAnimation);
    }

    /**
     * 创建主布局，根据显示位置决定箭头在选项的上方或下方
     */
    private View createRootLayout() {
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Near the top, the arrow view comes first, over the options; otherwise it follows them.
        if (above) {
            rootLayout.addView(createArrowView());
            rootLayout.addView(createItemsLayout());
        } else {
            rootLayout.addView(createItemsLayout());
            rootLayout.addView(createArrowView());
        }
        return rootLayout;
    }

    /**
     * 创建选项界面
     */
    private View createItemsLayout() {
        LinearLayout itemsLayout = new LinearLayout(context);
        itemsLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(popupWidth, arrowHeight));
        itemsLayout.setBackgroundResource(ResourceIds.Drawables.popupBackground);

        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        itemLp.weight = 1;

        for (int i = 0; i < items.length; ++i) {
            TextView itemView = new TextView(context);
            itemView.setTextColor(Color.WHITE);
            itemView.setText(items[i]);
            itemView.setTextSize(12);
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(itemLp);
            // The tag i is read back in onClick to identify the option.
            itemView.setTag(i);
            itemView.setOnClickListener(this);

            itemsLayout.addView(itemView);
        }
        // LinearLayout dividers need Honeycomb or later; older devices show the options without
        // dividers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            itemsLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            itemsLayout.setDividerDrawable(createDividerDrawable());
        }

        return itemsLayout;
    }

    /**
     * 创建箭头
     */
    private View createArrowView() {
        ImageView arrowView = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // arrowOffset is a left margin in pixels, measured from the popup's left edge.
        lp.leftMargin = arrowOffset;
        arrowView.setLayoutParams(lp);
        arrowView.setImageResource(above ? ResourceIds.Drawables.arrowDown : ResourceIds.Drawables.arrowUp);
        return arrowView;
    }


    /**
     * 创建分割线
     */
    private Drawable createDividerDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(1, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        drawable.setColor(Color.parseColor("#efefef"));
        return drawable;
    }

    /**
     * 显示
     */
    public void showAtAnchor() {
        // With Gravity.BOTTOM, yOffset counts up from the screen's bottom edge; with Gravity.TOP,
        // it counts down from the top edge.
        this.showAtLocation(anchor,
                above ? Gravity.BOTTOM : Gravity.TOP,
                xOffset,
                yOffset);
    }

    /**
     * 判断当前锚点位置是否接近屏幕上方
     */
    private boolean isNearTop(int anchorY) {
        // With an arrowHeight of 60, an anchor whose top is above 150 pixels counts as near the
        // top.
        return anchorY < arrowHeight * 5 / 2;
    }

    /**
     * 计算popup容易的显示位置
     */
    private void computePosition() {
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int pos[] = new int[2];
        anchor.getLocationOnScreen(pos);
        int anchorX = pos[0];
        int anchorY = pos[1];

        // Here the anchor only gives a vertical reference. The arrow is centred, xOffset is 0, the
        // window's top sits one arrow height above the anchor's top, and the arrow comes below the
        // options.
        if (!anchored) {
            // 锚点不是指定view，是屏幕的上方中央
            arrowOffset = popupWidth / 2;
            xOffset = 0;
            // 像屏幕上方偏移
            yOffset = anchorY - arrowHeight;
            above = false;
        } else {
            // anchor是view控件
            above = isNearTop(anchorY);
            // 控件宽度
            int anchorWidth = anchor.getWidth();

            // Y偏移并不是间距，要加上自身的高度就是真正的间距
            if (above) {
                // Measured from the bottom, the window's bottom edge is 2.5 arrow heights below
                // the anchor's bottom. At two arrow heights tall, its top therefore sits half an
                // arrow height below the anchor.
                yOffset = screenHeight - anchorY - anchor.getHeight() - arrowHeight * 5 / 2;
            } else {
                // The window's top is 1.5 arrow heights above the anchor's top, so at two arrow
                // heights tall it ends half an arrow height below that point.
                yOffset = anchorY - arrowHeight * 3 / 2;
            }

            // dx is half the unused screen width, which is the most the popup can shift either way
            // from centre. When dx is 20 or less, xOffset stays 0.
            int dx = (screenWidth - popupWidth) / 2;
            if (dx > 20) {
                // 计算相对屏幕中间的偏移量
                xOffset = anchorWidth / 2 + anchorX - screenWidth / 2;
                // 偏移量应该在不超过可偏移最大值的范围内
                if (dx < Math.abs(xOffset)) {
                    // Clamps to plus or minus dx and keeps the sign. With a 1080-pixel screen and
                    // a 420-pixel popup, dx is 330, so an anchor centred at 950 (offset 410)
                    // shifts the popup by only 330.
                    xOffset = dx * Math.abs(xOffset) / xOffset;
                }
            }

            // 计算箭头位置，指向控件
            int arrowMargin = (int) (16 * context.getResources().getDisplayMetrics().density);
            // Gives the anchor centre's position relative to the popup's left edge, less half the
            // 16dp margin. Continuing at density 2 (margin 32): 950 - 330 - 540 + 210 - 16 = 274.
            arrowOffset = anchorWidth / 2 + anchorX - xOffset - screenWidth / 2 + popupWidth / 2 - arrowMargin / 2;
            // Near either edge the arrow is moved inward by one margin. The 274 from the example
            // lies between 32 and 388, so it is kept.
            if (arrowOffset > popupWidth - arrowMargin) {
                arrowOffset -= arrowMargin;
            }
            if (arrowOffset < arrowMargin) {
                arrowOffset += arrowMargin;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in createItemsLayout gives the option index, and the popup closes even when
        // no listener is set.
        int index = Integer.valueOf(v.getTag().toString());
        if (listener != null) {
            listener.onItemSelected(index, items[index]);
        }
        dismiss();
    }
}
