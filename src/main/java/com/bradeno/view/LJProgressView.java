/*
 * Custom-drawn loading arc whose shape follows an angle passed through setRotation, while the view
 * itself does not turn. Two paints with the same stroke width and round caps draw an outer arc
 * and, from 180 degrees on, an inner arc over it. onDraw derives each arc's start and sweep from
 * the stored angle in three phases. LJLoadingView's animator feeds this angle from 0 to 360
 * repeatedly, so the arcs grow and then shrink away.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 进度条
 */
public class LJProgressView extends View
{
    /**
     * 外层圆弧的画笔
     */
    private Paint outerPaint;

    /**
     * 内层圆弧的画笔
     */
    private Paint innerPaint;

    /**
     * 圆弧的大小
     */
    RectF arcBounds;

    /**
     * 进度条宽度
     */
    int strokeWidth;

    private float density;

    private float sweepAngle;

    public LJProgressView(Context context)
    {
        this(context, null);
    }

    public LJProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.density = this.getResources().getDisplayMetrics().density;
        // 4 dp truncated to pixels, e.g. (int)(4 * 1.5) = 6 px.
        this.strokeWidth = (int)(4 * this.density);

        this.outerPaint = new Paint();
        this.outerPaint.setColor(this.getResources().getColor(ResourceIds.Colors.progressOuter));
        this.outerPaint.setStyle(Paint.Style.STROKE);
        this.outerPaint.setStrokeWidth(this.strokeWidth);
        this.outerPaint.setAntiAlias(true);
        this.outerPaint.setStrokeCap(Paint.Cap.ROUND);

        this.innerPaint = new Paint();
        this.innerPaint.setColor(this.getResources().getColor(ResourceIds.Colors.progressInner));
        this.innerPaint.setStyle(Paint.Style.STROKE);
        this.innerPaint.setStrokeWidth(this.strokeWidth);
        this.innerPaint.setAntiAlias(true);
        this.innerPaint.setStrokeCap(Paint.Cap.ROUND);

        ViewTreeObserver observer = this.getViewTreeObserver();
        if (observer != null)
        {
            observer.addOnGlobalLayoutListener(new ProgressLayoutListener(this));
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Below 180 only the outer arc grows clockwise from the top (-90), e.g. a quarter circle
        // at 90. The next branch continues it without a jump: at 180 it also gives start -90 and
        // sweep 180.
        if (this.sweepAngle < 180)
        {
            // arcBounds goes straight to drawArc, so it must be non-null by the first draw.
            canvas.drawArc(this.arcBounds, -90, this.sweepAngle, false, this.outerPaint);
        }
        else if (this.sweepAngle < 270)
        {
            // From 180 to 270 the start advances at half the angle's rate while the outer sweep
            // grows to 225 and the inner sweep from 0 to 120; at 270 both start at -45.
            canvas.drawArc(this.arcBounds, this.sweepAngle / 2 - 180, 90 + this.sweepAngle / 2, false, this.outerPaint);
            canvas.drawArc(this.arcBounds, this.sweepAngle / 2 - 180, this.sweepAngle * 4 / 3 - 240, false, this.innerPaint);
        }
        else
        {
            // From 270 to 360 the start advances at 3.5 times the angle's rate while both sweeps
            // shrink: at 270 the outer is 225 and the inner 120, matching the previous branch, and
            // at 360 both are 0 with start 270.
            canvas.drawArc(this.arcBounds, this.sweepAngle * 7 / 2 - 990, 900 - this.sweepAngle * 5 / 2, false, this.outerPaint);
            canvas.drawArc(this.arcBounds, this.sweepAngle * 7 / 2 - 990, 480 - this.sweepAngle * 4 / 3, false, this.innerPaint);
        }
    }

    /**
     * 设置角度.
     *
     * @param rotation the new rotation
     */
    @Override
    public void setRotation(float rotation)
    {
        // super.setRotation is not called, so the view never turns; the animated value only
        // becomes the sweep angle.
        this.sweepAngle = rotation;
        this.invalidate();
    }

    /**
     * 设置进度条宽度
     *
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth)
    {
        // The width is in pixels, and no redraw is requested, so it appears on the next draw.
        this.strokeWidth = strokeWidth;
        this.outerPaint.setStrokeWidth(strokeWidth);
        this.innerPaint.setStrokeWidth(strokeWidth);
    }
}
