/*
 * A TextView whose typeface is swapped at construction for an icon font read from the app's
 * assets, so its characters render as glyphs of that font.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义图标字体TextView
 */
public class LJIconFontTextView extends TextView{
    public LJIconFontTextView(Context context){
        this(context, null);
    }

    public LJIconFontTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        applyIconFont();
    }

    public LJIconFontTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        applyIconFont();
    }

    private void applyIconFont(){
        // A new Typeface is loaded from assets on every construction, and Typeface.createFromAsset
        // throws if the asset path does not exist.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/iconFont.ttf"));//从assets目录下导入字体库
    }
}
