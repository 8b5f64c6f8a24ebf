/*
 * Runs on HttpExecutor for WalletReceiver. It reads the "QRSTring" extra, encodes it into a small
 * and a large QR bitmap, and saves each one through WalletReceiver.saveQrBitmap. It then passes
 * both paths to WalletFacade.bindWalletAccount. A path stays null if its bitmap was not produced
 * or could not be saved.
 */
package com.bradeno.tradeowner.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.bradeno.tradeowner.common.api.WalletFacade;
import com.bradeno.zxing.encoding.QrCodeEncoder;

class QrCodeTask implements Runnable {
    final WalletReceiver receiver;
    final Intent intent;
    final Context context;

    QrCodeTask(WalletReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void run() {
        String qrCodeStr = intent.getStringExtra("QRSTring");
        Bitmap bitmapSmall = null;
        Bitmap bitmapBig = null;
        String smallQrPath = null;
        String bigQrPath = null;
        try {
            bitmapSmall = QrCodeEncoder.encode(qrCodeStr, 666, 150);
            bitmapBig = QrCodeEncoder.encode(qrCodeStr, 304);

            if (bitmapSmall != null) {
                String fileName = "qcode_" + System.currentTimeMillis() + ".jpg";
                smallQrPath = receiver.saveQrBitmap(bitmapSmall, fileName);
            }

            if (bitmapBig != null) {
                // The "_big" suffix keeps the two names apart even when both timestamps match.
                // saveQrBitmap returns an existing file unchanged, so a name clash would reuse an
                // old image.
                String fileName = "qcode_" + System.currentTimeMillis() + "_big.jpg";
                bigQrPath = receiver.saveQrBitmap(bitmapBig, fileName);
            }

            WalletFacade.bindWalletAccount(context, smallQrPath, bigQrPath);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
