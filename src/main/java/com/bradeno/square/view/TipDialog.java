package com.bradeno.square.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.res.R;

/**
 * 图标加一句提示的对话框，点外面关闭.
 */
public class TipDialog extends Dialog {

    public TipDialog(Activity activity, int textRes, int iconRes) {
        super(activity, R.style.square_dialog_theme);
        setContentView(R.layout.square_tip_dialog);
        ((TextView) findViewById(R.id.tv_tip_text)).setText(textRes);
        ((ImageView) findViewById(R.id.iv_tip_icon)).setImageResource(iconRes);
        setCanceledOnTouchOutside(true);
    }
}
