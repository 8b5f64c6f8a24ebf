/*
 * Builds and shows a modal dialog from an inflated layout, with a required call order. build, or
 * any of its aliases, must run first, because it creates the views and the Dialog that every
 * setter touches. Setters then record text, listeners and flags and return this so calls chain.
 * show applies the flags to view visibility in updateButtons and then opens the dialog. Button
 * clicks go through small listener classes that call the caller's listener and then dismiss the
 * shared dialog field.
 */
package com.bradeno.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 模态对话框
 */
public class DialogBuilder {
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasConfirmButton = false;
    private boolean hasCancelButton = false;
    private LinearLayout bodyLayout;
    private TextView titleView;
    private TextView messageView;
    private Button cancelButton;
    private Button confirmButton;
    private Context context;
    /**
     * Package-visible so the button listeners can dismiss it; it stays null until build runs.
     */
    Dialog dialog;
    private ViewGroup customContainer = null;

    /**
     * Does nothing before build or while the dialog is not showing, so repeated calls are
     * harmless.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public DialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 创建对话框视图，须在其他设置方法之前调用
     */
    public DialogBuilder build() {
        // 获取对话框布局
        View contentLayout = LayoutInflater.from(context).inflate(ResourceIds.Layouts.dialogLayout, null);

        // 主体
        bodyLayout = (LinearLayout) contentLayout.findViewById(ResourceIds.Ids.contentLayout);

        // 0.获取主体部分控件 - 标题/内容/取消按钮/确定按钮(默认隐藏)
        titleView = (TextView) contentLayout.findViewById(ResourceIds.Ids.titleView);
        // Every part starts hidden, and updateButtons later reveals only those whose flag was set.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) contentLayout.findViewById(ResourceIds.Ids.messageView);
        messageView.setVisibility(View.GONE);
        cancelButton = (Button) contentLayout.findViewById(ResourceIds.Ids.cancelButton);
        cancelButton.setVisibility(View.GONE);
        confirmButton = (Button) contentLayout.findViewById(ResourceIds.Ids.confirmButton);
        confirmButton.setVisibility(View.GONE);

        // 1.创建一个对话框控件
        // a.设置对话框内容
        dialog = new Dialog(context, ResourceIds.Dimens.dialogTheme);
        dialog.setContentView(contentLayout);

        // 2. 设置对话框宽度：90%屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is 90% of the screen width, truncated: a 1080-pixel-wide screen gives 972
        // pixels, and the height wraps its content.
        final int dialogWidth = (int) (dm.widthPixels * 0.9);
        FrameLayout.LayoutParams mp = new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        bodyLayout.setLayoutParams(mp);

        customContainer = (ViewGroup) contentLayout.findViewById(ResourceIds.Ids.customContainer);
        return this;
    }

    /**
     * builder, init and create each just call build and return this same instance.
     */
    public DialogBuilder builder() {
        return build();
    }

    public DialogBuilder init() {
        return build();
    }

    public DialogBuilder create() {
        return build();
    }

    /**
     * 设置标题
     */
    public DialogBuilder setTitle(String title) {
        // A null or empty title is ignored, which leaves any earlier title and hasTitle unchanged.
        if (title != null && !"".equals(title)) {
            hasTitle = true;
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Only the flag changes here. updateButtons only ever makes views visible, so clearing the
     * flag after show does not hide a title that is already shown.
     */
    public DialogBuilder setTitleVisible(boolean visible) {
        hasTitle = visible;
        return this;
    }

    /**
     * 设置标题颜色
     */
    public DialogBuilder setTitleColor(int titleColor) {
        // Zero is treated as "keep the layout's colour", so the colour int 0 (fully transparent)
        // cannot be set through this method.
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }
        return this;
    }

    /**
     * 设置主题内容
     */
    public DialogBuilder setMessage(String message) {
        // A null or empty message is ignored, and the message view then stays hidden unless an
        // earlier call set one.
        if (!TextUtils.isEmpty(message)) {
            hasMessage = true;
            messageView.setText(message);
        }
        return this;
    }

    public DialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    /**
     * 控制是否可以点击返回键关闭对话框
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        // Requires build to have run first, since dialog is null until then; the same applies to
        // the next two setters.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置是否可以点击对话框外部关闭对话框
     */
    public DialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置对话框被 dismiss 时的事件回调
     */
    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    /**
     * 设置确定按钮
     */
    public DialogBuilder setConfirmButton(String name, final View.OnClickListener listener) {
        // The button counts as configured if either the name or the listener is non-null, and a
        // null or empty name falls back to "确定". For example, setConfirmButton(null, l) shows
        // "确定", runs l, then dismisses. Passing both as null leaves the button hidden.
        if (name != null || listener != null) {
            hasConfirmButton = true;
            if (name != null && !"".equals(name)) {
                confirmButton.setText(name);
            } else {
                confirmButton.setText("确定");
            }
            confirmButton.setOnClickListener(new ConfirmClickListener(this, listener));
        }
        return this;
    }

    /**
     * 设置取消按钮
     */
    public DialogBuilder setCancelButton(String name, final View.OnClickListener listener) {
        // Follows the same rules as setConfirmButton, with "取消" as the fallback label.
        if (name != null || listener != null) {
            hasCancelButton = true;
            if (name != null && !"".equals(name)) {
                cancelButton.setText(name);
            } else {
                cancelButton.setText("取消");
            }
            cancelButton.setOnClickListener(new CancelClickListener(this, listener));
        }
        return this;
    }

    public DialogBuilder setPositiveButton(String name, View.OnClickListener listener) {
        return setConfirmButton(name, listener);
    }

    public DialogBuilder setNegativeButton(String name, View.OnClickListener listener) {
        return setCancelButton(name, listener);
    }

    /**
     * The left alias maps to confirm and the right alias to cancel; where each button appears on
     * screen is decided by the layout.
     */
    public DialogBuilder setLeftButton(String name, View.OnClickListener listener) {
        return setConfirmButton(name, listener);
    }

    public DialogBuilder setRightButton(String name, View.OnClickListener listener) {
        return setCancelButton(name, listener);
    }

    /**
     * Called only from show. It only sets views to visible, along with text sizes and one
     * listener; it never hides anything.
     */
    private void updateButtons() {
        // 需要最单独考虑标题、内容和按钮
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
            // When a message is present, the title is sized 18sp instead of the 16sp set above,
            // and the message is 14sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // With neither button set, a default "确定" button that only dismisses is shown. Across the
        // four cases below, at least one button is always visible.
        if (!hasConfirmButton && !hasCancelButton) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new DefaultConfirmListener(this));
        }

        if (hasConfirmButton && hasCancelButton) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }

        if (hasConfirmButton && !hasCancelButton) {
            confirmButton.setVisibility(View.VISIBLE);
        }

        if (!hasConfirmButton && hasCancelButton){
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置自定义内容区域，注意对话框宽度固定为90%屏幕宽度
     */
    public DialogBuilder setCustomView(View view) {
        // Custom content replaces the title: hasTitle is cleared, so show keeps the title hidden
        // unless setTitle is called again afterwards.
        hasTitle = false;
        titleView.setVisibility(View.GONE);

        customContainer.setVisibility(View.VISIBLE);
        // Removing the old children first keeps only the most recent custom view. A view that
        // already has a parent makes addView throw.
        customContainer.removeAllViews();
        customContainer.addView(view);
        return this;
    }

    /**
     * 设置完成，正式开始显示
     */
    public void show() {
        // Visibility must be applied before the dialog opens, so it shows with its final set of
        // parts.
        updateButtons();
        dialog.show();
    }
}
