/*
 * Circular progress indicator that overlays another view. attachTo places it in a FrameLayout
 * together with the target view, reusing the parent FrameLayout when there is one and otherwise
 * wrapping the target in a new FrameLayout at the same index. It is centred by default. The size
 * and margin methods take dp values and cast the current layout params to
 * FrameLayout.LayoutParams.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 作为其他View的Overlay显示的等待指示器
 */
public class LJBadgeProgressView extends ProgressBar {
    public LJBadgeProgressView(Context context) {
        this(context, null);
    }

    public LJBadgeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public LJBadgeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * When the current layout params are not FrameLayout ones, including when there are none,
     * centred wrap-content params are set. setSize and setMargins rely on this for their cast.
     */
    private void init() {
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.badge_progress));
        FrameLayout.LayoutParams params;
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            setLayoutParams(params);
        }
    }

    /**
     * Applies the same dp margin to all four sides.
     */
    public void setMargin(int margin) {
        setMargins(margin, margin, margin, margin);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the space the view occupies in layout.
     */
    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * Sets width and height to the same dp value; for example, 24 dp at density 2 gives 48 px.
     */
    public void setSize(int dp) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.width = dpToPx(dp);
        params.height = dpToPx(dp);
        setLayoutParams(params);
    }

    public void setMargins(int l, int t, int r, int b) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = dpToPx(l);
        params.topMargin = dpToPx(t);
        params.rightMargin = dpToPx(r);
        params.bottomMargin = dpToPx(b);
        setLayoutParams(params);
    }

    /**
     * Detaches from any current parent first. If the target's parent is a FrameLayout, the view is
     * added there. If it is another ViewGroup, the target is wrapped in a new FrameLayout at its
     * old index. If there is no parent, only an error is logged and the view stays detached. A
     * null target leaves it detached.
     */
    public void attachTo(View parent) {
        // 移除自己
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // 添加自己
        if (parent != null) {
            if (parent.getParent() instanceof FrameLayout) {
                ((FrameLayout) parent.getParent()).addView(this);
            }
            // View没有被包裹在FrameLayout内
            else if (parent.getParent() instanceof ViewGroup) {
                // 获取父容器
                ViewGroup gp = (ViewGroup) parent.getParent();
                // 获取parent的index
                int index = gp.indexOfChild(parent);
                // 移除parent
                gp.removeView(parent);
                // 创建一个新的frameLayout来包裹parent
                FrameLayout frameLayout = new FrameLayout(getContext());
                // frameLayout使用与parent一样的LayoutParams
                ViewGroup.LayoutParams param = parent.getLayoutParams();
                // The wrapper takes over the target's original params, and the target then fills
                // the wrapper.
                frameLayout.setLayoutParams(param);
                // 设置parent的LayoutParams(预期其在frameLayout填满父容器)
                parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // 使用parent在原父容器的位置和参数来添加frameLayout
                gp.addView(frameLayout, index, param);
                // 重新添加parent
                frameLayout.addView(parent);
                // Added after the target so the FrameLayout draws it on top.
                frameLayout.addView(this);
            }
            else if (parent.getParent() == null) {
                Log.e(getClass().getSimpleName(), "ParentView is needed");
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density 1.5
     * gives 4.5 + 0.5, which is 5.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
