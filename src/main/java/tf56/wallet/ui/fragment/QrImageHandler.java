/*
 * Handler that loads a QR image from the fragment's file paths. Message what 1 decodes qrPath into
 * qrImage, what 2 decodes qrPath2 into qrImage2, and any other value is ignored.
 */
package tf56.wallet.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

class QrImageHandler extends Handler {
    private final QrCodeFragment owner;

    QrImageHandler(QrCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Bitmap bitmap = BitmapFactory.decodeFile(owner.qrPath);
            // A missing or unreadable file decodes to null and keeps the previous image.
            if (bitmap != null)
                // 将bitmap显示在ImageView中
                owner.qrImage.setImageBitmap(bitmap);
        } else if (msg.what == 2) {
            Bitmap bitmap = BitmapFactory.decodeFile(owner.qrPath2);
            if (bitmap != null)
                // 将bitmap显示在ImageView中
                owner.qrImage2.setImageBitmap(bitmap);
        }
    }

}
