/*
 * Shows a centered dialog at 80 percent of the page width with a button, a custom text field
 * cleared to empty and a progress bar scaled 0 to 100. It closes on outside touches and on the
 * back key. Its widgets are stored in static fields that can be reached from outside the dialog.
 */
package com.garvimex.mobile.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.common.res.R;

@SuppressLint("NewApi")
public class LoadingDialog2 extends Dialog
{
    public LoadingDialog2(Context context)
    {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.loading_dialog2);

        final Window window = getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (BaseApplication.pageWidth * 0.8);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        button = (Button) findViewById(R.id.dialog_button);
        editText = (CustEditTextLRTB) findViewById(R.id.dialog_edittext);
        editText.setContent("");
        progressBar =(ProgressBar)findViewById(R.id.dialog_progress);
        progressBar.setMax(100);

        setCanceledOnTouchOutside(true);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back dismisses the dialog and returns true, so the event is consumed; other keys get the
        // default Dialog handling.
        boolean bRet = false;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_BACK:
            dismiss();
            bRet = true;
            break;

        default:
            bRet = super.onKeyDown(keyCode, event);
            break;
        }

        return bRet;
    }

    /**
     * Each construction overwrites these static widget fields, so they refer to the latest
     * dialog's views.
     */
    public static Button button;
    public static CustEditTextLRTB editText;
    Context context;
    public static ProgressBar progressBar;
    public static ScrollView scrollView;
}
