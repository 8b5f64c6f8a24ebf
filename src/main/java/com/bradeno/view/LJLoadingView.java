/*
 * Loading indicator that overlays or wraps a host view and shows a square container with an
 * animated LJProgressView centered on it. Construction inflates the layout and builds an endlessly
 * repeating animator, and every show method ends in showWithMargins, the one placement routine. On
 * its first call that routine inserts this view beside the host: stacked on top when the host's
 * parent is a RelativeLayout, otherwise swapped into the host's slot with the host moved inside.
 * Later show calls only reveal the container again, and hide or dismiss only hide it, leaving this
 * view attached.
 */
package com.bradeno.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 通用的加载对话框
 */
public class LJLoadingView extends RelativeLayout {
    /**
     * 进度控件
     */
    LJProgressView progressView;

    /**
     * 容器
     */
    RelativeLayout container;
    /**
     * 图标
     */
    ImageView icon;

    /**
     * 进度旋转动画
     */
    private ObjectAnimator rotateAnimator;

    /**
     * 分辨率采样比率
     */
    private float density;

    /**
     * 宿主控件的父控件
     */
    private ViewGroup parentGroup;

    /**
     * 由 setTargetView / attachTo 指定，show 时显示在其上
     */
    private View targetView;


    /**
     * Instantiates a new lJ loading view.
     * 构造函数
     *
     * @param context the context
     */
    public LJLoadingView(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new lJ loading view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public LJLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new lJ loading view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public LJLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
        // Density is read after inflation; only the show methods use it, to turn dp sizes and
        // margins into pixels.
        this.initDensity();
    }

    /**
     * 初始化分辨率
     */
    private void initDensity(){
        this.density = this.getResources().getDisplayMetrics().density;
    }

    /**
     * 初始化各个控件组件及动画
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View contentView = inflater.inflate(ResourceIds.Layouts.loadingView, this, true);
        this.container = (RelativeLayout) contentView.findViewById(ResourceIds.Ids.container);
        this.icon = (ImageView) contentView.findViewById(ResourceIds.Ids.icon);
        progressView = (LJProgressView) contentView.findViewById(ResourceIds.Ids.progressView);
        // Animating the "rotation" property calls LJProgressView.setRotation, which that class
        // overrides to store the angle as its arc sweep and redraw, so the arcs change shape from
        // 0 to 360 every 2 seconds instead of the view spinning.
        this.rotateAnimator = ObjectAnimator.ofFloat(progressView, "rotation", 0f, 360f); // 内置动画
        this.rotateAnimator.setDuration(2000);
        this.rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.rotateAnimator.setRepeatCount(Animation.INFINITE);

        ViewTreeObserver observer = this.container.getViewTreeObserver(); // 对视图进行绘画操纵时要使用到，与生命期相关，高于View。
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new LoadingLayoutListener(this));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // start() restarts the cycle from 0; end() jumps the animator to its end value and
            // stops it.
            this.rotateAnimator.start();
        } else { // GONE or INVISIBLE
            this.rotateAnimator.end();
        }
    }

    /**
     * 以默认尺寸显示在宿主控件上
     *
     * @param refView the ref view
     */
    public void showOn(View refView) {
        // 50 by 50 is in dp, so at density 2 the area is 100 by 100 pixels.
        this.showWithMargins(refView, 50, 50, 0, 0, 0, 0);
    }

    /**
     * Show on sized.
     *
     * @param refView the ref view
     * @param width   the width
     * @param height  the height
     */
    public void showOnSized(View refView, int width, int height) {
        this.showWithMargins(refView, width, height, 0, 0, 0, 0);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void attachTo(View targetView) {
        setTargetView(targetView);
    }

    /**
     * 以默认尺寸显示在 setTargetView 指定的控件上
     */
    public void show() {
        // targetView must be set through setTargetView or attachTo first; on a first show a null
        // target fails when showWithMargins asks it for its parent.
        this.showOn(this.targetView);
    }

    /**
     * 关闭
     */
    public void dismiss() {
        this.hide();
    }

    /**
     * 覆盖父控件
     *
     * @param refView
     */
    public void showOnFull(View refView) {
        // Zero sizes make showWithMargins use the host's current laid-out pixel size, which is 0
        // before the host has been laid out.
        this.showOnFullSized(refView, 0, 0);
    }

    /**
     * 覆盖父控件，指定长宽
     *
     * @param refView
     * @param width
     * @param height
     */
    public void showOnFullSized(View refView, int width, int height) {
        this.showWithMargins(refView, width, height, 0, 0, 0, 0);
    }

    /**
     * 在一个空间中显示LoadingView，以当前控件作为中心，长宽为宿主控件的长宽
     *
     * @param refView
     * @param marginLeft
     * @param marginTop
     * @param marginRight
     * @param marginBottom
     */
    public void showWithPadding(View refView, int marginLeft, int marginTop,
                                   int marginRight, int marginBottom) {
        this.showWithMargins(refView, 0, 0, marginLeft, marginTop, marginRight, marginBottom);
    }

    /**
     * 显示加载控件
     *
     * @param refView 宿主控件
     * @param width   宽度
     * @param height  高度
     * @param marginLeft the margin left
     * @param marginTop the margin top
     * @param marginRight the margin right
     * @param marginBottom the margin bottom
     */
    public void showWithMargins(View refView, int width, int height,
                                int marginLeft, int marginTop,  int marginRight, int marginBottom) {
        // The parent is captured from the first host and reused on every later call, even when a
        // different host is passed; the first host must already have a ViewGroup parent.
        if (this.parentGroup == null) {
            this.parentGroup = (ViewGroup) refView.getParent();
        }
        // Once placed, a call only makes the container visible again; its size and margin
        // arguments are ignored.
        if (this.parentGroup.indexOfChild(this) >= 0) { // 已有父节点
            if (!this.container.isShown()) // 显示Container
                this.container.setVisibility(View.VISIBLE);
        } else { // 若未有父节点,需先建立父节点
            int totalWidth, totalHeight;
            // Either size being 0 selects the host's pixel size; otherwise both are dp converted
            // with rounding, e.g. 50 dp at density 1.5 gives (int)(75 + 0.5) = 75 px.
            if (width == 0 || height == 0){
                totalWidth = refView.getWidth();
                totalHeight = refView.getHeight();
            } else{
                totalWidth = (int)(width * this.density + 0.5);
                totalHeight = (int)(height * this.density + 0.5);
            }

            // 2离宿主上左下右的间距
            int hostWidth = (int) (totalWidth - (marginLeft + marginRight)
                    * this.density);
            // Margins are dp and are always scaled by density, even when the total came from the
            // host's pixels: a 100 px total with 10 dp left and right margins at density 2 leaves
            // 100 - 40 = 60 px.
            int hostHeight = (int) (totalHeight - (marginTop + marginBottom)
                    * this.density);

            // In a RelativeLayout parent this view is added last at full size, so it draws over
            // its siblings, and the container is placed with absolute margins derived from the
            // host's position.
            if (this.parentGroup instanceof RelativeLayout) { // 从单父节点移动到父节点,同一平面
                // 4建立父节点
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                this.setLayoutParams(layoutParams);
                this.parentGroup.addView(this);

                // The container is a square whose side is the shorter host dimension; along the
                // longer axis it is centered on the host, along the shorter it is offset by half
                // the summed margins.
                if (hostWidth < hostHeight) {
                    int imgWidth = hostWidth;
                    layoutParams = new RelativeLayout.LayoutParams(imgWidth,
                            imgWidth);

                    // E.g. host left 30 with 10 + 10 dp margins at density 2: left margin 30 + 20
                    // = 50; with side 60 and total height 200, top margin is 100 - 30 plus the
                    // host's top.
                    int leftMarginsX = refView.getLeft() + (int) ((marginLeft + marginRight) * this.density / 2);
                    int topMarginY = refView.getTop();

                    // 在Y方向留空隙,使图片居中
                    layoutParams.setMargins(leftMarginsX, totalHeight / 2 - imgWidth / 2
                            + topMarginY, 0, 0);
                } else {
                    int imgHeight = hostHeight;
                    layoutParams = new RelativeLayout.LayoutParams(imgHeight,
                            imgHeight);
                    int leftX = refView.getLeft();
                    int topMarginY = refView.getTop() + (int) ((marginTop + marginBottom) * this.density / 2);
                    // 在X方向留空隙,使图片居中
                    layoutParams.setMargins(totalWidth / 2 + leftX - imgHeight / 2,
                            topMarginY, 0, 0);
                }
                // 放置到正中央
                this.container.setLayoutParams(layoutParams);
                rotateAnimator.start();
            } else { // 从同一父节点移动到不同平面
                // 1得到当前View位置下标
                int index = this.parentGroup.indexOfChild(refView);

                // 2建立父节点，从宿主节点移动
                this.setLayoutParams(refView.getLayoutParams());
                // This view takes the host's layout params and its former index, so it occupies
                // the host's exact slot among the siblings.
                this.parentGroup.removeView(refView);
                this.parentGroup.addView(this, index);

                // 3为新的父节点（本控件建立一个宿主节点）
                refView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Index 0 puts the host beneath the inflated content, so the container draws over
                // the host, which fills this view.
                this.addView(refView, 0);

                // 容器取短边为边长并居中
                if (hostWidth < hostHeight) {
                    // Here the square is centered in this view, which now has the host's size; the
                    // margins only shrink its side length.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            hostWidth, hostWidth);
                    param.addRule(RelativeLayout.CENTER_IN_PARENT);
                    this.container.setLayoutParams(param);
                    rotateAnimator.start();
                } else {
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                            hostHeight, hostHeight);
                    param.addRule(RelativeLayout.CENTER_IN_PARENT);

                    this.container.setLayoutParams(param);
                    rotateAnimator.start();
                }
            }
        }
    }

    /**
     * 隐藏
     */
    public void hide() {
        // Only the container is hidden; this view stays in the parent, so the next show call takes
        // the already-attached branch.
        this.container.setVisibility(View.GONE);
    }

}
