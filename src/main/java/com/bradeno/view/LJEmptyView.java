/*
 * Placeholder view for empty states that inflates empty_view into itself and keeps its image,
 * title and subtitle views. The setters change their content, and the getters let callers style
 * them directly. Setting a title or subtitle also makes that view VISIBLE.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJEmptyView extends RelativeLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    public LJEmptyView(Context context) {
        this(context, null);
    }

    public LJEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setWillNotDraw(false) lets this layout's own onDraw run. The layout is attached directly to
     * this view, and the three lookups depend on its ids.
     */
    public LJEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.empty_view, this, true);
        imageView = (ImageView) findViewById(R.id.empty_image);
        titleView = (TextView) findViewById(R.id.empty_title);
        subtitleView = (TextView) findViewById(R.id.empty_subtitle);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImageRes(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Also forces the title VISIBLE, so a title hidden earlier reappears whenever text is set.
     */
    public void setTitleRes(int resId) {
        titleView.setText(resId);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }


    /**
     * Like the title setters, this makes the subtitle visible; the order of the visibility change
     * and the text change has no effect on the result.
     */
    public void setSubtitleRes(int resId) {
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(resId);
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(subtitle);
    }


}
