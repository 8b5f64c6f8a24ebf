/*
 * Toast with a custom centred layout that shows a string resource as text beside an icon, for the
 * short duration. The two-argument constructor uses a default icon, and setText and setIcon change
 * the inflated views.
 */
package com.bradeno.imageselectorlib.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.res.R;

public class CustomToast extends Toast {

    private TextView textView;
    private ImageView imageView;

    public CustomToast(Context context, int text, int icon) {
        super(context);
        View view = View.inflate(context, R.layout.custom_toast, null);
        textView = (TextView) view.findViewById(R.id.toast_text);
        textView.setText(text);
        imageView = (ImageView) view.findViewById(R.id.toast_icon);
        imageView.setImageResource(icon);
        setView(view);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public CustomToast(Context context, int text) {
        this(context, text, R.drawable.toast_icon_default);
    }

    /**
     * Overridden to write into the custom layout's TextView rather than Toast's own text handling.
     */
    @Override
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setIcon(int icon) {
        imageView.setImageResource(icon);
    }
}
