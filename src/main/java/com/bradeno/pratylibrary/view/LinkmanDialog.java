/*
 * A dialog showing a contact's name above three buttons. Each caller-supplied listener is wrapped
 * in FirstButtonListener, SecondButtonListener or ThirdButtonListener, which dismiss the dialog
 * before forwarding the click, so callers never close it themselves. setLinkman can be called
 * again later to replace the contact shown.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.bean.LinkmanEntity;

public class LinkmanDialog extends Dialog {
    private Button firstButton;
    private LinkmanEntity linkmanEntity;
    private TextView nameView;
    private Button secondButton;
    private Button thirdButton;

    public LinkmanDialog(Context context, LinkmanEntity entity, View.OnClickListener leftListener, View.OnClickListener middleListener, View.OnClickListener rightListener) {
        super(context, ResourceIds.Style.commonDialog);
        // The content view must be set before the findViewById calls below, which search this
        // layout.
        setContentView(ResourceIds.Layout.linkmanDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // Uses the same 90%-of-display width rule, applied only for an Activity context.
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9d);
            dialogWindow.setAttributes(p);
        }
        this.nameView = (TextView) findViewById(ResourceIds.Id.linkmanName);
        this.firstButton = (Button) findViewById(ResourceIds.Id.linkmanFirstButton);
        this.secondButton = (Button) findViewById(ResourceIds.Id.linkmanSecondButton);
        this.thirdButton = (Button) findViewById(ResourceIds.Id.linkmanThirdButton);
        // The entity must not be null, since setLinkman reads its name at once; the name view has
        // to be found before this call.
        setLinkman(entity);
        this.firstButton.setOnClickListener(new FirstButtonListener(this, leftListener));
        this.secondButton.setOnClickListener(new SecondButtonListener(this, middleListener));
        this.thirdButton.setOnClickListener(new ThirdButtonListener(this, rightListener));
    }

    /**
     * Keeps the entity and shows its getLinkman value in the name view, replacing any earlier
     * name.
     */
    public void setLinkman(LinkmanEntity entity) {
        this.linkmanEntity = entity;
        this.nameView.setText(entity.getLinkman());
    }
}
