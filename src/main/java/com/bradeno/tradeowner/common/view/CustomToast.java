/*
 * Builds a toast from the tip_toast layout, with a text resource and an icon, centered on screen.
 * The two-argument constructor supplies a default icon. setText and setIconResource later change
 * the same inflated views, so the contents of an existing instance can be updated.
 */
package com.bradeno.tradeowner.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

public class CustomToast extends Toast {
    private TextView txtTip;
    private ImageView imgTip;

    public CustomToast(Context context, int txtResId, int imgResId) {
        super(context);
        View v = View.inflate(context, R.layout.tip_toast, null);
        txtTip = (TextView) v.findViewById(R.id.txt_tip);
        txtTip.setText(txtResId);
        imgTip = (ImageView) v.findViewById(R.id.img_tip);
        imgTip.setImageResource(imgResId);
        this.setView(v);
        // Duration 0 is the value of Toast.LENGTH_SHORT.
        this.setDuration(0);
        this.setGravity(Gravity.CENTER, 0, 0);
    }

    public CustomToast(Context context, int txtResId) {
        this(context, txtResId, R.drawable.contact_chat_tip);
    }

    @Override
    public void setText(CharSequence text) {
       // Writes into the custom layout's text view rather than the base Toast method's text view,
       // which is never inflated here.
       txtTip.setText(text);
    }

    public void setIconResource(int resId){
        imgTip.setImageResource(resId);
    }
}
