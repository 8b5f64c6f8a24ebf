/*
 * Reads the EXIF orientation of a local image file and rotates a bitmap to match.
 * applyExifOrientation combines getExifRotation with BitmapRotateUtil, and rotateBitmap applies a
 * rotation that is already known. Both return null for a null or recycled bitmap.
 */
package com.bradeno.baselib.img;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;

import com.bradeno.baselib.utils.BitmapRotateUtil;

import java.io.IOException;

public class ImageOrientationUtil {

  /**
   * Apply image rotation based on EXIF orientation data
   */
 public static Bitmap applyExifOrientation(Bitmap bitmap, String imageURI) {
    //目前接受的imageURI 为图片的本地路径，eg /sdcard/temp/shot.jpg
    try {
      if(bitmap == null || bitmap.isRecycled()) {
        return null;
      }

      // Stays 0 on API level ECLAIR or lower and for an empty path, so the bitmap comes back
      // unrotated.
      int rotation = 0;
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR && imageURI.length() > 0) {
        rotation = getExifRotation(imageURI);
      }
      if (rotation > 0) {
        bitmap = BitmapRotateUtil.getInstance().rotate(bitmap, rotation);
      }
    } catch (VerifyError e) {
      e.printStackTrace();
    }

    return bitmap;
  }

  public static int getExifRotation(String imageFilePath) {

    try {
      ExifInterface e = new ExifInterface(imageFilePath);

      // Only the three pure rotations map to degrees (90, 180, 270); normal, mirrored, transposed,
      // transverse and unknown values all give 0.
      switch(e.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_NORMAL:
        default:
          return 0;
        case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_FLIP_VERTICAL:
          break;
        case ExifInterface.ORIENTATION_TRANSPOSE:
          return 0;
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_TRANSVERSE:
          return 0;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return 0;
  }

  public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
    if(bitmap == null || bitmap.isRecycled()) {
      return null;
    }

    // As in applyExifOrientation, rotation is skipped on ECLAIR or lower and for zero or negative
    // angles.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR && rotation > 0) {
      bitmap = BitmapRotateUtil.getInstance().rotate(bitmap, rotation);
    }

    return bitmap;
  }
}
