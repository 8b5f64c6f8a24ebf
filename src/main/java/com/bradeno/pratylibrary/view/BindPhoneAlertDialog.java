/*
 * A dialog offering to bind a phone number, with a later button and a bind button. The later
 * button goes to BindPhoneLaterListener, which dismisses the dialog and records the choice. The
 * bind button goes to DialogItemClickListener along with the context and the caller's callback.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;

public class BindPhoneAlertDialog extends Dialog {
    private TextView bindButton;
    private TextView laterButton;

    public BindPhoneAlertDialog(Context context, TFPartyClient.BindPhoneCallback callback) {
        super(context, ResourceIds.Style.commonDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        super.setContentView(ResourceIds.Layout.bindPhoneAlertDialog);
        Window dialogWindow = getWindow();
        // Uses the same 90%-of-display width as the other dialogs here, applied only for an
        // Activity context.
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9d);
            dialogWindow.setAttributes(p);
        }
        this.laterButton = (TextView) findViewById(ResourceIds.Id.bindPhoneLater);
        this.bindButton = (TextView) findViewById(ResourceIds.Id.bindPhoneConfirm);
        this.laterButton.setOnClickListener(new BindPhoneLaterListener(this));
        this.bindButton.setOnClickListener(new DialogItemClickListener(this, context, callback));
    }
}
