/*
 * Hands each non-null broadcast to a QrCodeTask on HttpExecutor, so QR encoding and file writes
 * happen outside onReceive. saveQrBitmap, which that task calls back, writes a bitmap as a
 * quality-100 JPEG into the PathUtil image directory and returns its absolute path, or null when
 * the write fails.
 */
package com.bradeno.tradeowner.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bradeno.baselib.http.HttpExecutor;
import com.bradeno.baselib.utils.PathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WalletReceiver extends BroadcastReceiver {

    public WalletReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            HttpExecutor.getInstance().execute(new QrCodeTask(this, intent, context));
        }
    }

    final String saveQrBitmap(Bitmap bitmap, String fileName) {
        // 将Bitmap类型的图片保存为文件
        File file = new File(PathUtil.getImageDir());
        if (!file.exists()) {
            file.mkdirs();
        }
        File imageFile = new File(file, fileName);
        // An existing file with this name is returned as is. It is not rewritten, and the passed
        // bitmap is not recycled.
        if (imageFile.exists()) {
            return imageFile.getAbsolutePath();
        }
        try (FileOutputStream out = new FileOutputStream(imageFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The bitmap is recycled only after a successful write, and callers must not draw it
            // afterwards.
            bitmap.recycle();//释放位图所占用的内存
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
