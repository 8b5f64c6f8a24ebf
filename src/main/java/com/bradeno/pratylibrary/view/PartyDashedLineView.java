/*
 * Draws a single dashed line along the left edge when orientation is VERTICAL (0) and along the
 * top edge for any other value. Colour, width in dp and orientation come from the DashedLineView
 * styleable attributes, defaulting to gray, 2 and HORIZONTAL.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bradeno.pratylibrary.ResourceIds;

/**
 * 虚线视图，支持横向与纵向
 */
public class PartyDashedLineView extends View {

    private Path path;

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Width in dp read as an integer and turned into pixels in the constructor: 2 at density 3
     * gives a 6px stroke.
     */
    private int dashWidth = 2;
    private int dashColor = Color.GRAY;

    private Paint paint = new Paint();
    private int orientation;

    public PartyDashedLineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.DashedLineView);
        paint.setStyle(Paint.Style.STROKE);
        dashColor = ta.getColor(ResourceIds.Styleable.DashedLineView_dashColor, Color.GRAY);
        dashWidth = ta.getInt(ResourceIds.Styleable.DashedLineView_dashWidth, 2);
        orientation = ta.getInt(ResourceIds.Styleable.DashedLineView_orientation, HORIZONTAL);
        ta.recycle();

        // STROKE style with this width is what draws the line; FILL would not draw a line-only
        // path.
        paint.setStrokeWidth(dashWidth * getDensity());
        paint.setColor(dashColor);
        path = new Path();
    }

    private float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if(this.orientation == VERTICAL){
            int height=getHeight();
            path.moveTo(0,0);
            path.lineTo(0,height);
        }else {
            int width=getWidth();
            path.moveTo(0,0);
            path.lineTo(width,0);
        }
        // Dashes and gaps of 5px each, with the pattern shifted by 1px; the effect is rebuilt on
        // each draw.
        DashPathEffect effects = new DashPathEffect(new float[]{5.0f, 5.0f, 5.0f, 5.0f}, 1);
        paint.setPathEffect(effects);
        canvas.drawPath(path, paint);

    }
}
