/*
 * A centred dialog with a title, a message, a bitmap image and a circular avatar drawee. The
 * constructor builds the whole view and fills in the text. Callers then supply the bitmap through
 * setImage and load the avatar into the drawee returned by getAvatarView or getImageView.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.pratylibrary.ResourceIds;

public class AvatarDialog extends Dialog {
    private ImageView imageView;
    private TextView messageView;
    private SimpleDraweeView avatarView;
    private TextView titleView;

    public AvatarDialog(Context context, String title, String message) {
        super(context, ResourceIds.Style.commonDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        super.setContentView(ResourceIds.Layout.avatarDialog);
        Window dialogWindow = getWindow();
        // The width is set to 90% of the display only when the context is an Activity; otherwise
        // the style's own width stays. For example, a display 1080 pixels wide gives 972.
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.9d);
            dialogWindow.setAttributes(p);
        }
        this.titleView = (TextView) findViewById(ResourceIds.Id.avatarDialogTitle);
        this.messageView = (TextView) findViewById(ResourceIds.Id.avatarDialogMessage);
        this.imageView = (ImageView) findViewById(ResourceIds.Id.avatarDialogImage);
        this.avatarView = (SimpleDraweeView) findViewById(ResourceIds.Id.avatarDialogAvatar);
        GenericDraweeHierarchy hierarchy = this.avatarView.getHierarchy();
        // The default avatar serves as both the placeholder while loading and the failure image,
        // centre-cropped in each case. The rounding params then clip whatever is shown to a
        // circle.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(ResourceIds.Drawable2.defaultAvatar), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(ResourceIds.Drawable2.defaultAvatar), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        // A null title or message is shown as empty text.
        this.titleView.setText(title == null ? "" : title);
        this.messageView.setText(message == null ? "" : message);
    }

    /**
     * Fills the plain ImageView, not the avatar drawee.
     */
    public void setImage(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }

    public SimpleDraweeView getAvatarView() {
        return this.avatarView;
    }

    /**
     * The drawee that image loaders fill; same view as getAvatarView.
     */
    public SimpleDraweeView getImageView() {
        return this.avatarView;
    }
}
