/*
 * Compound view with a left and a right text label, inflated from a layout resource, filled from
 * XML attributes at construction and changeable afterwards through setters. The three-argument
 * constructor inflates the children, reads the styleable attributes once, then applies text, size,
 * color and gravity to the labels. The one- and two-argument constructors chain to it, so this
 * setup runs once per instance. Each public setter forwards to one of the two labels.
 */
package com.bradeno.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 可定制的LeftRight布局
 */
public class LJLeftRightTextView extends RelativeLayout {
    private TextView leftText;
    private TextView rightText;

    public LJLeftRightTextView(Context context){
        this(context, null);
    }

    public LJLeftRightTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public LJLeftRightTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

        // Attaching to this view during inflation is what lets the findViewById calls below find
        // the labels; both ids must exist in the layout, or every later label call fails on null.
        LayoutInflater.from(context).inflate(ResourceIds.Layouts.leftRightTextView, this, true);
        leftText = (TextView) this.findViewById(ResourceIds.Ids.leftText);
        rightText = (TextView) this.findViewById(ResourceIds.Ids.rightText);

        // With null attrs, as from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.leftRightTextView);  // declare-styleable属性
        String strLeft = typedArray.getString(ResourceIds.Styleables.leftText);  // 取出leftText属性
        // Sizes are read as plain integers defaulting to 14 and passed to setTextSize(float),
        // which treats them as scaled pixels (sp).
        int leftSize = typedArray.getInt(ResourceIds.Styleables.leftTextSize, 14);
        ColorStateList leftColorStateList = typedArray.getColorStateList(ResourceIds.Styleables.leftTextColor);
        String strRight = typedArray.getString(ResourceIds.Styleables.rightText);  // 取出rightText属性
        int rightSize = typedArray.getInt(ResourceIds.Styleables.rightTextSize, 14);
        ColorStateList rightColorStateList = typedArray.getColorStateList(ResourceIds.Styleables.rightTextColor);
        boolean ifLeft = typedArray.getBoolean(ResourceIds.Styleables.alignLeft, true);

        typedArray.recycle();  // 系统回收利用TypedArray属源

        leftText.setText(strLeft);
        leftText.setTextSize(leftSize);
        // A missing color attribute yields null, leaving the color the inflated layout gave the
        // label.
        if (leftColorStateList != null){
            leftText.setTextColor(leftColorStateList);
        }
        rightText.setTextSize(rightSize);
        if (rightColorStateList != null){
            rightText.setTextColor(rightColorStateList);
        }
        rightText.setText(strRight);
        // Right alignment is applied only when alignLeft is explicitly false; otherwise the right
        // label keeps its layout gravity.
        if (!ifLeft){
            rightText.setGravity(Gravity.RIGHT);
        }
   }

    public void setLeftText(String left){
        leftText.setText(left);
    }

    public void setLeftTextResId(int textId){
        leftText.setText(textId);
    }

    public void setLeftCharSequence(CharSequence text){
        leftText.setText(text);
    }

    public void setLeftTextColor(int color){
        leftText.setTextColor(color);
    }

    /**
     * Like the XML size, this value is in sp.
     */
    public void setLeftTextSize(float textSize){
        leftText.setTextSize(textSize);
    }

    public void setRightText(String right){
        rightText.setText(right);
    }

    public void setRightTextResId(int textId){
        rightText.setText(textId);
    }

    public void setRightCharSequence(CharSequence text){
        rightText.setText(text);
    }

    public void setRightTextColor(int color){
        rightText.setTextColor(color);
    }

    public void setRightTextSize(float textSize){
        rightText.setTextSize(textSize);
    }

    public void setRightGravity(int gravity){
        rightText.setGravity(gravity);
    }
}
